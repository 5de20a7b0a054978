package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Stand-in for RxPermissions: runtime permissions through the platform's own API. A permission
 * already granted (checkSelfPermission) is answered at once; the others are asked for with
 * requestPermissions from a view-less fragment added to the activity, and answered when its
 * onRequestPermissionsResult arrives.
 */
public class RxPermissions {

    private static final String TAG = RxPermissions.class.getName();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits once: whether every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /**
     * Emits one Permission for each permission asked for, then completes.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            // Permissions that are already granted are emitted before those asked of the platform,
            // whatever their order in the call, whereas RxPermissions emits its answers in the
            // order the permissions were passed; for example, (CAMERA not granted, STORAGE
            // granted) gives STORAGE then CAMERA here.
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                answers.add(permissionsFragment().request(missing.toArray(new String[0])));
            }
            return Observable.concat(answers);
        });
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Asks the platform and turns each answer into Permissions.
     */
    public static class PermissionsFragment extends Fragment {

        private final Map<Integer, ReplaySubject<Permission>> pending = new HashMap<>();
        private int nextRequestCode = 1;

        Observable<Permission> request(String[] permissions) {
            int requestCode = nextRequestCode++ & 0xffff;
            ReplaySubject<Permission> answer = ReplaySubject.create();
            pending.put(requestCode, answer);
            requestPermissions(permissions, requestCode);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ReplaySubject<Permission> answer = pending.remove(requestCode);
            if (answer == null) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answer.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            answer.onComplete();
        }
    }
}
