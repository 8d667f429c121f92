// Stand-in for a shrunk AndroidX helper (androidx.activity.b_2) that starts a StringBuilder; see README.
package androidx.activity;

public class b_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
