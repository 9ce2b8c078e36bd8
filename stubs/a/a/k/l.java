package a.a.k;

import android.app.Activity;

/**
 * Stand-in for the obfuscated support-library activity base that the three screens extend.
 * Nothing of its own is called: android.app.Activity does the work.
 */
public class l extends Activity {
}
