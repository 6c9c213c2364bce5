/*
 * Follows the launch chain screen by screen, building each activity from the intent the one before
 * it started. An activity that finishes only passes its intent on and is not counted as a screen.
 * At most three shown screens are recorded, and the loop ends sooner once a screen starts nothing.
 * Native graphics mode lets the decor view draw real pixels into the bitmap.
 */
package com.pelsavio.pelsavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher does: runs the manifest's launcher activity and each activity it
 * hands on to, pressing the welcome screen's button, then prints the texts shown on each screen and
 * saves its picture under target/. Run: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // screen advances only when a picture is saved, so a hand-off does not use up one of the
        // three.
        for (int screen = 1; intent != null && screen <= 3; ) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
            if (activity.isFinishing()) {
                System.out.println(cls.getSimpleName() + " hands on to " + intent.getComponent().getShortClassName());
                continue;
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + cls.getSimpleName());
            print(decor);
            // setup() has already laid out the decor; a width or height of 0 would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/screen" + screen++ + "-" + cls.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
            // Of the screens reached here, only the welcome screen has this button. Tapping it
            // replaces the intent with the one it starts, so the next turn runs MainActivity.
            View start = activity.findViewById(R.id.welcome_start);
            if (start != null) {
                start.performClick();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void print(View view) {
        // A hidden view and all its children are skipped; empty texts are not printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
