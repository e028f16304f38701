/*
 * Robolectric tests for the Muzei parts. The settings activity must start MuzeiService and finish.
 * The service must publish one entry of a served wallpaper list, or no artwork when the list is
 * empty or no server answers. serve() runs a JDK HttpServer on the port and path of the
 * wallpaper_json resource. subscribe() acts as Muzei: it starts the service with a subscribe
 * intent, waits for the service to stop itself, then decodes the state it published. Any server a
 * test started is stopped after that test.
 */
package com.brivenia.theme.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.brivenia.theme.iconpack.activities.MuzeiActivity;
import com.brivenia.theme.iconpack.services.MuzeiService;
import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.internal.ProtocolConstants;
import com.google.android.apps.muzei.api.internal.SourceState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MuzeiTest {

    /**
     * Set by serve(); it stays null when a test never serves, which stopServer checks.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void settingsScreenStartsTheArtSourceAndFinishes() {
        Activity settings = Robolectric.buildActivity(MuzeiActivity.class).setup().get();
        Intent started = shadowOf(settings).getNextStartedService();
        assertEquals(MuzeiService.class.getName(), started.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void publishesOneWallpaperOfTheServedList() throws Exception {
        serve("[{\"name\":\"Dawn\",\"author\":\"Ann\",\"url\":\"http://localhost/dawn.jpg\"},"
                + "{\"name\":\"Dusk\",\"author\":\"Bob\",\"url\":\"http://localhost/dusk.jpg\"}]");
        Artwork artwork = subscribe();
        // The service picks an entry at random, so either entry passes, as long as title, byline
        // and URL all come from the same element.
        if (artwork.getTitle().equals("Dawn")) {
            assertEquals("Ann", artwork.getByline());
            assertEquals(Uri.parse("http://localhost/dawn.jpg"), artwork.getImageUri());
        } else {
            assertEquals("Dusk", artwork.getTitle());
            assertEquals("Bob", artwork.getByline());
            assertEquals(Uri.parse("http://localhost/dusk.jpg"), artwork.getImageUri());
        }
    }

    @Test
    public void publishesNothingFromAnEmptyListOrWithNoServer() throws Exception {
        // This runs before any server exists, so the fetch fails; the service must still publish a
        // state, but with no artwork.
        assertNull(subscribe());
        serve("[]");
        // An empty array takes the early return in onUpdate.
        assertNull(subscribe());
    }

    private void serve(String json) throws IOException {
        Uri address = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.wallpaper_json));
        // Only the port and path come from the resource, and the host is fixed to localhost, so
        // this works only when the resource URL names a local address.
        server = HttpServer.create(new InetSocketAddress("localhost", address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The body length is sent up front, so the client reads exactly these bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Subscribes to the art source as Muzei does and returns the artwork that it publishes to Muzei. */
    private Artwork subscribe() throws InterruptedException {
        // These are the extras Muzei sends when subscribing; the component and token values are
        // arbitrary.
        Intent subscribe = new Intent(ProtocolConstants.ACTION_SUBSCRIBE)
                .putExtra(ProtocolConstants.EXTRA_SUBSCRIBER_COMPONENT, new ComponentName("muzei", "Subscriber"))
                .putExtra(ProtocolConstants.EXTRA_TOKEN, "token");
        // startCommand(0, 1) delivers the subscribe intent with flags 0 and start id 1; the work
        // can finish after this returns, hence the polling below.
        MuzeiService source = Robolectric.buildService(MuzeiService.class, subscribe).create().startCommand(0, 1).get();
        // Polls up to 1000 times at 10 ms, about 10 seconds, for the service to call stopSelf.
        for (int wait = 0; wait < 1000 && !shadowOf(source).isStoppedBySelf(); wait++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(source).isStoppedBySelf());
        // The source reports to Muzei by starting a service with ACTION_PUBLISH_STATE, which
        // Robolectric records on the application.
        Intent published = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ProtocolConstants.ACTION_PUBLISH_STATE, published.getAction());
        // getCurrentArtwork is null when no artwork was published.
        return SourceState.fromBundle(published.getBundleExtra(ProtocolConstants.EXTRA_STATE)).getCurrentArtwork();
    }
}
