/*
 * Robolectric test of the launch path. It checks that the package's launch intent points at
 * SplashActivity, and that starting the splash queues an intent for MainActivity and finishes the
 * splash. It then checks that MainActivity shows the home title and description as the first two
 * children of its root layout.
 */
package com.brivenia.theme.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivenia.theme.iconpack.activities.MainActivity;
import com.brivenia.theme.iconpack.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensSplashWhichHandsOffToTheHomeScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest's launcher entry, so this assertion
        // covers the manifest wiring as well as the class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // getNextStartedActivity takes the intent the splash passed to startActivity; a null here
        // would mean no hand-off happened.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // android.R.id.content is the frame that setContentView fills, so its child 0 is the
        // LinearLayout built in MainActivity.
        LinearLayout home = (LinearLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getString(R.string.home_title), ((TextView) home.getChildAt(0)).getText().toString());
        assertEquals(context.getString(R.string.home_description), ((TextView) home.getChildAt(1)).getText().toString());
    }
}
