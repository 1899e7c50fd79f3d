// Stand-in for the Tapjoy ad SDK's connect core (an ad service, not rebuilt here): connects and
// sends the user id by HTTP to the host in its setting.
package com.tapjoy;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class f_2 {
    // The service's base URL, ending in "/" (a setting).
    public static volatile String host;
    public static String sdkKey;
    public static volatile boolean connected;
    // The publisher's user id.
    public static String A;
    // Set once a failed user id request has been retried.
    public static boolean j;
    // Set when the user id could not be sent.
    public static boolean i;
    public static final Net g = new Net();

    public static boolean L() {
        return connected;
    }

    // Unset, the host is "": a URL made from it is malformed, so nothing is sent.
    public static String z() {
        return host == null ? "" : host;
    }

    public static Map<String, String> H() {
        HashMap<String, String> params = new HashMap<>();
        if (sdkKey != null) params.put("sdk_key", sdkKey);
        if (A != null) params.put("publisher_user_id", A);
        return params;
    }

    // Whether the service's answer tells of success.
    public static boolean i(String response) {
        try {
            return new JSONObject(response).optBoolean("success");
        } catch (JSONException e) {
            return false;
        }
    }

    // Sets the user id and sends it; the listener is not told by this stand-in.
    public static void R(String userId, Object listener) {
        A = userId;
        new ads.content.UserIdSetter().run();
    }

    // Connects; null on success, else the reason.
    public static String connect(Context c, String key, Hashtable options) {
        sdkKey = key;
        String response = g.c(z() + "connect?", H()).d;
        connected = response != null && i(response);
        if (connected) return null;
        return response == null ? "Service not reached" : "Connect refused: " + response;
    }

    public static class Net {
        // GET with the params as query; the reply's body is null when the host gives none.
        public Reply c(String url, Map<String, String> params) {
            StringBuilder query = new StringBuilder(url);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (query.charAt(query.length() - 1) != '?') query.append('&');
                query.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(query.toString()).openConnection();
                try {
                    if (conn.getResponseCode() >= 400) return new Reply(null);
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    return new Reply(out.toString(StandardCharsets.UTF_8));
                } finally {
                    conn.disconnect();
                }
            } catch (IOException e) {
                // A host that cannot be reached once connected means the connection is lost.
                if (connected) {
                    connected = false;
                    ads.content.Observables.shared.notifyObservers(null);
                }
                return new Reply(null);
            }
        }
    }

    public static class Reply {
        public final String d;

        public Reply(String d) {
            this.d = d;
        }
    }
}
