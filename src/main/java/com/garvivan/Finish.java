package com.garvivan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Finish extends AppCompatActivity {

    public Context context;

    public Button okButton;

    public TextView winTextView;

    public String winPrefix = "YOU WON ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finish);

        context = this;

        String prize = getIntent().getStringExtra("index");

        winTextView = findViewById(R.id.win_txt);

        // The extra is compared against the literal text "null", so a missing extra makes prize
        // null and this call throws; callers must always pass the extra.
        if (!prize.equals("null"))
        {
            // winPrefix is an instance field, so appending here happens once per activity
            // instance; the label keeps its layout text when prize is "null".
            winPrefix += prize;
            winTextView.setText(winPrefix);
        }

        okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity( new Intent(context, MainActivity.class));
            }
        });
        okButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                animateTouch(v, event);
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the dim animation runs.
                return false;
            }
        });

    }


    // Dims the button while pressed and restores it on release
    private void animateTouch(View v, MotionEvent event)
    {
        AlphaAnimation anim;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Equal start and end alpha with fill-after holds the button at 0.2 rather than
            // fading; ACTION_UP below restores full opacity.
            anim = new AlphaAnimation(0.2f, 0.2f);
            anim.setFillAfter(true);
            v.startAnimation(anim);
        }else if (event.getAction() == MotionEvent.ACTION_UP) {
            anim = new AlphaAnimation(1f, 1f);
            anim.setFillAfter(true);
            v.startAnimation(anim);
        }
    }
}
