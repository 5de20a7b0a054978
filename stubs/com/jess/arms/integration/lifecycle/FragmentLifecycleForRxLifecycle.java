package com.jess.arms.integration.lifecycle;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the MVP framework's (com.jess.arms) fragment callbacks that feed the Rx lifecycle
 * binding. rxlifecycle.SecondaryLifecycle registers it on every activity. An androidx Fragment
 * reports its own lifecycle (it is a LifecycleOwner), which is what the Rx binding follows, so
 * these callbacks have nothing more to pass on.
 */
public class FragmentLifecycleForRxLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
}
