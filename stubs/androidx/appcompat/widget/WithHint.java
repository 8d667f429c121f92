// Stand-in for AndroidX AppCompat's WithHint: a view that carries a hint for the text fields inside it; see README.
package androidx.appcompat.widget;

public interface WithHint {
    CharSequence getHint();
}
