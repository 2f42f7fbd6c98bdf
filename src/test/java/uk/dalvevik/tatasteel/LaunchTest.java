/*
 * Starts the app as the launcher would, by resolving the package's launch intent to an activity
 * class and building that class. It then follows the splash through to MainActivity. Along the way
 * it checks that the splash layout's first child shows the app name and that the database file
 * exists once setup returns. It also checks that MainActivity starts between 1.9 and 2 seconds of
 * main-looper time. MainActivity is then built from the intent the splash started, and its title
 * and tab labels are printed and checked.
 */
package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the manifest's launcher activity is started as Android
 * would, and after the splash MainActivity shows its toolbar title and the four tab labels.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherCopiesDatabaseThenOpensMainActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class comes from the manifest's launcher entry rather than being hard-coded, so the
        // equality check below fails if a different launcher activity is declared.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(SplashScreenActivity.class, launcher);
        ViewGroup splashLayout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getString(R.string.app_name), ((TextView) splashLayout.getChildAt(0)).getText().toString());
        // A non-empty tata.sqlite must already sit at the database path once setup returns, before
        // the looper is advanced in time.
        assertTrue(context.getDatabasePath("tata.sqlite").length() > 0);

        // Nothing has started at 1900 ms and MainActivity has started by 2000 ms, so the splash
        // delay is over 1.9 s and at most 2 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.idle();
        String title = Screens.text(main, R.id.toolbarTitle);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            labels.append(Screens.tabLabel(main, i).getText()).append(" | ");
        }
        System.out.println("MainActivity: " + title + " / tabs: " + labels);
        assertEquals(context.getString(R.string.title_axial_resistance), title);
        // Each label is followed by " | ", including the last, which is why the expected string
        // ends with a separator.
        assertEquals("Axial | Bending | Filters | About | ", labels.toString());
    }
}
