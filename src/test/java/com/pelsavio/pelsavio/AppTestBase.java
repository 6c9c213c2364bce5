/*
 * Base for the app's Robolectric tests. Before each test it clears the queued snackbar, points
 * prefs at the app's preferences file and puts the app's static counters back to their launch
 * values. Helpers start activities, follow the intent an activity started, and read texts and
 * snackbars. Each helper that starts an activity goes through start, which runs setup() and then
 * idles the main looper, so work posted at start has run before a test looks at the activity.
 */
package com.pelsavio.pelsavio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.pelsavio.pelsavio.Activity.IntuitionActivity;
import com.pelsavio.pelsavio.Activity.MainActivity;
import com.pelsavio.pelsavio.Activity.QuestionActivity;
import com.pelsavio.pelsavio.Utils.SelectedCategory;
import com.pelsavio.pelsavio.Utils.WelcomeManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric with fresh preferences and the app's static state as at launch.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected SharedPreferences prefs;

    @Before
    public void launch() throws ReflectiveOperationException {
        // a new process has no snackbar queued from an activity of an earlier test
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        // The field is private and static, so it is made accessible and set with a null target.
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        // Mode 0 is MODE_PRIVATE; the file is the app's own, so tests read and write exactly what
        // the app stores.
        prefs = app.getSharedPreferences(Constants.APP_PREFERENCES, 0);
        // Statics outlive a single test in the same JVM, so without these resets coins and counts
        // from one test would leak into the next.
        Coins.coins = Constants.START_COINS;
        Card.COUNT_PRICE = Card.COUNT_SALARY = Card.COUNT_FINES = Card.COUNT_MOST = Card.COUNT_OLD = 0;
        Card.true_price = Card.true_salary = Card.true_fines = Card.true_most = Card.true_old = 0;
        IntuitionActivity.intuition_rate = IntuitionActivity.intuition_rate_true = 0;
        SelectedCategory.currentCat = null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives the activity through create, start, resume and visible; idling afterwards
     * runs what those callbacks posted.
     */
    protected static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    protected QuestionActivity question(String category) {
        return start(QuestionActivity.class, new Intent(app, QuestionActivity.class).putExtra("category", category)).get();
    }

    /**
     * Throws if the id is absent or the view is not a TextView.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Home, the welcome screen already seen. */
    protected MainActivity home() {
        // Clears the first-launch flag so MainActivity stays instead of handing on to
        // WelcomeActivity; it is started with no intent.
        new WelcomeManager(app).setFirstTimeLaunch(false);
        return start(MainActivity.class, null).get();
    }

    /** Runs the activity that the given one started. */
    protected static ActivityController<? extends Activity> next(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the next
        // one; a null result makes the line below throw.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The text of the snackbar shown on the activity, or null; one shown before may first go away. */
    protected static String snackbar(Activity activity) {
        // Polls at most 10 × 50 ms = 500 ms of looper time before returning null.
        idle();
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        for (int i = 0; i < 10 && text == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            text = (TextView) activity.findViewById(R.id.snackbar_text);
        }
        return text == null ? null : text.getText().toString();
    }
}
