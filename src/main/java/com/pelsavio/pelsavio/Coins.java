/*
 * Keeps the player's coin balance in a static field and saves each change to shared preferences.
 */
package com.pelsavio.pelsavio;

import android.content.SharedPreferences;

import static com.pelsavio.pelsavio.Constants.APP_COINS;
import static com.pelsavio.pelsavio.Constants.FALSE_ANSWER;
import static com.pelsavio.pelsavio.Constants.MARKET_COINS;
import static com.pelsavio.pelsavio.Constants.START_COINS;

public class Coins {
    public static int coins = START_COINS;


    /**
     * Reloads the stored balance first when one exists, so the saved value wins over memory; a
     * right answer adds MARKET_COINS/4, that is 12/4 = 3, a wrong one subtracts FALSE_ANSWER, 2,
     * and apply() writes the result asynchronously.
     */
    public static void checkAnswerCoins(boolean check, SharedPreferences sharedPreferences){
        if (sharedPreferences.contains(APP_COINS)){
            coins = sharedPreferences.getInt(APP_COINS, 0);
        }
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        if (check){
            coins += MARKET_COINS/4;
            preferencesEditor.putInt(APP_COINS,coins);
        } else {
            coins -= FALSE_ANSWER;
            preferencesEditor.putInt(APP_COINS,coins);
        }
        preferencesEditor.apply();
    }

    /**
     * Charges one coin, reloading and then saving in the same order as checkAnswerCoins.
     */
    public static void intuitionCoins(SharedPreferences sharedPreferences){
        if (sharedPreferences.contains(APP_COINS)){
            coins = sharedPreferences.getInt(APP_COINS, 0);
        }
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        coins--;
        preferencesEditor.putInt(APP_COINS,coins);
        preferencesEditor.apply();
    }
}
