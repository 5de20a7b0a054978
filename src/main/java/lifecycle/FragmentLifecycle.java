/*
 * Declares the calls a fragment delegate receives: the standard Fragment lifecycle from attach to
 * destroy, plus onInitialize, onPostCreate, bindViews with the created view and saved state, and
 * an isAdded query. The interface itself fixes no order for these calls.
 */
package lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The Fragment lifecycle plus the setup steps a delegate needs: state restore, view binding and an
 * added check.
 */
public interface FragmentLifecycle {

    void onInitialize();

    void onPostCreate(@Nullable Bundle savedInstanceState);

    void onAttach(@NonNull Context context);

    void bindViews(@Nullable View view, @Nullable Bundle savedInstanceState);

    boolean isAdded();

    void onCreate(@Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(@NonNull Bundle outState);

    void onDestroyView();

    void onDestroy();

}
