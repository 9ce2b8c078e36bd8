/*
 * Shows a splash screen that spins a ball image and starts a 3-second timer. When the timer
 * finishes, it sends an analytics request for the R.string.analytic resource, but only if an
 * active network exists. onDestroy cancels the timer so the request is not started after the
 * screen is gone.
 */
package com.garvivan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.game.AnalyticsHelper;

public class Start extends AppCompatActivity {

    public AnalyticsHelper analytics;

    public ImageView ballImage;

    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);

        analytics = new AnalyticsHelper(this);

        ballImage = findViewById(R.id.start_ball_img);
        ballImage.startAnimation(rotate);
        // Ticks every 100 ms but does nothing on them; only onFinish, at 3000 ms, acts.
        timer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Only run the analytics request when a network is available
                if (((ConnectivityManager) analytics.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null)
                    analytics.new AnalyticsTask().execute(analytics.context.getString(R.string.analytic));
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer keeps onFinish from firing once the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

}
