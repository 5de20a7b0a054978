/*
 * Hooks for application-wide setup: attaching to the base context, and the app's creation and
 * destruction.
 */
package lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface AppLifecycleListener {

    void attachContext(@NonNull Context context);

    void onAppCreate(@NonNull Application application);

    void onAppDestroy(@NonNull Application application);

}
