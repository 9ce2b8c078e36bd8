/*
 * One listener exists per grid cell; it remembers the cell's row and column and forwards each
 * click to MainActivity.toggleNumber for that cell.
 */
package app.game;

import android.view.View;

import com.garvivan.MainActivity;

public class NumberClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int row;
    public final int col;

    public NumberClickListener(MainActivity activity, int row, int col) {
        this.activity = activity;
        this.row = row;
        this.col = col;
    }

    @Override
    public void onClick(View v) {
        MainActivity.toggleNumber(activity, row, col);
    }
}
