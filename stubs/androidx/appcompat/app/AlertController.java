package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertController: only its parameter holder b_2 is used.
 */
public class AlertController {

    public static class b_2 {
        /** the message */
        public CharSequence f;
        /** the positive button's text */
        public CharSequence i;
        /** the positive button's listener */
        public DialogInterface.OnClickListener k;
        /** whether the dialog is cancelable */
        public boolean r;
    }
}
