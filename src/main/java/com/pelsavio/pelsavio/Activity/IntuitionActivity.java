/*
 * Runs a four-button guessing round for the question passed in the intent. Button four always
 * shows trueAnswer. The other three show random values from the SeekBarMath range that
 * Card.checkAnswer rejects and that differ from each other. The buttons slide into place along
 * four paths assigned at random. A fresh start and onHelp each call Coins.intuitionCoins. onClick
 * scores the tap, calls Coins.checkAnswerCoins and hands every intent value on to AnswerActivity.
 * The static intuition counters are loaded from SharedPreferences in onClick and written back in
 * onPause.
 */
package com.pelsavio.pelsavio.Activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.pelsavio.pelsavio.Card;
import com.pelsavio.pelsavio.Coins;
import com.pelsavio.pelsavio.Database.ImageStorage;
import com.pelsavio.pelsavio.R;
import com.pelsavio.pelsavio.Utils.SeekBarMath;
import com.pelsavio.pelsavio.Utils.SnackBarMaker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import static com.pelsavio.pelsavio.Constants.APP_PREFERENCES;
import static com.pelsavio.pelsavio.Constants.DB_IMAGE_QUESTION;
import static com.pelsavio.pelsavio.Constants.GET_HELP;
import static com.pelsavio.pelsavio.Constants.GET_INTUITION;
import static com.pelsavio.pelsavio.Constants.NO_COINS;

public class IntuitionActivity extends AppCompatActivity {

    /**
     * Buttons one to three carry the wrong values; four carries trueAnswer.
     */
    Button one, two, three, four;
    CircleImageView img;
    RelativeLayout rl;
    /**
     * Intent extras kept only so onClick can pass them on to AnswerActivity.
     */
    String category, cash, textAnswer, urlImg;
    int trueAnswer;
    /**
     * Circle diameter, subtracted in the animations so a button's centre, not its corner, lands on
     * the target point.
     */
    float sizeCircle;
    Random r;
    /**
     * one_n to three_n hold the wrong values, drawn in [min, max) by r.nextInt(max - min) + min.
     */
    int one_n, two_n, three_n, min, max;
    float width, height;
    /**
     * True only when button four was tapped; it decides the Coins.checkAnswerCoins result and the
     * "check" extra.
     */
    boolean check;
    /**
     * Static counters of intuition rounds played and won, shared by every instance and stored
     * under "intuition" and "intuition true".
     */
    public static int intuition_rate = 0, intuition_rate_true = 0;
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intuition);

        sharedPref = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        Point size = new Point();
        Display display;
        WindowManager w = getWindowManager();

        // The circle diameter from resources, in pixels.
        sizeCircle = getResources().getDimension(R.dimen.intuition_circle_size);

        // From API 13 the size comes from Display.getSize; older devices fall back to the
        // deprecated getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            w.getDefaultDisplay().getSize(size);
            width = size.x;
            height = size.y;
        } else {
            display = w.getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }

        rl = (RelativeLayout) findViewById(R.id.activity_intuition);

        one = (Button) findViewById(R.id.check_one);
        two = (Button) findViewById(R.id.check_two);
        three = (Button) findViewById(R.id.check_three);
        four = (Button) findViewById(R.id.check_four);

        img = (CircleImageView) findViewById(R.id.img);
        TextView question = (TextView) findViewById(R.id.question);

        // The transitions run 5 s. onTick starts the forward cross-fade of each background, and
        // onFinish, about 6 s after start, reverses it.
        CountDownTimer timer = new CountDownTimer(6000, 5000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // The cast needs each button background to be a TransitionDrawable; any other
                // drawable throws ClassCastException here.
                TransitionDrawable rev1 = (TransitionDrawable) one.getBackground();
                rev1.startTransition(5000);

                TransitionDrawable rev2 = (TransitionDrawable) two.getBackground();
                rev2.startTransition(5000);

                TransitionDrawable rev3 = (TransitionDrawable) three.getBackground();
                rev3.startTransition(5000);

                TransitionDrawable rev4 = (TransitionDrawable) four.getBackground();
                rev4.startTransition(5000);
            }

            @Override
            public void onFinish() {

                TransitionDrawable rev1 = (TransitionDrawable) one.getBackground();
                rev1.reverseTransition(5000);

                TransitionDrawable rev2 = (TransitionDrawable) two.getBackground();
                rev2.reverseTransition(5000);

                TransitionDrawable rev3 = (TransitionDrawable) three.getBackground();
                rev3.reverseTransition(5000);

                TransitionDrawable rev4 = (TransitionDrawable) four.getBackground();
                rev4.reverseTransition(5000);
            }
        };

        timer.start();

        // a screen made again (rotation) has paid already
        if (savedInstanceState == null) {
            Coins.intuitionCoins(sharedPref);

            SnackBarMaker.makeSnackBar(GET_INTUITION, "#757ba6", rl, getApplicationContext(), "coin");
        }


        // r.nextInt(4) + 1 yields 1 to 4, so any of the four movement paths may carry the
        // true-answer button four.
        r = new Random();
        int n = r.nextInt(4) + 1;

        switch (n) {
            case 1:
                animCircleOne(one);
                animCircleTwo(two);
                animCircleThree(three);
                animCircleFour(four);
                break;
            case 2:
                animCircleOne(two);
                animCircleTwo(three);
                animCircleThree(four);
                animCircleFour(one);
                break;
            case 3:
                animCircleOne(three);
                animCircleTwo(four);
                animCircleThree(two);
                animCircleFour(one);
                break;
            case 4:
                animCircleOne(four);
                animCircleTwo(two);
                animCircleThree(three);
                animCircleFour(one);
                break;
        }

        Intent getAnswer = getIntent();
        // A missing "trueAnswer" extra gives 0, which then sets the SeekBarMath range below.
        trueAnswer = getAnswer.getIntExtra("trueAnswer", 0);
        textAnswer = getAnswer.getStringExtra("textAnswer");
        cash = getAnswer.getStringExtra("cash");
        category = getAnswer.getStringExtra("category");
        urlImg = getAnswer.getStringExtra("urlImg");
        String question_txt = getAnswer.getStringExtra("question");

        question.setText(question_txt);
        ImageStorage.inputImageFromStorage(urlImg, img, getApplicationContext(), DB_IMAGE_QUESTION);

        // countDsb runs before the getters so min and max come from this trueAnswer.
        SeekBarMath.countDsb(trueAnswer);
        min = SeekBarMath.getDsbMin();
        max = SeekBarMath.getDsbMax();
        // For example, min 100 and max 500 give values 100 to 499; max itself is never drawn.
        one_n = r.nextInt(max - min) + min;
        two_n = r.nextInt(max - min) + min;
        three_n = r.nextInt(max - min) + min;

        boolean flag = true;

        // notRange runs again after every redraw, so the loop ends only when all three values fail
        // Card.checkAnswer and are pairwise distinct.
        notRange(one_n, two_n, three_n);
        // Повторять генерацию, пока все три неверных варианта не станут различными
        while (flag) {
            if (one_n == two_n || one_n == three_n || two_n == three_n) {
                one_n = r.nextInt(max - min) + min;
                two_n = r.nextInt(max - min) + min;
                three_n = r.nextInt(max - min) + min;
                notRange(one_n, two_n, three_n);
            } else {
                flag = false;
            }
        }


        // Each label is the value, a space and the cash unit, for example "250 " followed by cash.
        one.setText(one_n + " " + cash);
        two.setText(two_n + " " + cash);
        three.setText(three_n + " " + cash);
        four.setText(trueAnswer + " " + cash);
    }

    public void onClick(View v) {

        // The stored balance replaces the in-memory Coins.coins when the key exists, so a balance
        // saved elsewhere counts here.
        if (sharedPref.contains("coins")) {
            Coins.coins = sharedPref.getInt("coins", 0);
        }

        if (Coins.coins <= 0) {

            SnackBarMaker.makeSnackBar(NO_COINS, "#e9341f", rl, getApplicationContext(), "info");

        } else {

            // Stored counters are loaded only when both keys exist; otherwise the static values
            // carry on as they are.
            if (sharedPref.contains("intuition") && sharedPref.contains("intuition true")) {
                intuition_rate = sharedPref.getInt("intuition", 0);
                intuition_rate_true = sharedPref.getInt("intuition true", 0);
            }

            // The increment happens before startActivity and finish, so the onPause that follows
            // saves the new count.
            intuition_rate++;

            Intent goAnswer = new Intent(this, AnswerActivity.class);

            // Only check_four counts as correct, because button four is the one labelled with
            // trueAnswer in onCreate.
            switch (v.getId()) {
                case R.id.check_one:
                    goAnswer.putExtra("answer", one_n);
                    check = false;
                    break;
                case R.id.check_two:
                    goAnswer.putExtra("answer", two_n);
                    check = false;
                    break;
                case R.id.check_three:
                    goAnswer.putExtra("answer", three_n);
                    check = false;
                    break;
                case R.id.check_four:
                    goAnswer.putExtra("answer", trueAnswer);
                    check = true;
                    intuition_rate_true++;
                    break;
            }

            Coins.checkAnswerCoins(check, sharedPref);

            goAnswer.putExtra("check", check);
            goAnswer.putExtra("textAnswer", textAnswer);
            goAnswer.putExtra("trueAnswer", trueAnswer);
            goAnswer.putExtra("cash", cash);
            goAnswer.putExtra("category", category);
            goAnswer.putExtra("urlImg", urlImg);

            // finish removes this round from the back stack, so Back cannot reopen it.
            startActivity(goAnswer);
            finish();

        }

    }

    /**
     * Buttons one and two never hold trueAnswer, so sliding them off screen leaves one wrong
     * option and the right one. Each use also calls Coins.intuitionCoins.
     */
    public void onHelp(View view) {

        SnackBarMaker.makeSnackBar(GET_HELP, "#757ba6", rl, getApplicationContext(), "coin");

        Coins.intuitionCoins(sharedPref);

        animCircleOutUp(one);
        animCircleOutDown(two);

        // Disabling the tapped view keeps help from running twice on this screen.
        view.setClickable(false);

    }

    /**
     * Redraws values while any of the three candidates counts as correct against trueAnswer per
     * Card.checkAnswer, so none of them matches at the end. The parameters shadow the fields and
     * are written back at the end.
     */
    public void notRange(int one_n, int two_n, int three_n) {
        while (Card.checkAnswer(trueAnswer, one_n) || Card.checkAnswer(trueAnswer, two_n) || Card.checkAnswer(trueAnswer, three_n)) {
            if (Card.checkAnswer(trueAnswer, one_n)) {
                one_n = r.nextInt(max - min) + min;
            }

            if (Card.checkAnswer(trueAnswer, two_n)) {
                two_n = r.nextInt(max - min) + min;
            }

            if (Card.checkAnswer(trueAnswer, three_n)) {
                three_n = r.nextInt(max - min) + min;
            }
        }

        this.one_n = one_n;
        this.two_n = two_n;
        this.three_n = three_n;
    }

    /**
     * Translations are offsets from the button's layout position. With height 1920 and sizeCircle
     * 200, the button bounces down by 860 over 3 s while sliding right by width - 220.
     */
    public void animCircleOne(View view) {

        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", 0, height / 2 - sizeCircle / 2);
        move.setInterpolator(new EasingInterpolator(Ease.BOUNCE_OUT));
        move.setDuration(3000);
        move.start();

        ObjectAnimator move2 = ObjectAnimator.ofFloat(view, "translationX", 0, width - sizeCircle - 20);
        move2.setDuration(3000);
        move2.start();

    }

    /**
     * Same vertical bounce as animCircleOne, but the horizontal offset runs from width back to 20,
     * so the button enters from the right.
     */
    public void animCircleTwo(View view) {

        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", 0, height / 2 - sizeCircle / 2);
        move.setInterpolator(new EasingInterpolator(Ease.BOUNCE_OUT));
        move.setDuration(3000);
        move.start();

        ObjectAnimator move2 = ObjectAnimator.ofFloat(view, "translationX", width, 20);
        move2.setDuration(3000);
        move2.start();

    }

    /**
     * Enters from one screen-height below and settles with an overshoot at height/3 -
     * sizeCircle/2, centred horizontally, in 2 s. For example, 1920 and 200 give 540.
     */
    public void animCircleThree(View view) {

        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", height, height / 3 - sizeCircle / 2);
        move.setInterpolator(new EasingInterpolator(Ease.BACK_OUT));
        move.setDuration(2000);
        move.start();

        ObjectAnimator move2 = ObjectAnimator.ofFloat(view, "translationX", 0, width / 2 - sizeCircle / 2);
        move2.setDuration(2000);
        move2.start();

    }

    /**
     * Fastest path, 1 s. It comes from the lower right to the horizontal centre at two thirds of
     * the height. For example, 1920/3*2 - 100 gives 1180.
     */
    public void animCircleFour(View view) {

        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", height, height / 3 * 2 - sizeCircle / 2);
        move.setInterpolator(new EasingInterpolator(Ease.CUBIC_IN_OUT));
        move.setDuration(1000);
        move.start();

        ObjectAnimator move2 = ObjectAnimator.ofFloat(view, "translationX", width, width / 2 - sizeCircle / 2);
        move2.setDuration(1000);
        move2.start();

    }

    /**
     * The animation starts from the view's current on-screen Y, used as a translation, and ends at
     * -height, which puts the button above the top edge.
     */
    public void animCircleOutUp(final View view) {

        //Получить координаты view(кнопки)
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", location[1], -height);
        move.setInterpolator(new EasingInterpolator(Ease.LINEAR));
        move.setDuration(2000);
        move.start();

    }

    /**
     * Mirror of animCircleOutUp, ending at +height so the button drops below the bottom edge.
     */
    public void animCircleOutDown(View view) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", location[1], height);
        move.setInterpolator(new EasingInterpolator(Ease.LINEAR));
        move.setDuration(2000);
        move.start();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its custom fonts apply to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saving the static counters on every pause keeps them across process restarts; onClick
        // reads them back.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("intuition", intuition_rate);
        editor.putInt("intuition true", intuition_rate_true);

        editor.apply();
    }

}
