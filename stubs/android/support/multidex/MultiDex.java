// Stand-in for the multidex support library: nothing to install on API 21 and up; see README.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
