/*
 * Tests the question and answer screens. It covers which card a category shows, how the seek bar
 * bounds an answer, and how coins and per-category counters settle after an answer. It also covers
 * the question screen's lifecycle guards, moving on from an answer, and what happens when coins
 * run out. The stored count for a category selects its card, so each expected question text
 * belongs to one count. The base class starts every test at 30 coins with zero counts.
 */
package com.pelsavio.pelsavio;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.pelsavio.pelsavio.Activity.AnswerActivity;
import com.pelsavio.pelsavio.Activity.MainActivity;
import com.pelsavio.pelsavio.Activity.QuestionActivity;
import com.pelsavio.pelsavio.Utils.SelectedCategory;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayTest extends AppTestBase {

    @Test
    public void categoryShowsItsCardOfCount() throws Exception {
        // A stored count of 1 selects another price card than the count-0 card used by the other
        // tests.
        prefs.edit().putInt("count_price", 1).apply();
        MainActivity home = home();
        home.findViewById(R.id.cat_price).performClick();
        QuestionActivity question = (QuestionActivity) next(home).get();

        assertEquals("Сколько стоит билет в кино вечером?", text(question, R.id.question));
        DiscreteSeekBar dsb = (DiscreteSeekBar) question.findViewById(R.id.dsb);
        // Progress is clamped to this card's band: 0 becomes the minimum 260 and 999 the maximum
        // 500, the 260..500 band RulesTest expects for answers from 261 to 500.
        dsb.setProgress(0);
        assertEquals(260, dsb.getProgress());
        dsb.setProgress(999);
        assertEquals("Ваш ответ: 500 руб.", text(question, R.id.answerTxt));
        ImageView img = (ImageView) question.findViewById(R.id.img);
        // Waits up to 200 × 50 ms = 10 s of real time for the picture, idling the looper between
        // sleeps.
        for (int i = 0; i < 200 && img.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(img.getDrawable());
    }

    @Test
    public void categoryWithoutCardsReturnsHome() throws Exception {
        // With a count of 2 there is no salary card to show, so the question screen finishes and
        // home shows NO_QUESTIONS.
        prefs.edit().putInt("count_salary", 2).apply();
        MainActivity home = home();
        home.findViewById(R.id.cat_salary).performClick();
        Activity question = next(home).get();
        assertTrue(question.isFinishing());
        assertEquals(Constants.NO_QUESTIONS, snackbar(next(question).get()));
    }

    @Test
    public void answerSettlesCoinsAndCounters() throws Exception {
        QuestionActivity question = question("price");
        ((DiscreteSeekBar) question.findViewById(R.id.dsb)).setProgress(41);
        question.findViewById(R.id.answer).performClick();
        assertEquals(33, prefs.getInt("coins", 0));
        ActivityController<? extends Activity> answer = next(question);
        assertEquals("Ваш ответ: 40 руб.", text(answer.get(), R.id.answer));
        assertEquals("Верный ответ: 40 руб.", text(answer.get(), R.id.true_answer));
        assertEquals("Батон в обычном магазине у дома стоит около 40 рублей.", text(answer.get(), R.id.textAnswer));
        assertEquals(Constants.YOUR_PAY, snackbar(answer.get()));
        // Pausing, resuming and recreating must not count the answer twice: both counters still
        // read 1 afterwards.
        answer.pause();
        answer.resume();
        answer.recreate();
        answer.pause();
        assertEquals(1, prefs.getInt("count_price", 0));
        assertEquals(1, prefs.getInt("true_count_price", 0));

        question = question("price");
        DiscreteSeekBar dsb = (DiscreteSeekBar) question.findViewById(R.id.dsb);
        // A touch at the seek bar's right end sets the maximum 500 through touch instead of
        // setProgress. That answer is wrong, so it costs 2 coins, 33 to 31.
        dsb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dsb.getWidth(), 0, 0));
        dsb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dsb.getWidth(), 0, 0));
        question.findViewById(R.id.answer).performClick();
        assertEquals(31, prefs.getInt("coins", 0));
        answer = next(question);
        assertEquals("Ваш ответ: 500 руб.", text(answer.get(), R.id.answer));
        assertEquals(Constants.YOUR_LOSE, snackbar(answer.get()));
        assertEquals(answer.get().getColor(R.color.checkRed),
                answer.get().findViewById(R.id.fabCheck).getBackgroundTintList().getDefaultColor());
        answer.pause();
        assertEquals(2, prefs.getInt("count_price", 0));
        assertEquals(1, prefs.getInt("true_count_price", 0));
    }

    @Test
    public void questionTakesNoTapBeforeItsCardAndNoCardWhileStopped() {
        // Built without setup() or idling, so the card is not loaded yet, and taps on answer and
        // intuition start nothing.
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class,
                new Intent(app, QuestionActivity.class).putExtra("category", "price")).create().start().resume();
        QuestionActivity question = controller.get();
        question.findViewById(R.id.answer).performClick();
        question.findViewById(R.id.intuition).performClick();
        assertNull(shadowOf(question).getNextStartedActivity());
        // Stopped before its card arrives, the screen stays without a question; after restart and
        // resume the first price card appears.
        controller.pause().stop();
        idle();
        assertEquals("", text(question, R.id.question));
        controller.restart().resume();
        idle();
        assertEquals("Сколько стоит буханка белого хлеба?", text(question, R.id.question));
    }

    @Test
    public void nextOpensFollowingCardOrHome() throws Exception {
        // A wrong answer in fines; next opens the following fines card.
        Intent intent = new Intent(app, AnswerActivity.class).putExtra("category", "fines").putExtra("check", false);
        SelectedCategory.currentCat = "fines";
        ActivityController<AnswerActivity> answer = start(AnswerActivity.class, intent);
        answer.get().findViewById(R.id.fabNext).performClick();
        answer.pause();
        assertEquals("Штраф водителю за непристёгнутый ремень?", text(next(answer.get()).get(), R.id.question));

        // With one coin, next goes home instead of to a new question.
        Coins.coins = 1;
        answer = start(AnswerActivity.class, intent);
        answer.get().findViewById(R.id.fabNext).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(answer.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outOfCoins() {
        // One coin is too few to open a category: a toast and a snackbar both carry NO_COINS, and
        // nothing starts.
        Coins.coins = 1;
        MainActivity home = home();
        home.findViewById(R.id.cat_most).performClick();
        assertEquals(Constants.NO_COINS, ShadowToast.getTextOfLatestToast());
        assertEquals(Constants.NO_COINS, snackbar(home));
        assertNull(shadowOf(home).getNextStartedActivity());

        // With zero coins the intuition button is refused as well.
        Coins.coins = 0;
        QuestionActivity question = question("most");
        question.findViewById(R.id.intuition).performClick();
        assertEquals(Constants.NO_COINS, snackbar(question));
        assertNull(shadowOf(question).getNextStartedActivity());
    }
}
