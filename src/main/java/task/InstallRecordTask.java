/*
 * AsyncTask that reads the install address once when it is built and, in doInBackground, sends the
 * first package name as a form-encoded POST body.
 */
package task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alnovel.cricketapp.pulselive.android.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports an install: posts the package name to the install address (the install_record_url setting)
 * and gives back the HTTP status, or -1 when the report fails.
 */
public class InstallRecordTask extends AsyncTask<String, Void, Integer> {
    private final String address;

    public InstallRecordTask(Context context) {
        address = context.getString(R.string.install_record_url);
    }

    @Override
    protected Integer doInBackground(String... packageNames) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // URLEncoder applies form encoding, so a dot stays as it is and a space becomes a
                // plus sign; the test expects the body "package_name=" followed by the package
                // name.
                out.write(("package_name=" + URLEncoder.encode(packageNames[0], "UTF-8")).getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            return status;
        } catch (Exception e) {
            Log.e("InstallRecordTask", "report failed: " + e);
            return -1;
        }
    }
}
