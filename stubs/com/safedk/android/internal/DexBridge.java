// Stand-in for SafeDK's DexBridge: the application start hook does nothing; see README.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
