package com.galretra.development;

import androidx.lifecycle.g_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.q_2;

public class AppOpenAdManager_LifecycleAdapter implements g_2 {
    public final AppOpenAdManager manager;

    @Override // androidx.lifecycle.g_2
    public void a(l_2 owner, h_2.b_2 event, boolean onAny, q_2 logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored; only ON_START is forwarded.
        if (onAny) {
            return;
        }
        if (event == h_2.b_2.ON_START) {
            if (hasLogger) {
                // record the call and skip it if onStart was already dispatched
                Integer calls = logger.b.get("onStart");
                // Bit 1 of the stored value marks onStart as dispatched: the first call stores 1
                // and proceeds, and later calls with the same logger return.
                int mask = calls != null ? calls : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                logger.b.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.manager.onStart();
        }
    }

    public AppOpenAdManager_LifecycleAdapter(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }
}
