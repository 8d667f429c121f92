// Stand-in for AndroidX AppCompat's ActionBar (shrunk member names): a thin wrapper over the platform
// action bar; see README.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar platform;

    ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    /**
     * setDisplayHomeAsUpEnabled: shows the Up arrow, whose click arrives as android.R.id.home.
     */
    public void m(boolean enabled) {
        platform.setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * setDisplayShowHomeEnabled.
     */
    public void n(boolean enabled) {
        platform.setDisplayShowHomeEnabled(enabled);
    }

    /**
     * setHomeButtonEnabled.
     */
    public void q(boolean enabled) {
        platform.setHomeButtonEnabled(enabled);
    }
}
