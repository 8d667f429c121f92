// Stand-in for SafeDK's FirebaseCloudMessagingNetworkBridge: passes the connection's input stream through;
// see README.
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public final class FirebaseCloudMessagingNetworkBridge {
    private FirebaseCloudMessagingNetworkBridge() {
    }

    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
