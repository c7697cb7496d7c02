package it.createvo.condoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host (mvn -q test -Dtest=Launcher): the splash, then the
 * screen it opens, whose class and texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The result of the wait is not checked here.
        TestSupport.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the intent, so whichever screen the splash chose is built with that
        // same intent and its extras.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // A screen that asks the server gets its answer within these 2 s.
        for (int i = 0; i < 20; i++) {
            // Sleeping gives Volley's network thread real time; idleFor then runs the answers it
            // posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println(screen.getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * This walks the whole view tree. Any TextView, including EditText and Button, prints its
     * text, or its hint when the text is empty. Views with neither are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
