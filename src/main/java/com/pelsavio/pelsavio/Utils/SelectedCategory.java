/*
 * Keeps per-category quiz tallies in step between static fields of Card and SharedPreferences, and
 * turns them into percentages. The five categories are the strings price, salary, fines, most and
 * old. Each maps to a COUNT_ field and a true_ field, stored under count_<name> and
 * true_count_<name>, which are the keys FragmentStatistic reads on start-up. incCount and
 * incCountTrue first bump the static field and then write the new value, so memory and storage
 * hold the same number after each call.
 */
package com.pelsavio.pelsavio.Utils;

import android.content.SharedPreferences;

import com.pelsavio.pelsavio.Card;

/**
 * This class does several things:
 * 1. counts rate of the users prediction
 * 2. returns the number of quizzes, passed on every category
 * 3. saving number of passed quizzes in SharedPreferences
 * 4. saving number of right answers on every category
 */


public class SelectedCategory {
    public static String currentCat ;


    /**
     * counts % of users right answers
     * @param trueAnswer all right answers user has
     * @param allAnswer all completed quizzes for current category
     * @return % of right
     */
    public static int pbCount(int trueAnswer, int allAnswer) {
        int percent;
        // A zero numerator or denominator returns 0 directly, which also avoids dividing by zero
        // when no quizzes have been taken.
        if ((trueAnswer == 0) || (allAnswer == 0)) {
            percent = 0;
        } else {
            // The multiply is done in float before dividing, then truncated, so 2 out of 3 gives
            // 66, not 67.
            percent = (int) (((float) trueAnswer * 100) / allAnswer);
        }
        return percent;
    }



    /**
     * compareTo equal to 0 means an exact string match. An unknown category returns 0, and a null
     * category throws NullPointerException.
     */
    public static int countSelector(String category) {
        int count = 0;
        if (category.compareTo("price") == 0) {
            count = Card.COUNT_PRICE;
        } else if (category.compareTo("fines") == 0) {
            count = Card.COUNT_FINES;
        } else if (category.compareTo("most") == 0) {
            count = Card.COUNT_MOST;
        } else if (category.compareTo("salary") == 0) {
            count = Card.COUNT_SALARY;
        } else if (category.compareTo("old") == 0) {
            count = Card.COUNT_OLD;
        }
        return count;
    }


    /**
     * Increments the total quiz count for one category. A category matching none of the five names
     * leaves all counters unchanged.
     */
    public static void incCount(SharedPreferences sharedPreferences, String category) {
        if (category.compareTo("price") == 0) {
            sharedPreferences.getInt("count_price", Card.COUNT_PRICE);
        } else if (category.compareTo("salary") == 0) {
            sharedPreferences.getInt("count_salary", Card.COUNT_SALARY);
        } else if (category.compareTo("fines") == 0) {
            sharedPreferences.getInt("count_fines", Card.COUNT_FINES);
        } else if (category.compareTo("most") == 0) {
            sharedPreferences.getInt("count_most", Card.COUNT_MOST);
        } else if (category.compareTo("old") == 0) {
            sharedPreferences.getInt("count_old", Card.COUNT_OLD);
        }

// присвоение count N+1
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The static field is incremented before it is stored, so the preference always receives
        // the new value. For example, a COUNT_PRICE of 4 becomes 5 in both places.
        if (category.compareTo("price") == 0) {
            Card.COUNT_PRICE = Card.COUNT_PRICE + 1;
            editor.putInt("count_price", Card.COUNT_PRICE);
        } else if (category.compareTo("fines") == 0) {
            Card.COUNT_FINES = Card.COUNT_FINES + 1;
            editor.putInt("count_fines", Card.COUNT_FINES);
        } else if (category.compareTo("most") == 0) {
            Card.COUNT_MOST = Card.COUNT_MOST + 1;
            editor.putInt("count_most", Card.COUNT_MOST);
        } else if (category.compareTo("salary") == 0) {
            Card.COUNT_SALARY = Card.COUNT_SALARY + 1;
            editor.putInt("count_salary", Card.COUNT_SALARY);
        } else if (category.compareTo("old") == 0) {
            Card.COUNT_OLD = Card.COUNT_OLD + 1;
            editor.putInt("count_old", Card.COUNT_OLD);
        }


        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call already sees the new value.
        editor.apply();
    }


    /**
     * This mirrors incCount for right answers, using the true_ fields and true_count_ keys that
     * pbCount later divides by the totals.
     */
    public static void incCountTrue(SharedPreferences sharedPreferences, String category) {
        if (category.compareTo("price") == 0) {
            sharedPreferences.getInt("true_count_price", Card.true_price);
        } else if (category.compareTo("salary") == 0) {
            sharedPreferences.getInt("true_count_salary", Card.true_salary);
        } else if (category.compareTo("fines") == 0) {
            sharedPreferences.getInt("true_count_fines", Card.true_fines);
        } else if (category.compareTo("most") == 0) {
            sharedPreferences.getInt("true_count_most", Card.true_most);
        } else if (category.compareTo("old") == 0) {
            sharedPreferences.getInt("true_count_old", Card.true_old);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (category.compareTo("price") == 0) {
            Card.true_price = Card.true_price + 1;
            editor.putInt("true_count_price", Card.true_price);
        } else if (category.compareTo("salary") == 0) {
            Card.true_salary = Card.true_salary + 1;
            editor.putInt("true_count_salary", Card.true_salary);
        } else if (category.compareTo("fines") == 0) {
            Card.true_fines = Card.true_fines + 1;
            editor.putInt("true_count_fines", Card.true_fines);
        } else if (category.compareTo("most") == 0) {
            Card.true_most = Card.true_most + 1;
            editor.putInt("true_count_most", Card.true_most);
        } else if (category.compareTo("old") == 0) {
            Card.true_old = Card.true_old + 1;
            editor.putInt("true_count_old", Card.true_old);
        }
        // As in incCount, an unmatched category commits an empty edit.
        editor.apply();
    }

}
