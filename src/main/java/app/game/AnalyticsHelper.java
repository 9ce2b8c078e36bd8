/*
 * Fetches text over HTTP on a background thread and uses the reply to choose the next screen. An
 * empty or failed reply, or one containing the score string resource, opens MainActivity. An http
 * or https address opens that address through ACTION_VIEW. After launching either target,
 * openResult casts the context to Start and finishes it, so the context passed in must be that
 * activity. A reply starting with '#', or an address with another scheme, returns early and leaves
 * the current screen open.
 */
package app.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.garvivan.MainActivity;
import com.garvivan.R;
import com.garvivan.Start;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("ALL")
public class AnalyticsHelper {

    /**
     * Used both to launch the next activity and to close the caller, which is why it is cast to
     * Start at the end of openResult.
     */
    public Context context;

    public AnalyticsHelper(Context context) {
        this.context = context;
    }

    /**
     * The task is a non-static inner class so that onPostExecute can call the outer openResult on
     * the main thread. The address is passed as the first execute argument.
     */
    public class AnalyticsTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... strings) {
            HttpURLConnection conn = null;
            StringBuilder response = new StringBuilder();
            URL url = null;
            try {
                url = new URL(strings[0]);

                conn = (HttpURLConnection) url.openConnection();
                // Only a 200 reply has its body read. Any other code yields an empty string, which
                // openResult handles like no reply.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()), 8192);
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators, so a multi-line reply becomes one
                        // string.
                        response.append(line);
                    }
                    reader.close();
                }

                return response.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
            // This is reached only after an IOException. A null result also leads to MainActivity.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            openResult(s);
        }
    }

    public void openResult(String s){

        if (s == null || s.equals("")) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        } else {
            char[] key = s.toCharArray();
            // key[0] exists here because the null and empty cases were handled above. For example,
            // "#abc" returns before finish(), so the current screen stays.
            if (key[0] == '#') {
                s = s.replace("#", "");
                return;
            }
            else {
                // A reply containing the score text means the game should be shown, rather than
                // being treated as an address.
                if (!s.contains(context.getString(R.string.score))) {

                    String scheme = Uri.parse(s).getScheme();
                    if ("http".equals(scheme) || "https".equals(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(s));
                        context.startActivity(intent);
                    } else {
                        return;
                    }
                }
                else {
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
            }
        }
        ((Start) context).finish();
    }
}
