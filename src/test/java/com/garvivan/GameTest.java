/*
 * Drives the lottery screens through Robolectric: picking up to six of 36 numbers, topping up with
 * the lucky button, refusing to start without six picks, and running a draw. The draw test swaps
 * in a small number pool and advances the main looper's clock so the delayed reveals run, then
 * checks the marked balls, the highlighted score row and the prize handed to Finish. Other tests
 * check that a second start leaves a single roll ticking, that destroying the activity stops it,
 * and that Finish shows the prize and starts a new round.
 */
package com.garvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Creates, starts and resumes a fresh MainActivity for each test, so no picks carry over
     * between tests.
     */
    private MainActivity game() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Taps the cell that shows number n (1 to 36). */
    private static void tap(MainActivity a, int n) {
        // Numbers run row by row: for n = 8, (n - 1) / 6 = 1 and (n - 1) % 6 = 1, so row 1, column
        // 1.
        a.numberCells[(n - 1) / 6][(n - 1) % 6].performClick();
    }

    @Test
    public void pickingSelectsAtMostSixAndDeselects() {
        MainActivity a = game();
        // The last cell of the 6 by 6 grid shows 36, which confirms the row-by-row numbering that
        // tap relies on.
        assertEquals("36", a.numberLabels[5][5].getText().toString());
        for (int n = 1; n <= 7; n++) {
            tap(a, n);
        }
        assertEquals(6, a.selectedCount);
        // Tap 7 lands on row 1, column 0; with six already chosen it must stay unselected.
        assertFalse("the seventh tap is ignored", a.selected[1][0]);
        assertTrue(a.selected[0][5]);
        // Selected labels turn white and deselected ones go back to black.
        assertEquals(Color.WHITE, a.numberLabels[0][5].getCurrentTextColor());

        // Tapping an already selected number removes it, dropping the count from 6 to 5.
        tap(a, 6);
        assertEquals(5, a.selectedCount);
        assertFalse(a.selected[0][5]);
        assertEquals(Color.BLACK, a.numberLabels[0][5].getCurrentTextColor());
    }

    @Test
    public void luckyLeavesExactlySixPicks() {
        MainActivity a = game();
        tap(a, 1);
        tap(a, 2);
        tap(a, 3);
        a.luckyButton.performClick();
        // Counts the flags in the grid itself so selectedCount is checked against them separately.
        int flags = 0;
        for (boolean[] row : a.selected) {
            for (boolean cell : row) {
                flags += cell ? 1 : 0;
            }
        }
        // Three manual picks plus the lucky button must end at six in total, not 3 + 6.
        assertEquals(6, flags);
        assertEquals(6, a.selectedCount);
    }

    @Test
    public void startWithFewerThanSixShowsTheDialog() {
        MainActivity a = game();
        for (int n = 1; n <= 5; n++) {
            tap(a, n);
        }
        a.startButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("You must choose six numbers exactly", message.getText().toString());
        // Pressing OK and idling the looper lets the dismissal run; the number panel stays visible
        // so picking can go on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, a.numberPanel.getVisibility());
    }

    @Test
    public void drawMarksMatchesAndOpensFinishWithThePrize() {
        MainActivity a = game();
        List<Integer> picks = Arrays.asList(1, 2, 3, 4, 5, 6);
        for (int n : picks) {
            tap(a, n);
        }
        // the draw takes seven of the numbers 1 to 8: five or six of them match
        a.availableNumbers = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7));
        // Starting hides both picking panels and shows the results panel, with the picks copied
        // onto the six balls.
        a.startButton.performClick();
        assertEquals(View.GONE, a.numberPanel.getVisibility());
        assertEquals(View.GONE, a.luckPanel.getVisibility());
        assertEquals(View.VISIBLE, a.resultsPanel.getVisibility());
        assertEquals("Score Table", a.tableTitle.getText().toString());
        assertEquals("6", a.ballTexts[5].getText().toString());

        // After 9 simulated seconds only the first drawn number shows, because the reveals are
        // posted with delays on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(a.resultTexts[0].getText().toString().isEmpty());
        assertTrue(a.resultTexts[1].getText().toString().isEmpty());

        // A further 85 seconds lets all seven reveals and the hand-off to Finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(85));
        List<Integer> drawn = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            int number = Integer.parseInt(a.resultTexts[i].getText().toString());
            // Each drawn number must be distinct from those before it.
            assertFalse(drawn.contains(number));
            drawn.add(number);
        }
        int matches = 0;
        for (int i = 0; i < 6; i++) {
            boolean matched = drawn.contains(picks.get(i));
            // A pick gets a background exactly when it was drawn.
            assertEquals(matched, a.ballImages[i].getBackground() != null);
            matches += matched ? 1 : 0;
        }
        // Score rows are indexed by 7 minus matches: 6 matches highlights row 1, 5 matches row 2.
        assertTrue(a.scoreItems[7 - matches].highlighted);
        Intent finish = shadowOf(a).getNextStartedActivity();
        assertEquals(Finish.class.getName(), finish.getComponent().getClassName());
        // The prize travels in the extra named index: six matches give 50000PST, five give
        // 10000PST.
        assertEquals(matches == 6 ? "50000PST" : "10000PST", finish.getStringExtra("index"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNewRollReplacesTheLastAndLeavingStopsIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        a.luckyButton.performClick();
        // Starting twice must replace the first roll rather than run two at once, so after idling
        // only one step is counted.
        a.startButton.performClick();
        a.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one roll ticks", 1, a.stepCount);

        // After destroy, pending work must not touch the views: the text cleared here stays empty
        // and no drawn number appears.
        controller.pause().stop().destroy();
        a.main2NumberText.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("", a.main2NumberText.getText().toString());
        assertTrue(a.resultTexts[0].getText().toString().isEmpty());
    }

    @Test
    public void finishShowsThePrizeAndOkStartsANewRound() {
        Intent won = new Intent().putExtra("index", "50PST");
        Finish f = Robolectric.buildActivity(Finish.class, won).setup().get();
        assertEquals("YOU WON 50PST", f.winTextView.getText().toString());
        Finish none = Robolectric.buildActivity(Finish.class, new Intent().putExtra("index", "null")).setup().get();
        assertEquals("NO WIN THIS TIME", none.winTextView.getText().toString());

        // A touch-down alone starts an animation on OK, before any click is handled.
        f.okButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNotNull("pressing OK dims it", f.okButton.getAnimation());
        f.okButton.performClick();
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The new round is built from the intent OK started and begins with no picks and the
        // picking title.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(0, a.selectedCount);
        assertEquals("Select 6 Number", a.tableTitle.getText().toString());
    }
}
