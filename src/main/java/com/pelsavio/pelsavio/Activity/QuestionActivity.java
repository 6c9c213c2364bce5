/*
 * Loads one question card from Firebase Realtime Database and lets the player answer it on a
 * discrete seek bar or switch to IntuitionActivity. onCreate picks the category and the question
 * index and builds the database reference. onStart attaches the listener that fills the Card and
 * sets up the seek bar, and onStop detaches it. Both buttons pass the card's fields as intent
 * extras and finish this screen. The answer path first scores the seek-bar value with
 * Card.checkAnswer and Coins.checkAnswerCoins.
 */
package com.pelsavio.pelsavio.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pelsavio.pelsavio.Card;
import com.pelsavio.pelsavio.Coins;
import com.pelsavio.pelsavio.Database.ImageStorage;
import com.pelsavio.pelsavio.R;
import com.pelsavio.pelsavio.Utils.Exceptions;
import com.pelsavio.pelsavio.Utils.SeekBarMath;
import com.pelsavio.pelsavio.Utils.SelectedCategory;
import com.pelsavio.pelsavio.Utils.SnackBarMaker;

import de.hdodenhof.circleimageview.CircleImageView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import static com.pelsavio.pelsavio.Constants.APP_PREFERENCES;
import static com.pelsavio.pelsavio.Constants.DB_IMAGE_QUESTION;
import static com.pelsavio.pelsavio.Constants.DB_NAME;
import static com.pelsavio.pelsavio.Constants.NO_COINS;
import static com.pelsavio.pelsavio.Constants.YOUR_ANSWER_VIEW;

public class QuestionActivity extends AppCompatActivity {

    String category;
    TextView question, answerTxt;
    Button onAnswer, onIntuition;
    DiscreteSeekBar dsb;
    /**
     * Null until the first onDataChange; both buttons check for this.
     */
    Card card;
    boolean check;
    private DatabaseReference mDatabaseReference;
    private ValueEventListener postListener;
    /**
     * Index of the question inside the category, used as the child key in the database path.
     */
    int category_count;
    CoordinatorLayout coordinatorLayout;
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPref = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        setContentView(R.layout.activity_question);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_question);

        final Intent getQuestion = getIntent();

        // Opens MainActivity with no connection and finishes, so this activity is never started and
        // attaches no database listener.
        if (!Exceptions.hasConnection(this)) {

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();

        }

        category = getQuestion.getStringExtra("category");

        // A missing extra means the static category from the previous screen is reused, so
        // returning here keeps the same category.
        if (category != null) {
            SelectedCategory.currentCat = category;
        } else {
            category = SelectedCategory.currentCat;
        }

        // countSelector gives the index for any category, but the five named categories below take
        // their index from SharedPreferences instead, with 0 when the key is missing.
        category_count = SelectedCategory.countSelector(SelectedCategory.currentCat);

        // For example, currentCat "fines" with "count_fines" stored as 3 reads question 3.
        if (SelectedCategory.currentCat.compareTo("price") == 0) {
            category_count = sharedPref.getInt("count_price", 0);
        } else if (SelectedCategory.currentCat.compareTo("fines") == 0) {
            category_count = sharedPref.getInt("count_fines", 0);
        } else if (SelectedCategory.currentCat.compareTo("most") == 0) {
            category_count = sharedPref.getInt("count_most", 0);
        } else if (SelectedCategory.currentCat.compareTo("salary") == 0) {
            category_count = sharedPref.getInt("count_salary", 0);
        } else if (SelectedCategory.currentCat.compareTo("old") == 0) {
            category_count = sharedPref.getInt("count_old", 0);
        }

        // The path is DB_NAME/category/index; the index is turned into a string key by appending
        // "".
        mDatabaseReference = FirebaseDatabase.getInstance().getReference(DB_NAME).child(SelectedCategory.currentCat).child(category_count + "");

        question = (TextView) findViewById(R.id.question);

        dsb = (DiscreteSeekBar) findViewById(R.id.dsb);
        answerTxt = (TextView) findViewById(R.id.answerTxt);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onStart() {
        super.onStart();

        // addValueEventListener fires again on every remote change, so the card, range and
        // seek-bar listener are rebuilt each time. onStop removes it.
        postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // getValue returns null for a path with no data. The first setter call then throws
                // NullPointerException, which the catch below turns into a return to MainActivity.
                card = dataSnapshot.getValue(Card.class);

                try {
                    // Each field is read with getValue().toString(), so any missing child also
                    // throws NullPointerException and lands in the catch.
                    card.setQuestion(dataSnapshot.child("question").getValue().toString());
                    card.setTrueAnswer(Integer.parseInt(dataSnapshot.child("answer").getValue().toString()));
                    card.setTextAnswer(dataSnapshot.child("textAnswer").getValue().toString());
                    card.setCash(dataSnapshot.child("cash").getValue().toString());
                    card.setUrlCardImage(dataSnapshot.child("urlImg").getValue().toString());

                    CircleImageView img_question = (CircleImageView) findViewById(R.id.img);
                    ImageStorage.inputImageFromStorage(card.getUrlCardImage(), img_question, getApplicationContext(), DB_IMAGE_QUESTION);

                    // Computing the range from the true answer before setMin and setMax makes the
                    // seek-bar limits match the ones IntuitionActivity draws from.
                    SeekBarMath.countDsb(card.getTrueAnswer());

                    dsb.setMin(SeekBarMath.getDsbMin());
                    dsb.setMax(SeekBarMath.getDsbMax());

                    question.setText(card.getQuestion());

                } catch (NullPointerException e) {

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // The "no_question" extra tells MainActivity why the player was sent back.
                    intent.putExtra("no_question", true);
                    startActivity(intent);
                    finish();

                }

                // The progress listener is set again on each data change, so it always reads the
                // current card's cash.
                dsb.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                        // Off-step values are snapped down and set again, which calls this method
                        // once more with an on-step value. With step 10, 47 becomes 40, and only
                        // then is the text updated.
                        if (value % SeekBarMath.getDsbStep() == 0) {
                            answerTxt.setText(YOUR_ANSWER_VIEW + dsb.getProgress() + " " + card.getCash());

                            dsb.setIndicatorFormatter("" + value);
                            dsb.setProgress(value);
                        } else {

                            // Округление значения вниз до кратного шагу
                            dsb.setProgress((value / SeekBarMath.getDsbStep()) * SeekBarMath.getDsbStep());

                        }

                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                        // Snaps again when the thumb is released, so the final progress is always
                        // a multiple of the step.
                        dsb.setProgress((dsb.getProgress() / SeekBarMath.getDsbStep()) * SeekBarMath.getDsbStep());
                    }
                });

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        mDatabaseReference.addValueEventListener(postListener);

        onAnswer = (Button) findViewById(R.id.answer);
        onIntuition = (Button) findViewById(R.id.intuition);

        onIntuition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check uses the in-memory Coins.coins; nothing here reloads it from
                // SharedPreferences.
                if (Coins.coins <= 0) {

                    SnackBarMaker.makeSnackBar(NO_COINS, "#e9341f", coordinatorLayout, getApplicationContext(), "info");

                } else if (card != null) {

                    // card is null until the first onDataChange, so a tap before data arrives
                    // does nothing; the same holds for the answer button.
                    Intent goIntuition = new Intent(getApplicationContext(), IntuitionActivity.class);

                    goIntuition.putExtra("textAnswer", card.getTextAnswer());
                    goIntuition.putExtra("trueAnswer", card.getTrueAnswer());
                    goIntuition.putExtra("cash", card.getCash());
                    goIntuition.putExtra("question", card.getQuestion());
                    goIntuition.putExtra("category", SelectedCategory.currentCat);
                    goIntuition.putExtra("urlImg", card.getUrlCardImage());

                    startActivity(goIntuition);
                    finish();

                }
            }
        });

        onAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer button has no coin check; it only needs the card to be loaded.
                if (card == null) return;
                Intent goAnswer = new Intent(getApplicationContext(), AnswerActivity.class);

                // The seek-bar value is scored with the same rule IntuitionActivity uses to keep
                // its wrong options wrong.
                check = Card.checkAnswer(card.getTrueAnswer(), dsb.getProgress());

                Coins.checkAnswerCoins(check, sharedPref);

                goAnswer.putExtra("answer", dsb.getProgress());
                goAnswer.putExtra("check", check);
                goAnswer.putExtra("textAnswer", card.getTextAnswer());
                goAnswer.putExtra("trueAnswer", card.getTrueAnswer());
                goAnswer.putExtra("cash", card.getCash());
                goAnswer.putExtra("category", SelectedCategory.currentCat);
                goAnswer.putExtra("urlImg", card.getUrlCardImage());

                startActivity(goAnswer);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener here pairs with adding it in onStart, so one started screen never
        // has two listeners at once.
        mDatabaseReference.removeEventListener(postListener);
    }

}
