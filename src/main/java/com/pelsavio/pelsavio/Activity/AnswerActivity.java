/*
 * Shows the result of one answered question: the player's guess, the correct value in the same
 * currency, an explanation text and an image, all taken from intent extras. A snackbar and the
 * check button colour tell the player whether the answer was right. The next button opens another
 * question, or the main menu when one coin or fewer is left, and finishes this screen either way.
 * On the first pause the activity records the answer in per-category counters kept in shared
 * preferences. The counted flag stops a recreated screen from recording it again.
 */
package com.pelsavio.pelsavio.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsavio.pelsavio.Coins;
import com.pelsavio.pelsavio.Database.ImageStorage;
import com.pelsavio.pelsavio.R;
import com.pelsavio.pelsavio.Utils.SelectedCategory;
import com.pelsavio.pelsavio.Utils.SnackBarMaker;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import static com.pelsavio.pelsavio.Constants.APP_PREFERENCES;
import static com.pelsavio.pelsavio.Constants.DB_IMAGE_QUESTION;
import static com.pelsavio.pelsavio.Constants.TRUE_ANSWER_VIEW;
import static com.pelsavio.pelsavio.Constants.YOUR_ANSWER_VIEW;
import static com.pelsavio.pelsavio.Constants.YOUR_LOSE;
import static com.pelsavio.pelsavio.Constants.YOUR_PAY;

public class AnswerActivity extends AppCompatActivity {
    int answer, trueAnswer;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before the layout is inflated, so its font
        // handling applies to the views of this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    String urlImg, cash, category, textAnswer;
    /**
     * check holds whether the answer was right; counted guards onPause so the counters change at
     * most once per answer.
     */
    boolean check, counted;
    TextView textAnswerView, answerView, trueAnswerView;
    ImageView imgAnswer;
    FloatingActionButton fabCheck, fabNext;
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // a screen made again (rotation) was paused, and so counted, before
        counted = savedInstanceState != null;
        //init views
        NestedScrollView content = (NestedScrollView) findViewById(R.id.content);
        textAnswerView = (TextView) content.findViewById(R.id.textAnswer);
        answerView = (TextView) content.findViewById(R.id.answer);
        trueAnswerView = (TextView) content.findViewById(R.id.true_answer);
        imgAnswer = (ImageView) findViewById(R.id.img_answer);
        fabCheck = (FloatingActionButton) findViewById(R.id.fabCheck);
        fabNext = (FloatingActionButton) findViewById(R.id.fabNext);

        sharedPref = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // get Extra values
        Intent getAnswer = getIntent();
        // The numeric extras default to 0 and check defaults to true, so an intent without check
        // is shown as a correct answer; string extras are null when absent.
        answer = getAnswer.getIntExtra("answer", 0);
        textAnswer = getAnswer.getStringExtra("textAnswer");
        trueAnswer = getAnswer.getIntExtra("trueAnswer", 0);
        cash = getAnswer.getStringExtra("cash");
        category = getAnswer.getStringExtra("category");
        check = getAnswer.getBooleanExtra("check", true);
        urlImg = getAnswer.getStringExtra("urlImg");
        // update views
        answerView.setText(YOUR_ANSWER_VIEW + answer + " " + cash);
        trueAnswerView.setText(TRUE_ANSWER_VIEW + trueAnswer + " " + cash);
        textAnswerView.setText(textAnswer);
        ImageStorage.inputImageFromStorage(urlImg, imgAnswer, getApplicationContext(), DB_IMAGE_QUESTION);

        // next question, or main menu when out of coins
        fabNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {if (Coins.coins<=1) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), QuestionActivity.class));
                finish();
            }
            }
        });
        // A wrong answer turns the check button red from R.color.checkRed and shows the loss
        // message; a right one keeps the default tint and shows the reward message.
        if (check) {
            SnackBarMaker.makeSnackBar(YOUR_PAY, "#FFBBD29C", content, this, "coin");
        } else {
            fabCheck.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.checkRed)));
            SnackBarMaker.makeSnackBar(YOUR_LOSE, "#e9341f", content, this, "coin");
        }
        // The toolbar was set as the support action bar above, so getSupportActionBar() is
        // non-null here.
        getSupportActionBar().hide();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Updates the category's answer counters
     */
    @Override
    public void onPause() {
        // The counters are bumped on the first pause only, so the same answer is counted once. The
        // category string from the intent selects which counter changes.
        super.onPause();
        if (counted) return;
        counted = true;
        // Every shown answer adds to the category's total counter, while the correct counter grows
        // only when check is true.
        SelectedCategory.incCount(sharedPref, category);
        // count correct answers
        if (check) SelectedCategory.incCountTrue(sharedPref, category);
    }

}
