/*
 * Describes what an activity must implement for ActivityLifecycleDelegate, which casts the
 * activity to this type: whether to use the event bus, and where to receive the app component.
 */
package lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.ExtrasCache;
import app.di.AppComponent;

public interface ActivityHost {

    @NonNull
    ExtrasCache<String, Object> getExtras();

    boolean isEventBusEnabled();

    int getContentLayoutId(@Nullable Bundle savedInstanceState);

    void restoreState(@Nullable Bundle savedInstanceState);

    boolean isInitialized();

    void setConfig(@NonNull AppComponent component);

}
