/*
 * Clears the current selection, then picks six distinct random cells of the 6×6 grid, toggling
 * each one through MainActivity.toggleNumber.
 */
package app.game;

import android.view.View;

import com.garvivan.MainActivity;

import java.util.Random;

public class LuckyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LuckyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSelection();
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            int row;
            int col;

            // Redraws until it finds a cell not already marked in selected, so the six picks
            // differ as long as toggleNumber sets that flag.
            do {
                row = random.nextInt(6);
                col = random.nextInt(6);
            } while (activity.selected[row][col]);
            MainActivity.toggleNumber(activity, row, col);
        }
    }
}
