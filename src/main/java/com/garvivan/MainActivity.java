/*
 * Runs the number-picking game screen. onCreate builds a 6x6 grid of cells labelled 1 to 36, fills
 * a seven-row prize table from PrizeTier, and hands this activity to the click-listener objects.
 * toggleNumber lets the player hold at most six picks. Draws come from availableNumbers, which
 * stores 0 to 35 and returns values shifted up by one. drawFromPool removes each number it
 * returns, while drawRandomNumber leaves the pool unchanged. checkMatch compares rolledNumber with
 * the first six matchNumbers and moves the prize highlight up one row per hit. onPostResume puts
 * the screen back into its selection state each time the activity resumes.
 */
package com.garvivan;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.game.LuckyClickListener;
import app.game.NumberClickListener;
import app.game.ScoreAdapter;
import app.game.ScoreItem;
import app.game.PrizeTier;
import app.game.StartClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Indexed [row y][column x]; the cell at (y, x) is labelled y*6+x+1, so (2, 3) shows 16.
     */
    public LinearLayout[][] numberCells = new LinearLayout[6][6];

    public TextView mainNumberText, main2NumberText;

    public ImageView[] ballImages = new ImageView[6];

    public TextView[] ballTexts = new TextView[6];

    public ImageView[] resultImages = new ImageView[7];

    public TextView[] resultTexts = new TextView[7];

    public LinearLayout[] rowLayouts = new LinearLayout[6];

    public LinearLayout numberPanel, resultsPanel, pResultPanel, luckPanel;

    public TextView[][] numberLabels = new TextView[6][6];

    /**
     * Must stay in step with selectedCount; toggleNumber and clearSelection always update both
     * together.
     */
    public boolean[][] selected = new boolean[6][6];

    public ScoreItem[] scoreItems = new ScoreItem[7];

    public ListView scoreList;

    public int selectedCount = 0;

    public Button startButton, luckyButton;

    /**
     * checkMatch reads only entries 0 to 5 of these seven.
     */
    public int[] matchNumbers = new int[7];

    /**
     * resultIndex is the scoreItems row that the next hit highlights; it counts down from 6 and
     * onPostResume sets it back to 6.
     */
    public int drawCount = 0, stepCount = 0, resultIndex = 6;

    public Context context;

    public int rolledNumber;

    public TextView tableTitle;

    /**
     * Holds values 0 to 35; the draw methods add one, which matches the 1 to 36 cell labels.
     */
    public List<Integer> availableNumbers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        context = this;

        tableTitle = findViewById(R.id.table_title);
        luckPanel = findViewById(R.id.luck_panel);
        luckyButton = findViewById(R.id.lucky_btn);
        luckyButton.setOnClickListener(new LuckyClickListener(this));


        numberPanel = findViewById(R.id.number_panel);

        // num runs on across rows, so labels are numbered row by row from 1 to 36.
        int num = 1;
        for (int y = 0; y < numberCells.length; y++) {

            rowLayouts[y] = new LinearLayout(this);

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            rowLayouts[y].setLayoutParams(rowParams);

            rowLayouts[y].setOrientation(LinearLayout.HORIZONTAL);

            rowLayouts[y].setId(y+100);

            for (int x = 0; x < numberCells[y].length; x++) {
                numberCells[y][x] = (LinearLayout) getLayoutInflater().inflate(R.layout.number, null);

                // Cells are 32 dp square, converted to pixels for this display's density.
                int width = dpToPx(32, this);
                int height = dpToPx(32, this);

                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(width, height);
                cellParams.setMargins(5, 5, 5, 5);

                numberCells[y][x].setLayoutParams(cellParams);

                numberCells[y][x].setId(x * y + 1000);

                numberLabels[y][x] = numberCells[y][x].findViewById(R.id.num_txt);

                numberLabels[y][x].setId(x * y + 10000);

                numberLabels[y][x].setText(""+num);
                num++;

                // Each listener gets its own (y, x), so a click can be traced back to its cell in
                // selected and numberCells.
                numberCells[y][x].setOnClickListener(new NumberClickListener(this,y,x));

                rowLayouts[y].addView(numberCells[y][x]);
            }

            numberPanel.addView(rowLayouts[y]);

        }


        // Prize rows: MATCH 6, MATCH 5 BONUS, then MATCH 5 down to MATCH 1
        for (int s = 0; s < scoreItems.length; s++) {
            // Builds the rows from top to bottom. PrizeTier must have at least seven constants
            // because s=0 reads values()[6]. Underscores are stripped from the constant's name for
            // display.
            switch(s){
                case 0:
                    // s=0 gives id 6, label "MATCH 6" and tier index 6.
                    scoreItems[s] = new ScoreItem(scoreItems.length-1-s,
                            new StringBuilder("MATCH ").append(scoreItems.length-1-s).toString(),
                            new StringBuilder("").append(PrizeTier.values()[scoreItems.length-1-s].toString().replace("_","")).toString());
                    break;

                case 1:
                    // s=1 gives id 5, label "MATCH 5 BONUS" and tier index 5.
                    scoreItems[s] = new ScoreItem(scoreItems.length-1-s,
                            new StringBuilder("MATCH ").append(scoreItems.length-1-s).append(" BONUS").toString(),
                            new StringBuilder("").append(PrizeTier.values()[scoreItems.length-1-s].toString().replace("_","")).toString());
                    break;

                default:
                    // For s=2..6, the match count is length-s (5 down to 1), while the tier index
                    // stays length-1-s (4 down to 0). For example, s=2 gives "MATCH 5" with tier
                    // 4, and s=6 gives "MATCH 1" with tier 0.
                    scoreItems[s] = new ScoreItem(scoreItems.length-s,
                            new StringBuilder("MATCH ").append(scoreItems.length-s).toString(),
                            new StringBuilder("").append(PrizeTier.values()[scoreItems.length-1-s].toString().replace("_","")).toString());
                    break;

            }

        }


        resultsPanel = findViewById(R.id.results_panel);
        scoreList = findViewById(R.id.list_score);
        scoreAdapter = new ScoreAdapter(this, scoreItems);
        scoreList.setAdapter(scoreAdapter);

        // Pool value i stands for label i+1.
        for (int i = 0; i < 36;i++)
        {
            availableNumbers.add(i);
        }

        ballTexts[0] = findViewById(R.id.ball_p_r_txt1);
        ballTexts[1] = findViewById(R.id.ball_p_r_txt2);
        ballTexts[2] = findViewById(R.id.ball_p_r_txt3);
        ballTexts[3] = findViewById(R.id.ball_p_r_txt4);
        ballTexts[4] = findViewById(R.id.ball_p_r_txt5);
        ballTexts[5] = findViewById(R.id.ball_p_r_txt6);

        // checkMatch pairs ballImages[i] with matchNumbers[i].
        ballImages[0] = findViewById(R.id.ball_p_r_img1);
        ballImages[1] = findViewById(R.id.ball_p_r_img2);
        ballImages[2] = findViewById(R.id.ball_p_r_img3);
        ballImages[3] = findViewById(R.id.ball_p_r_img4);
        ballImages[4] = findViewById(R.id.ball_p_r_img5);
        ballImages[5] = findViewById(R.id.ball_p_r_img6);

        // The seventh slot of the result arrays uses the B views.
        resultTexts[0] = findViewById(R.id.ball_r_r_txt1);
        resultTexts[1] = findViewById(R.id.ball_r_r_txt2);
        resultTexts[2] = findViewById(R.id.ball_r_r_txt3);
        resultTexts[3] = findViewById(R.id.ball_r_r_txt4);
        resultTexts[4] = findViewById(R.id.ball_r_r_txt5);
        resultTexts[5] = findViewById(R.id.ball_r_r_txt6);
        resultTexts[6] = findViewById(R.id.ball_r_r_txtB);

        resultImages[0] = findViewById(R.id.ball_r_r_img1);
        resultImages[1] = findViewById(R.id.ball_r_r_img2);
        resultImages[2] = findViewById(R.id.ball_r_r_img3);
        resultImages[3] = findViewById(R.id.ball_r_r_img4);
        resultImages[4] = findViewById(R.id.ball_r_r_img5);
        resultImages[5] = findViewById(R.id.ball_r_r_img6);
        resultImages[6] = findViewById(R.id.ball_r_r_imgB);

        mainNumberText = findViewById(R.id.main_r_number_txt);
        main2NumberText = findViewById(R.id.main_r2_number_txt);
        pResultPanel = findViewById(R.id.p_result_panel);
        startButton = findViewById(R.id.start_btn);

        startButton.setOnClickListener(new StartClickListener(this));

    }


    public ScoreAdapter scoreAdapter;

    // Toggles a number cell, allowing at most 6 selected at once
    public static void toggleNumber(MainActivity context, int y, int x) {

        // Below six picks, a cell toggles either way; at six, only deselecting is allowed, so the
        // count never passes 6.
        if ( context.selectedCount < 6)
        {
            if ( !context.selected[y][x]  )
            {
                context.numberCells[y][x].setBackground(context.getResources().getDrawable(R.drawable.number_bg_clicked));
                context.numberLabels[y][x].setTextColor(Color.WHITE);
                context.selected[y][x] = true;
                context.selectedCount++;

            }else
            if ( context.selectedCount > 0 ){
                context.numberCells[y][x].setBackground(context.getResources().getDrawable(R.drawable.number_bg));
                context.numberLabels[y][x].setTextColor(Color.BLACK);
                context.selected[y][x] = false;
                context.selectedCount--;
            }else
                return;

        }else
        if (  context.selected[y][x]  ){

            context.numberCells[y][x].setBackground(context.getResources().getDrawable(R.drawable.number_bg));
            context.numberLabels[y][x].setTextColor(Color.BLACK);
            context.selected[y][x] = false;
            context.selectedCount--;
        }else
            return;

        Log.e("click", new StringBuilder("----------------------------------- ").append(context.selectedCount).append(" -----------------------------------------------").toString());
    }

    /**
     * applyDimension multiplies dp by the display density, and the cast truncates the result. For
     * example, 32 dp at density 2.0 gives 64 px.
     */
    public final int dpToPx(float dp, Context context){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The running roll's timers: a new roll cancels the last ones, and onDestroy cancels both.
     */
    public CountDownTimer fakeRoll, roll;

    /**
     * Cancelling the previous timer first keeps only one fake roll ticking.
     */
    public void startFakeRoll(){
        // The roughly eleven-day length acts as an endless timer ticking every 100 ms, until a new
        // roll replaces it or the screen is destroyed.
        if (fakeRoll != null) fakeRoll.cancel();
        fakeRoll = new CountDownTimer(1000000000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Because drawRandomNumber does not remove its pick, the ticker only flashes
                // numbers still left in the pool.
                int number = drawRandomNumber();
                Log.e("resultRoll fake", new StringBuilder("-------------------------------------------- ").append(number).append(" -----------------------------------------").toString());

                main2NumberText.setText(""+number);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }


    /**
     * Resets the look and state of all 36 cells.
     */
    public final void clearSelection(){

        for (int y = 0; y < selected.length; y++) {
            for (int x = 0; x < selected[y].length; x++) {
                numberCells[y][x].setBackground(getResources().getDrawable(R.drawable.number_bg));
                numberLabels[y][x].setTextColor(Color.BLACK);
                selected[y][x] = false;
                // Set on every pass but ends at 0, the same as setting it once.
                selectedCount = 0;
            }
        }
    }


    /**
     * Picks a uniform position in the pool and returns that value plus one, so the result is 1 to
     * 36. On an empty pool, nextInt(0) throws IllegalArgumentException.
     */
    public final int drawRandomNumber(){
        Random random = new Random();
        int number = random.nextInt(availableNumbers.size());
        return availableNumbers.get(number)+1;
    }

    // Draws a number and removes it from the pool
    public final int drawFromPool() {

        Random random = new Random();

        Log.e("numList.size", new StringBuilder("----------------------------- ").append(availableNumbers.size()).append(" ------------------------------------").toString());

        int index = random.nextInt(availableNumbers.size());

        int number = availableNumbers.get(index);
        // index is a primitive int, so this removes by position, not by value. For example, with a
        // pool of [0, 1, 2] and index 1, value 1 is removed and 2 is returned.
        availableNumbers.remove(index);

        return number+1;
    }

    /**
     * Each hit advances the highlight by one row.
     */
    public final void checkMatch(){
        for (int i = 0; i < 6; i++) {
            // If a number appears more than once in matchNumbers, one roll counts as several hits.
            if ( rolledNumber == matchNumbers[i]) {
                ballImages[i].setBackground(getResources().getDrawable(R.drawable.ball));

                for (int s = 0; s < scoreItems.length; s++) {
                    scoreItems[s].highlighted = false;
                }

                // Starting from 6, the first hit highlights "MATCH 1", the second "MATCH 2", and
                // so on. The sixth hit reaches row 1, "MATCH 5 BONUS".
                scoreItems[resultIndex].highlighted = true;
                resultIndex--;
                // A fresh adapter makes the list redraw with the new highlight flags.
                scoreAdapter = new ScoreAdapter(context, scoreItems);
                scoreList.setAdapter(scoreAdapter);
            }
        }
    }

    @Override
    public void onPostResume() {
        // Runs after onCreate and again on every return to this screen, so each visit starts with
        // the grid shown, the result views hidden and no picks.
        numberPanel.setVisibility(View.VISIBLE);
        resultsPanel.setVisibility(View.GONE);
        luckPanel.setVisibility(View.VISIBLE);
        pResultPanel.setVisibility(View.GONE);
        main2NumberText.setVisibility(View.GONE);
        mainNumberText.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        tableTitle.setText("Select 6 Number");
        clearSelection();

        selectedCount = 0;
        drawCount = 0;
        stepCount = 0;
        resultIndex = 6;

        // Calls super after the views and counters are reset.
        super.onPostResume();
    }

    @Override
    public void onDestroy() {
        // Stops both timers so their onTick callbacks do not touch views after the activity is
        // gone.
        if (fakeRoll != null) fakeRoll.cancel();
        if (roll != null) roll.cancel();
        super.onDestroy();
    }
}
