// Stand-in for AndroidX Core's NotificationCompat.BigTextStyle (shrunk to b0.k_2): the long text a
// notification shows when expanded; see README.
package b0;

public class k_2 {
    CharSequence bigText;

    public k_2 d(CharSequence bigText) {
        this.bigText = bigText;
        return this;
    }
}
