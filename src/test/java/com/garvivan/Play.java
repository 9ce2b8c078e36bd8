/*
 * Plays the app under Robolectric and prints what happens rather than asserting. It starts the
 * local answering server with the answer property, launches the package's launcher activity and
 * waits for it to start something: an ACTION_VIEW intent is printed as the opened address, any
 * other intent leads into a round. The round uses the picks property or the lucky button, then
 * advances the clock in 1.5-second steps, printing new draws and score rows until Finish is
 * started, and ends by pressing OK.
 */
package com.garvivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import analytics.AnalyticsServer;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as its host and plays a round, printing what each screen shows.
 * Not a test: run it with mvn -B test -Dtest=Play -Danswer=... -Dpicks=1,2,3,4,5,6
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        // The server must be listening before the splash asks it, and the finally block stops it
        // so the port is free for the next run.
        HttpServer server = AnalyticsServer.start(System.getProperty("answer", ""));
        try {
            // Resolves the launcher activity from the manifest instead of naming it, so the run
            // starts where a real launch would.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.garvivan");
            Activity start = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            System.out.println("Splash: a rotating ball");
            // Three simulated seconds let the splash's delayed work run; the loop then waits up to
            // 100 times 50 ms of real time, idling between sleeps so the answer reaches the main
            // looper.
            idle(3000);
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                idle(0);
                next = shadowOf(start).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("Splash: stays");
            } else if (Intent.ACTION_VIEW.equals(next.getAction())) {
                System.out.println("Splash opened " + next.getDataString());
            } else {
                playRound(Robolectric.buildActivity(MainActivity.class, next).setup().get());
            }
        } finally {
            server.stop(0);
        }
    }

    private void playRound(MainActivity game) {
        String picks = System.getProperty("picks", "");
        if (picks.isEmpty()) {
            game.luckyButton.performClick();
        } else {
            for (String pick : picks.split(",")) {
                // Picks are 1-based: 7 becomes index 6, which is row 1, column 0.
                int n = Integer.parseInt(pick.trim()) - 1;
                game.numberCells[n / 6][n % 6].performClick();
            }
        }
        game.startButton.performClick();
        StringBuilder shown = new StringBuilder("Game: picks");
        for (int i = 0; i < 6; i++) {
            shown.append(' ').append(game.ballTexts[i].getText());
        }
        System.out.println(shown);
        int drawn = 0;
        String row = "";
        Intent next = null;
        while (next == null) {
            idle(1500);
            // drawn carries over between passes, so each revealed number is printed once.
            for (; drawn < 7 && game.resultTexts[drawn].length() > 0; drawn++) {
                System.out.println("Game: drawn " + game.resultTexts[drawn].getText());
            }
            for (app.game.ScoreItem item : game.scoreItems) {
                // row holds the last printed row, so a row that stays highlighted is not printed
                // again each pass.
                if (item.highlighted && !row.equals(item.nMatch)) {
                    row = item.nMatch;
                    System.out.println("Game: score row " + item.nMatch + " " + item.pMatch);
                }
            }
            // Polling ends once the game starts its next activity, normally Finish.
            next = shadowOf(game).getNextStartedActivity();
        }
        Finish finish = Robolectric.buildActivity(Finish.class, next).setup().get();
        System.out.println("Finish: " + finish.winTextView.getText());
        finish.okButton.performClick();
        // Building from the intent OK started shows that OK leads back to MainActivity.
        Activity round = Robolectric.buildActivity(MainActivity.class, shadowOf(finish).getNextStartedActivity()).setup().get();
        System.out.println("OK: a new round in " + round.getLocalClassName());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
