/*
 * Describes what a fragment must implement for FragmentLifecycleDelegate, which casts the fragment
 * to this type. The delegate asks whether to use the event bus, restores saved state through it
 * and gives it the app component. Members the delegate does not call are also declared here.
 */
package lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.ExtrasCache;
import app.di.AppComponent;

public interface FragmentHost {

    boolean isEventBusEnabled();

    View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @NonNull
    ExtrasCache<String, Object> getExtras();

    void setConfig(@NonNull AppComponent component);

    void restoreState(@Nullable Bundle savedInstanceState);

}
