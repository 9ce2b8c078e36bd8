/*
 * Starts a round once at least six numbers are chosen. It switches the panels, copies each picked
 * cell's number into matchNumbers and the ball labels, and starts a fresh RollTimer. With fewer
 * picks it shows a dismissible dialog instead.
 */
package app.game;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import app.xml.TextUtil;

import com.garvivan.MainActivity;
import com.garvivan.R;

public class StartClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public StartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The loop below writes one matchNumbers entry per selected cell, so each marked cell
        // needs a slot in matchNumbers and ballTexts.
        if (activity.selectedCount >= 6) {
            activity.numberPanel.setVisibility(View.GONE);
            activity.resultsPanel.setVisibility(View.VISIBLE);
            activity.luckPanel.setVisibility(View.GONE);
            activity.pResultPanel.setVisibility(View.VISIBLE);


            activity.main2NumberText.setVisibility(View.VISIBLE);
            activity.tableTitle.setText("Score Table");
            for (int index = 0, row = 0; row < activity.selected.length; row++) {
                for (int col = 0; col < activity.selected[row].length; col++) {
                    if (activity.selected[row][col]) {
                        // Numbers are row-major and 1-based, with selected.length used as the row
                        // width. On a 6×6 grid, row 2 col 3 gives 2*6+3+1 = 16.
                        activity.matchNumbers[index] = row * activity.selected.length + col + 1;
                        activity.ballTexts[index].setText(TextUtil.startBuilder("").append(activity.matchNumbers[index]).toString());
                        index++;
                    }
                }
            }
            activity.startButton.setVisibility(View.GONE);
            activity.startFakeRoll();
            Animation anim = AnimationUtils.loadAnimation(activity.context, R.anim.blink);

            // Cancelling any earlier timer stops two timers from advancing the same stepCount.
            if (activity.roll != null) activity.roll.cancel();
            // 192000 ms at 1500 ms per tick allows about 128 ticks. Starting from step 0, the
            // seventh draw lands on tick 60 and the finish step on tick 61, so the finish path
            // normally cancels the timer first.
            activity.roll = new RollTimer(activity, 192000, 1500, anim).start();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setMessage("You must choose six numbers exactly");
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            builder.setPositiveButton("OK", onClickListener);
            builder.setCancelable(true);
            builder.show();
        }
    }
}
