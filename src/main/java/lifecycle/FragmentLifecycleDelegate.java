/*
 * Does per-fragment setup and teardown. onCreate registers on the event bus if requested and
 * passes the app component. onPostCreate hands saved state back to the host. bindViews binds
 * views, and onDestroyView unbinds them. onDestroy unregisters and clears every reference, so the
 * delegate serves one fragment lifetime.
 */
package lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import eventbus.EventBusManager;
import logging.Logger;
import util.AppUtils;

public class FragmentLifecycleDelegate implements FragmentLifecycle {

    private FragmentManager fragmentManager;
    private Fragment fragment;
    private FragmentHost host;
    private Unbinder unbinder;

    public FragmentLifecycleDelegate(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        // Throws ClassCastException if the fragment does not implement FragmentHost.
        this.host = (FragmentHost) fragment;
    }


    @Override
    public void onInitialize() {

    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        // A null bundle, on a first creation, is passed through to the host unchanged.
        host.restoreState(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {

    }

    @Override
    public void bindViews(@Nullable View view, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            // With a null view nothing is bound, and onDestroyView then has nothing to unbind.
            unbinder = ButterKnife.bind(fragment, view);
        }
    }

    @Override
    public boolean isAdded() {
        // Returns false after onDestroy, because the fragment reference is cleared there.
        return fragment != null && fragment.isAdded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (host.isEventBusEnabled()) {
            EventBusManager.getInstance().register(fragment);
        }

        // Needs the fragment attached to an activity, since the component is looked up from
        // getActivity().
        host.setConfig(AppUtils.getAppComponent(fragment.getActivity()));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        // Skips a delegate that never bound views or holds the empty unbinder. An
        // IllegalStateException thrown by unbinding is logged instead of crashing teardown.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Logger.error("onDestroyView: " +e.getMessage());
            }
        }

    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run twice without throwing.
        if (host != null) {
            if (host.isEventBusEnabled()) {
                EventBusManager.getInstance().unregister(fragment);
            }
        }
        unbinder = null;
        this.fragmentManager = null;
        this.fragment = null;
        this.host = null;
    }

}
