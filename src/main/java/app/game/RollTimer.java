/*
 * Drives the draw sequence as a countdown whose ticks advance activity.stepCount through a
 * repeating cycle. At step 5 a number is drawn from the activity's pool, animated, written into
 * the next result slot and checked against the player's picks, and then drawCount is raised. Step
 * 8 resets the cycle to 0. Once seven numbers are drawn, the next step 6 opens the Finish screen
 * with the prize text and ends the activity. All this state lives on MainActivity and is shared
 * with it.
 */
package app.game;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import app.xml.TextUtil;

import com.garvivan.Finish;
import com.garvivan.MainActivity;
import com.garvivan.R;

public class RollTimer extends CountDownTimer {
    public final MainActivity activity;
    public final Animation animation;

    public RollTimer(MainActivity activity, long millisInFuture, long countDownInterval, Animation animation) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("tick roll", TextUtil.startBuilder("-----------------------------------counter:")
                .append(activity.stepCount)
                .append("--------------------------------------------").toString());
        // Steps 0–4 and 7 go to default. Step 8 resets without incrementing, so one draw cycle
        // takes nine ticks; at a 1500 ms interval that is 13.5 s per number.
        switch (activity.stepCount) {
            case 5:
                activity.rolledNumber = activity.drawFromPool();
                Log.e("resultRoll true", TextUtil.startBuilder("-------------------------------------- cuntNum: ")
                        .append(activity.drawCount)
                        .append(" ----- ")
                        .append(activity.rolledNumber)
                        .append(" -----------------------------------------")
                        .toString());
                activity.mainNumberText.setText(TextUtil.startBuilder("")
                        .append(activity.rolledNumber)
                        .toString());
                activity.mainNumberText.startAnimation(animation);
                activity.mainNumberText.setVisibility(View.VISIBLE);
                activity.main2NumberText.setVisibility(View.GONE);
                // drawCount can run past the result arrays; the exception is only logged, so the
                // draw still counts.
                try {
                    activity.resultTexts[activity.drawCount].setText(activity.rolledNumber + "");
                    activity.resultImages[activity.drawCount].setBackground(activity.getResources().getDrawable(R.drawable.ball));
                } catch (ArrayIndexOutOfBoundsException e) {
                    Log.e("ArrayException", TextUtil.startBuilder("").append(e.getMessage()).toString());
                }
                // checkMatch runs while drawCount still indexes the number just placed.
                activity.checkMatch();
                activity.drawCount++;
                break;
            case 6: {
                // drawCount reaches 7 only after the seventh step-5 tick.
                if (activity.drawCount == 7) {
                    Intent intent = new Intent(activity.context, Finish.class);
                    // A resultIndex of 6 sends the text "null". Otherwise the entry one past
                    // resultIndex supplies the prize, so a resultIndex of 2 sends
                    // scoreItems[3].pMatch.
                    String prize = activity.resultIndex != 6 ?
                            activity.scoreItems[activity.resultIndex + 1].pMatch : "null";
                    intent.putExtra("index", prize);
                    activity.context.startActivity(intent);
                    activity.finish();
                    cancel();
                }
            }
            // Case 6 has no break, so it falls through here too, whether or not it finished.
            default:
                activity.mainNumberText.setVisibility(View.GONE);
                activity.main2NumberText.setVisibility(View.VISIBLE);
                break;
            case 8:
                Log.e("resultRoll false", "-------------------------------------------- false -----------------------------------------");
                activity.mainNumberText.setVisibility(View.GONE);
                activity.main2NumberText.setVisibility(View.VISIBLE);
                // The return skips the increment below, so the next tick starts again at step 0.
                activity.stepCount = 0;
                return;
        }
        activity.stepCount += 1;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
