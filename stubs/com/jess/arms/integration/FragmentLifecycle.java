package com.jess.arms.integration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cache.CacheKeys;
import lifecycle.FragmentHost;
import lifecycle.FragmentLifecycleDelegate;

/**
 * Stand-in for the MVP framework's (com.jess.arms) fragment lifecycle callbacks: each FragmentHost
 * fragment gets a FragmentLifecycleDelegate, kept in the fragment's extras, and every lifecycle step
 * is handed to it.
 */
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    private static final String DELEGATE_KEY = CacheKeys.keyFor(FragmentLifecycleDelegate.class.getName());

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        if (f instanceof FragmentHost) {
            FragmentLifecycleDelegate delegate = fetchDelegate(f);
            if (delegate == null || !delegate.isAdded()) {
                delegate = new FragmentLifecycleDelegate(fm, f);
                ((FragmentHost) f).getExtras().put(DELEGATE_KEY, delegate);
            }
            delegate.onAttach(context);
        }
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.bindViews(v, savedInstanceState);
        }
    }

    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.onPostCreate(savedInstanceState);
        }
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.onDestroyView();
        }
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentLifecycleDelegate delegate = fetchDelegate(f);
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // This only drops the delegate, so no detach step reaches it; the framework's callback
        // first calls the delegate's onDetach and then removes it.
        if (f instanceof FragmentHost) {
            ((FragmentHost) f).getExtras().remove(DELEGATE_KEY);
        }
    }

    private FragmentLifecycleDelegate fetchDelegate(Fragment f) {
        if (f instanceof FragmentHost) {
            return (FragmentLifecycleDelegate) ((FragmentHost) f).getExtras().get(DELEGATE_KEY);
        }
        return null;
    }
}
