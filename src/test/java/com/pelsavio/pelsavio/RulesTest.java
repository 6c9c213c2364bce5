/*
 * Tests the app's rules without screens. It covers the seek bar band chosen for an answer, the
 * one-step tolerance for a right answer, coin changes against the stored balance, and the
 * per-category counters with their percentage.
 */
package com.pelsavio.pelsavio;

import com.pelsavio.pelsavio.Utils.SeekBarMath;
import com.pelsavio.pelsavio.Utils.SelectedCategory;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTestBase {

    /**
     * countDsb sets the min, max and step that the three getters read back, so it must be called
     * first.
     */
    private static int[] band(int answer) {
        SeekBarMath.countDsb(answer);
        return new int[]{SeekBarMath.getDsbMin(), SeekBarMath.getDsbMax(), SeekBarMath.getDsbStep()};
    }

    @Test
    public void seekBarBands() {
        // Bands widen with the answer: 50 falls in 0..50 by 2, 51 and 260 in 50..260 by 10, 261 in
        // 260..500 by 20, 1001 in 1000..2000 by 100, and 5000 in 4000..8000 by 400.
        assertArrayEquals(new int[]{0, 50, 2}, band(50));
        assertArrayEquals(new int[]{50, 260, 10}, band(51));
        assertArrayEquals(new int[]{50, 260, 10}, band(260));
        assertArrayEquals(new int[]{260, 500, 20}, band(261));
        assertArrayEquals(new int[]{500, 1000, 50}, band(1000));
        assertArrayEquals(new int[]{1000, 2000, 100}, band(1001));
        assertArrayEquals(new int[]{4000, 8000, 400}, band(5000));
    }

    @Test
    public void answerWithinOneStepIsRight() {
        // At step 10 an answer counts as right from 90 to 110 inclusive; 89 and 111 fall one
        // outside.
        SeekBarMath.setDsbStep(10);
        assertTrue(Card.checkAnswer(100, 90));
        assertTrue(Card.checkAnswer(100, 110));
        assertFalse(Card.checkAnswer(100, 89));
        assertFalse(Card.checkAnswer(100, 111));
    }

    @Test
    public void coinsFollowTheStoredBalance() {
        // A right answer adds 3 (5 to 8) and intuition takes 1 (8 to 7). A wrong answer takes 2
        // and can go below zero, 1 to -1, with Coins.coins following the stored value.
        prefs.edit().putInt("coins", 5).apply();
        Coins.checkAnswerCoins(true, prefs);
        assertEquals(8, prefs.getInt("coins", 0));
        Coins.intuitionCoins(prefs);
        assertEquals(7, prefs.getInt("coins", 0));
        prefs.edit().putInt("coins", 1).apply();
        Coins.checkAnswerCoins(false, prefs);
        assertEquals(-1, prefs.getInt("coins", 0));
        assertEquals(-1, Coins.coins);
    }

    @Test
    public void categoryCounters() {
        // pbCount gives 0 when either count is 0 and truncates the percentage, so 1 of 3 gives 33.
        assertEquals(0, SelectedCategory.pbCount(0, 4));
        assertEquals(0, SelectedCategory.pbCount(3, 0));
        assertEquals(33, SelectedCategory.pbCount(1, 3));

        SelectedCategory.incCount(prefs, "old");
        SelectedCategory.incCount(prefs, "old");
        SelectedCategory.incCountTrue(prefs, "old");
        // An unknown category writes nothing, so only count_old and true_count_old exist
        // afterwards.
        SelectedCategory.incCount(prefs, "unknown");
        assertEquals(2, prefs.getInt("count_old", 0));
        assertEquals(1, prefs.getInt("true_count_old", 0));
        assertEquals(2, SelectedCategory.countSelector("old"));
        assertEquals(0, SelectedCategory.countSelector("price"));
        assertEquals(2, prefs.getAll().size());
    }
}
