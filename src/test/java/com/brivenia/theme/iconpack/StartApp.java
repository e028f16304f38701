/*
 * Manual driver that walks the app the way a user and Muzei would, and prints what it sees instead
 * of asserting. It follows the launch intent through the splash to whatever activity the splash
 * starts, and prints every text on that screen. It then finds the package's art source through its
 * Muzei intent filter, subscribes to it, and prints the published artwork or a line saying none
 * was published. Classes are resolved by name from intents and manifest entries, so it needs no
 * compile-time reference to the app's activities or service.
 */
package com.brivenia.theme.iconpack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;
import com.google.android.apps.muzei.api.internal.ProtocolConstants;
import com.google.android.apps.muzei.api.internal.SourceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a user would: the launcher opens the splash, which hands off
 * to the main screen; then Muzei finds the pack's art source and subscribes to it.
 * Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // activityOf turns the intent's component into a class, so whichever activity the manifest
        // marks as launcher is the one built.
        Activity splash = Robolectric.buildActivity(activityOf(launch), launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity front = Robolectric.buildActivity(activityOf(next), next).setup().get();
        System.out.println("In front: " + front.getClass().getName());
        printTexts(front.findViewById(android.R.id.content));

        Intent find = new Intent(MuzeiArtSource.ACTION_MUZEI_ART_SOURCE).setPackage(context.getPackageName());
        // get(0) takes the first service in this package that answers the art-source action, and
        // throws if there is none.
        ServiceInfo found = context.getPackageManager().queryIntentServices(find, 0).get(0).serviceInfo;
        Intent subscribe = new Intent(ProtocolConstants.ACTION_SUBSCRIBE)
                .putExtra(ProtocolConstants.EXTRA_SUBSCRIBER_COMPONENT, new ComponentName("muzei", "Subscriber"))
                .putExtra(ProtocolConstants.EXTRA_TOKEN, "token");
        Service source = Robolectric.buildService(Class.forName(found.name).asSubclass(Service.class), subscribe)
                .create().startCommand(0, 1).get();
        // Same 10-second poll as in MuzeiTest, except that a source which never stops is not
        // asserted on here.
        for (int wait = 0; wait < 1000 && !shadowOf(source).isStoppedBySelf(); wait++) {
            Thread.sleep(10);
        }
        Intent published = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Artwork artwork = SourceState.fromBundle(published.getBundleExtra(ProtocolConstants.EXTRA_STATE)).getCurrentArtwork();
        System.out.println(artwork == null ? "Muzei artwork: none published"
                : "Muzei artwork: " + artwork.getTitle() + " by " + artwork.getByline() + ", " + artwork.getImageUri());
    }

    /**
     * asSubclass throws ClassCastException if the named class is not an Activity.
     */
    private static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /**
     * Depth-first walk that prints each TextView's text in child order; other leaf views print
     * nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
