/*
 * Stores two activity-lifecycle callback objects into fields of a BaseInjectTarget, overwriting
 * any earlier values.
 */
package lifecycle;

import android.app.Application;

public final class LifecycleCallbackSetter {

    public static void setPrimaryCallbacks(BaseInjectTarget target, Application.ActivityLifecycleCallbacks primaryCallbacks) {
        target.primaryCallbacks = primaryCallbacks;
    }

    public static void setSecondaryCallbacks(BaseInjectTarget target, Application.ActivityLifecycleCallbacks secondaryCallbacks) {
        target.secondaryCallbacks = secondaryCallbacks;
    }
}
