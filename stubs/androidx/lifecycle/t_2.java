// Stand-in for AndroidX Lifecycle's OnLifecycleEvent (shrunk to t_2): names the event a method handles; see README.
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface t_2 {
    h_2.b_2 value();
}
