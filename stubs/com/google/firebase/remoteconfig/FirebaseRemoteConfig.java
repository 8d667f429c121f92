// Stand-in for Firebase Remote Config: fetches one JSON object of string values from the address in the
// system property "remoteconfig.url" and activates it; see README.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static final String URL_PROPERTY = "remoteconfig.url";

    private static FirebaseRemoteConfig instance;

    // Background executor: settings and fetches run on it one after another.
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remoteconfig");
        thread.setDaemon(true);
        return thread;
    });

    volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            this.settings = settings;
            return null;
        });
    }

    // The task fails when the address is not set, the fetch fails or the body is not
    // a JSON object whose values are all strings; the active values then stay as they were.
    public Task<Boolean> fetchAndActivate() {
        // Every call fetches anew, because the minimum fetch interval in the settings is not
        // applied, unlike Remote Config, which throttles fetches.
        return Tasks.call(executor, () -> {
            String address = System.getProperty(URL_PROPERTY);
            if (address == null || address.isEmpty()) {
                throw new IllegalStateException("System property " + URL_PROPERTY + " is not set");
            }
            active = parse(fetch(address));
            // This is always true, whereas Remote Config answers false when the fetched values had
            // already been activated by an earlier call.
            return true;
        });
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // These timeouts are fixed at 5000 ms; the fetch timeout in the settings is not used,
        // unlike Remote Config, whose fetches follow it.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch answered " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, String> parse(String body) throws JSONException {
        JSONTokener tokener = new JSONTokener(body);
        Object value = tokener.nextValue();
        if (!(value instanceof JSONObject) || tokener.nextClean() != 0) {
            throw new JSONException("Remote config is not one JSON object");
        }
        JSONObject object = (JSONObject) value;
        Map<String, String> values = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object entry = object.get(key);
            if (!(entry instanceof String)) {
                throw new JSONException("Remote config value of " + key + " is not a string");
            }
            values.put(key, (String) entry);
        }
        return Collections.unmodifiableMap(values);
    }
}
