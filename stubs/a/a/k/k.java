package a.a.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/**
 * Stand-in for the obfuscated support-library alert dialog: its builder a_2 hands on to the
 * platform's AlertDialog.
 */
public class k {

    public static class a_2 {
        public final AlertController.b_2 a_4 = new AlertController.b_2();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Builds the dialog from a_4 and shows it. */
        public void a() {
            new AlertDialog.Builder(context)
                    .setMessage(a_4.f)
                    .setPositiveButton(a_4.i, a_4.k)
                    .setCancelable(a_4.r)
                    .show();
        }
    }
}
