/*
 * Builds the score table rows, one per ScoreItem, each showing the match label and the prize
 * label. Highlighted items get the clicked background, white text and a blinking animation. Other
 * items use the plain background and the primary dark colour.
 */
package app.game;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvivan.R;

public class ScoreAdapter extends ArrayAdapter<ScoreItem> {
    public Context context;
    public ScoreItem[] items;
    public LinearLayout matchLayout;
    public TextView nMatchView;
    public TextView pMatchView;

    public ScoreAdapter(Context context, ScoreItem[] data) {
        // The resource id -1 is passed because getView inflates its own layout instead of relying
        // on ArrayAdapter's default row view.
        super(context, -1, data);
        this.context = context;
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is ignored, so a new row is inflated on every call. The three view fields
        // therefore refer only to the most recently built row.
        view = inflater.inflate(R.layout.score_card, parent, false);

        matchLayout = view.findViewById(R.id.match);
        nMatchView = view.findViewById(R.id.n_match_txt);
        pMatchView = view.findViewById(R.id.p_match_txt);

        // position indexes items directly; this is the same array handed to ArrayAdapter, so the
        // row count and the data agree.
        nMatchView.setText(items[position].nMatch);
        pMatchView.setText(items[position].pMatch);

        if (items[position].highlighted) {
            matchLayout.setBackground(context.getResources().getDrawable(R.drawable.number_bg_clicked));
            nMatchView.setTextColor(Color.WHITE);
            pMatchView.setTextColor(Color.WHITE);
            Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.blink_r);
            matchLayout.startAnimation(fadeIn);
        } else {
            matchLayout.setBackground(context.getResources().getDrawable(R.drawable.number_bg));
            nMatchView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            pMatchView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
        return view;
    }
}
