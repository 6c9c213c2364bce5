/*
 * Tests IntuitionActivity, where the player picks one value among several and only one lies within
 * a step of the true answer. The activity is reached either through a question's intuition button
 * or built directly from an intent. Effects are read back from shared preferences: the coin
 * balance, the two intuition counters and the extras of the intent passed on. The base class
 * resets the balance to its starting 30 before each test, which fixes every expected number here.
 */
package com.pelsavio.pelsavio.Activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelsavio.pelsavio.AppTestBase;
import com.pelsavio.pelsavio.Card;
import com.pelsavio.pelsavio.Constants;
import com.pelsavio.pelsavio.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class IntuitionTest extends AppTestBase {

    /**
     * Skips QuestionActivity and passes the true answer with fixed price-category extras; the true
     * answer decides which generated values count as right.
     */
    private ActivityController<IntuitionActivity> intuition(int trueAnswer) {
        return start(IntuitionActivity.class, new Intent(app, IntuitionActivity.class).putExtra("trueAnswer", trueAnswer)
                .putExtra("cash", "руб.").putExtra("category", "price").putExtra("urlImg", "price1.png"));
    }

    /**
     * True when any of the three generated values one_n, two_n or three_n would pass
     * Card.checkAnswer at the current step.
     */
    private static boolean anyRight(IntuitionActivity a) {
        return Card.checkAnswer(a.trueAnswer, a.one_n) || Card.checkAnswer(a.trueAnswer, a.two_n) || Card.checkAnswer(a.trueAnswer, a.three_n);
    }

    @Test
    public void pickSettlesCoinsAndCounters() throws Exception {
        QuestionActivity question = question("price");
        question.findViewById(R.id.intuition).performClick();
        ActivityController<IntuitionActivity> right = (ActivityController<IntuitionActivity>) next(question);
        assertEquals(Constants.GET_INTUITION, snackbar(right.get()));
        // Using intuition costs one coin, 30 to 29; the same balance after recreate shows the
        // charge is not made again when the activity is rebuilt.
        assertEquals(29, prefs.getInt("coins", 0));
        right.recreate();
        assertEquals(29, prefs.getInt("coins", 0));
        assertEquals("Сколько стоит буханка белого хлеба?", text(right.get(), R.id.question));
        assertEquals("40 руб.", text(right.get(), R.id.check_four));
        // check_four shows 40, the right value, so the intent carries check true and answer 40,
        // and the balance rises from 29 to 32.
        right.get().findViewById(R.id.check_four).performClick();
        right.pause();
        Intent answer = shadowOf(right.get()).getNextStartedActivity();
        assertEquals(true, answer.getBooleanExtra("check", false));
        assertEquals(40, answer.getIntExtra("answer", 0));
        assertEquals(32, prefs.getInt("coins", 0));

        // With a true answer of 300, picking check_one is wrong: the balance falls from 32 to 29,
        // and the counters now read two tries with one right.
        ActivityController<IntuitionActivity> wrong = intuition(300);
        wrong.get().findViewById(R.id.check_one).performClick();
        wrong.pause();
        answer = shadowOf(wrong.get()).getNextStartedActivity();
        assertEquals(false, answer.getBooleanExtra("check", true));
        assertEquals(wrong.get().one_n, answer.getIntExtra("answer", 0));
        assertEquals(29, prefs.getInt("coins", 0));
        assertEquals(2, prefs.getInt("intuition", 0));
        assertEquals(1, prefs.getInt("intuition true", 0));

        // With only one coin, a pick is refused: the NO_COINS snackbar shows and no activity
        // starts.
        prefs.edit().putInt("coins", 1).apply();
        IntuitionActivity broke = intuition(300).get();
        broke.findViewById(R.id.check_four).performClick();
        assertEquals(Constants.NO_COINS, snackbar(broke));
        assertNull(shadowOf(broke).getNextStartedActivity());
    }

    @Test
    public void helpFliesTwoWrongCirclesAway() {
        IntuitionActivity intuition = intuition(300).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View help = intuition.findViewById(R.id.help);
        // Help costs two coins, 30 to 28, and makes its own button unclickable so it cannot be
        // bought again.
        help.performClick();
        assertEquals(Constants.GET_HELP, snackbar(intuition));
        assertEquals(28, prefs.getInt("coins", 0));
        assertFalse(help.isClickable());
        // Two more seconds let the animation end: check_one sits one activity height above its
        // place and check_two one height below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(-intuition.height, intuition.findViewById(R.id.check_one).getTranslationY(), 0);
        assertEquals(intuition.height, intuition.findViewById(R.id.check_two).getTranslationY(), 0);
    }

    @Test
    public void wrongValuesAreNotWithinOneStep() {
        // With a true answer of 100 the three generated values are distinct, and none lies within
        // one step of 100.
        IntuitionActivity intuition = intuition(100).get();
        assertFalse(anyRight(intuition));
        assertFalse(intuition.one_n == intuition.two_n || intuition.one_n == intuition.three_n || intuition.two_n == intuition.three_n);
        // notRange is called directly with explicit arguments, and after each call no value may be
        // right; with 300, 100, 100 one_n ends as 300.
        intuition.notRange(100, 95, 105);
        assertFalse(anyRight(intuition));
        intuition.notRange(300, 100, 100);
        assertEquals(300, intuition.one_n);
        assertFalse(anyRight(intuition));
    }
}
