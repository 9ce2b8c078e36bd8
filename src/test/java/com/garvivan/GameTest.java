package com.garvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private MainActivity game() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Taps the cell that shows number n (1 to 36). */
    private static void tap(MainActivity a, int n) {
        a.numberCells[(n - 1) / 6][(n - 1) % 6].performClick();
    }

    @Test
    public void pickingSelectsAtMostSixAndDeselects() {
        MainActivity a = game();
        assertEquals("36", a.numberLabels[5][5].getText().toString());
        for (int n = 1; n <= 7; n++) {
            tap(a, n);
        }
        assertEquals(6, a.selectedCount);
        assertFalse("the seventh tap is ignored", a.selected[1][0]);
        assertTrue(a.selected[0][5]);
        assertEquals(Color.WHITE, a.numberLabels[0][5].getCurrentTextColor());

        tap(a, 6);
        assertEquals(5, a.selectedCount);
        assertFalse(a.selected[0][5]);
        assertEquals(Color.BLACK, a.numberLabels[0][5].getCurrentTextColor());
    }
}
