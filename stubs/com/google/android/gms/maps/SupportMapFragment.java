/*
 * Stand-in for Google Play services' com.google.android.gms.maps.SupportMapFragment (a map
 * renderer, so a plain stand-in): an androidx Fragment, usable from a layout's <fragment> tag,
 * whose view is a plain area in the map's land colour and whose GoogleMap is made with the view.
 * getMapAsync hands that map to the callback on the main thread once the view exists; the map
 * lives as long as the fragment (a retained fragment keeps it across new views).
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED));
        if (map == null) {
            map = new GoogleMap(inflater.getContext().getApplicationContext());
        }
        for (OnMapReadyCallback callback : waiting) {
            postReady(callback);
        }
        waiting.clear();
        return view;
    }

    /**
     * No main-thread check here, unlike the library, whose getMapAsync throws
     * IllegalStateException when it is called off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            postReady(callback);
        }
    }

    private void postReady(OnMapReadyCallback callback) {
        final GoogleMap ready = map;
        mainHandler.post(() -> callback.onMapReady(ready));
    }
}
