/*
 * Fills the welcome text with the game's numbers and, when the start button is pressed, records
 * that the welcome has been seen and opens MainActivity. The flag must be cleared before
 * MainActivity starts, because MainActivity hands straight back to this screen while the flag is
 * still set.
 */
package com.pelsavio.pelsavio.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.pelsavio.pelsavio.R;
import com.pelsavio.pelsavio.Utils.WelcomeManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import static com.pelsavio.pelsavio.Constants.COINS_AD;
import static com.pelsavio.pelsavio.Constants.FALSE_ANSWER;
import static com.pelsavio.pelsavio.Constants.MARKET_COINS;
import static com.pelsavio.pelsavio.Constants.START_COINS;
import static com.pelsavio.pelsavio.Constants.TRUE_ANSWER;

/**
 * Shown on the first launch only: how to play, then home.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        TextView welcomeText = (TextView) findViewById(R.id.welcome_text);
        // The five Constants fill the welcome_text format arguments in this order, so the string's
        // placeholders must follow the same order.
        welcomeText.setText(getString(R.string.welcome_text, START_COINS, TRUE_ANSWER, FALSE_ANSWER, COINS_AD, MARKET_COINS));

        findViewById(R.id.welcome_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the start below; finishing afterwards takes the welcome screen
                // out of the back stack so Back does not return to it.
                new WelcomeManager(getApplicationContext()).setFirstTimeLaunch(false);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
