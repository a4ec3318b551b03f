/*
 * Makes a blocking HTTP call and returns the response body decoded as UTF-8. Every failure (a
 * non-200 status, a malformed URL, a timeout or an I/O error) becomes null, so a caller needs only
 * a null check. The connection is disconnected in finally on every path.
 */
package solrorel.app.camnangnauan.Untis;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceHandler {
    public final static int GET = 1;

    /**
     * Calls the url and returns the response body, or null when the call fails.
     */
    public String makeServiceCall(String url, int method) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Any method value other than GET (1) sends a POST.
            conn.setRequestMethod(method == GET ? "GET" : "POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Only status 200 counts. A 404, or another 2xx such as 204, returns null without the
            // body being read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
