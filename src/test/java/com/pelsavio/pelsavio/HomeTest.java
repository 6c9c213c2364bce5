/*
 * Tests the home screen end to end: the first-launch hand-off through the welcome screen, tab
 * switching, the no-connection notice, the statistics section built from stored counters, and the
 * two ways to earn coins. Each test starts from the base class's reset state, so the balance is 30
 * unless the test writes another value into prefs first.
 */
package com.pelsavio.pelsavio;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.widget.Button;

import com.pelsavio.pelsavio.Activity.MainActivity;
import com.pelsavio.pelsavio.Activity.QuestionActivity;
import com.pelsavio.pelsavio.Activity.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Selecting a tab runs MainActivity's listener, which commits a fragment transaction; idling
     * lets it take effect before views are looked up. The same activity is returned so calls can
     * be chained.
     */
    private static MainActivity section(MainActivity home, int position) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(position).select();
        idle();
        return home;
    }

    @Test
    public void welcomeComesOnceThenHome() throws Exception {
        // On first launch MainActivity finishes at once and hands on to the welcome screen.
        MainActivity first = start(MainActivity.class, null).get();
        assertTrue(first.isFinishing());
        Activity welcome = next(first).get();
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(text(welcome, R.id.welcome_text).contains("У вас 30 монет"));
        welcome.findViewById(R.id.welcome_start).performClick();
        Activity home = next(welcome).get();
        assertFalse(home.isFinishing());
        // No answers are stored yet, so the price progress reads 0%.
        assertEquals("0%", text(home, R.id.txt_pb_price));
        // A later launch no longer finishes, which shows the flag was saved.
        assertFalse(start(MainActivity.class, null).get().isFinishing());
    }

    @Test
    public void tabsSwitchSections() {
        MainActivity home = home();
        // Each section is recognised by a view that only its fragment has.
        assertNotNull(section(home, 1).findViewById(R.id.allproc));
        assertNotNull(section(home, 2).findViewById(R.id.showad));
        assertNotNull(section(home, 0).findViewById(R.id.cat_price));
    }

    @Test
    public void noConnectionIsShown() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // A null active network is what Exceptions.hasConnection reports as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity home = home();
        assertEquals(Constants.NO_CONNECTION, snackbar(home));
        assertEquals(Constants.NO_CONNECTION, snackbar(section(home, 2)));
        QuestionActivity question = question("price");
        // Offline, the question screen sends the user back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statisticsFromStoredAnswers() {
        // Worked numbers: price 3 right of 4 gives 75%, old 1 of 2 gives 50%, salary with nothing
        // stored gives 0%, and intuition 1 of 4 gives 25%.
        prefs.edit().putInt("count_price", 4).putInt("true_count_price", 3).putInt("count_old", 2).putInt("true_count_old", 1)
                .putInt("coins", 17).putInt("intuition", 4).putInt("intuition true", 1).apply();
        MainActivity home = section(home(), 1);
        assertEquals("75%", text(home, R.id.priceproc));
        assertEquals("50%", text(home, R.id.oldproc));
        assertEquals("0%", text(home, R.id.salaryproc));
        assertEquals("Процент правильных ответов во всех категориях: 25.0 %", text(home, R.id.allproc));
        assertEquals("17", text(home, R.id.coins));
        assertEquals("25%", text(home, R.id.intuition));
    }

    @Test
    public void watchedAdGivesEightCoins() {
        prefs.edit().putInt("coins", 10).apply();
        // The first tap and idle change the button's label; the second tap credits 8 coins, 10 to
        // 18, and sets the label back to BUTTON_AD_TEXT.
        MainActivity home = section(home(), 2);
        Button showad = (Button) home.findViewById(R.id.showad);
        showad.performClick();
        idle();
        assertEquals("Смотреть", showad.getText().toString());
        showad.performClick();
        assertEquals(18, prefs.getInt("coins", 0));
        assertEquals(Constants.GET_COINS, snackbar(home));
        assertEquals(Constants.BUTTON_AD_TEXT, showad.getText().toString());
    }

    @Test
    public void ratingGivesTwelveCoinsOnce() {
        MainActivity home = section(home(), 2);
        // Rating opens the app's own store page through a market: URI and adds 12 coins, 30 to 42.
        home.findViewById(R.id.goplay).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.pelsavio.pelsavio", store.getDataString());
        assertEquals(42, prefs.getInt("coins", 0));
        assertEquals(Constants.GET_MARKET, snackbar(home));

        // Switching away and back builds a new coins fragment; a second tap shows MARKET_POST_TEXT
        // and leaves 42, so the reward is remembered across fragment instances.
        section(section(home, 0), 2).findViewById(R.id.goplay).performClick();
        assertEquals(Constants.MARKET_POST_TEXT, snackbar(home));
        assertEquals(42, prefs.getInt("coins", 0));
    }
}
