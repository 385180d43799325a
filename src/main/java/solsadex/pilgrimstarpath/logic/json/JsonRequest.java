/*
 * Fetches one URL on a worker thread and parses the body as a JSON object. doInBackground fills
 * jsonObject, then onPostExecute hands the success flag to events on the main thread. So events
 * must be set before execute, and jsonObject should be read only once OnRequestFinish(true)
 * arrives.
 */
package solsadex.pilgrimstarpath.logic.json;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import solsadex.pilgrimstarpath.logic.events.JsonRequestEvents;

/**
 * Fetches the URL given to execute and parses the answer into jsonObject. events.OnRequestFinish
 * gets false when the fetch or the parse fails.
 */
public class JsonRequest extends AsyncTask<String, Void, Boolean> {

    public JSONObject jsonObject;
    public JsonRequestEvents events;

    @Override
    protected Boolean doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                jsonObject = new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            // Any I/O or JSON error lands here; jsonObject then keeps whatever value it held
            // before.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean fetchedOk) {
        events.OnRequestFinish(fetchedOk);
    }
}
