/*
 * Sends an HTTP request with name/value pairs encoded as application/x-www-form-urlencoded. With
 * POST the pairs are written in the body; otherwise they are appended to the URL's query. The
 * whole response is read as UTF-8 text, and any exception during encoding, connecting or reading
 * yields null instead.
 */
package brinoria.com.kurtineckdesigns.json;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Calls a URL with form-encoded pairs: method 1 posts them, any other method sends them as a GET
 * query. Returns the response body, or null when the call fails.
 */
public class ServiceHandler {
    /**
     * Any other method value, such as 0 or 2, is treated as GET.
     */
    public final static int POST = 1;

    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            // params must not be null. A pair with a null name or value makes encode throw, which
            // ends in the null result.
            for (NameValuePair pair : params) {
                // The separator goes before every pair but the first. For example, ("a","1") and
                // ("b","x y") give "a=1&b=x+y".
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            if (method != POST && form.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // doOutput must be set before the output stream is opened, or no body can be sent.
            if (method == POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            // HttpURLConnection throws here for error statuses such as 404, so those also end in
            // null rather than an error page.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                return body.toString("UTF-8");
            } finally {
                // Runs whether the read succeeds or throws, before the result or the null is
                // returned.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
