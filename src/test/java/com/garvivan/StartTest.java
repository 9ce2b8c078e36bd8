/*
 * Checks how the Start splash reacts to the analytics answer. One test runs the local server with
 * an address, lets the splash delay pass, then waits in real time for the reply and expects a view
 * intent for that address. The other feeds answers to openResult directly: some keep the splash
 * open, others send the player to MainActivity.
 */
package com.garvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import analytics.AnalyticsServer;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheAddressTheServiceAnswers() throws Exception {
        HttpServer server = AnalyticsServer.start("https://example.org/page");
        try {
            Start start = Robolectric.setupActivity(Start.class);
            // The reply arrives off the main thread, so after the 3-second delay the loop sleeps
            // and idles until Start finishes or about five seconds pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (int i = 0; i < 100 && !start.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent opened = shadowOf(start).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://example.org/page", opened.getDataString());
            assertTrue(start.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void answersRouteToTheGameOrStay() {
        Start start = Robolectric.setupActivity(Start.class);
        // Each of these answers must leave the splash open with no activity started.
        for (String answer : new String[]{"#hidden", "plain text", "see http://example.org/page"}) {
            start.analytics.openResult(answer);
            assertNull(shadowOf(start).getNextStartedActivity());
            assertFalse(start.isFinishing());
        }
        for (String answer : new String[]{"", "your score"}) {
            start.analytics.openResult(answer);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own answer started.
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(start.isFinishing());
        }
    }
}
