/*
 * Stand-in for android-maps-utils' com.google.maps.android.clustering.ClusterManager. It holds
 * the items and groups them on a background thread by a grid of GRID_PX screen pixels at the
 * camera's zoom (items in one cell form one cluster, placed at their mean position), then hands
 * the groups, still on that thread, to the renderer (DefaultClusterRenderer.onClustersChanged),
 * which posts its marker changes to the main thread. As the map's camera-idle listener it
 * regroups when the zoom has changed and then reports the camera position to its own idle
 * listener; as the map's marker and info-window listener it tells the item or cluster that was
 * tapped to the listeners set here. The callers' listener forms are kept: an item click receives
 * the marker and the item, and the idle listener receives the camera position.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(Marker marker, T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle(CameraPosition cameraPosition);
    }

    /** Items closer than this many screen pixels (256 per world tile) share a cluster. */
    private static final double GRID_PX = 100;
    private static final double TILE_PX = 256;

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    /** One background thread, so groupings are rendered in the order they were asked for. */
    private final Executor clusterThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "ClusterManager");
                thread.setDaemon(true);
                return thread;
            });
    private DefaultClusterRenderer<T> renderer;
    private float clusteredZoom = -1;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private OnClusterItemInfoWindowClickListener<T> clusterItemInfoWindowClickListener;
    private OnCameraIdleListener cameraIdleListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        // Only swaps the renderer, so the old renderer's markers stay and nothing is regrouped;
        // the library's setRenderer clears the old renderer and then calls cluster().
        this.renderer = renderer;
    }

    public void setAnimation(boolean animate) {
        renderer.setAnimation(animate);
    }

    public void addItem(T item) {
        items.add(item);
    }

    /** Regroups the items at the camera's current zoom and renders the groups. */
    public void cluster() {
        final List<T> snapshot = new ArrayList<>(items);
        final float zoom = map.getCameraPosition().zoom;
        final DefaultClusterRenderer<T> target = renderer;
        clusteredZoom = zoom;
        // Every request runs in turn here; the library instead cancels a grouping that is still
        // pending when a new one is asked for.
        clusterThread.execute(() -> target.onClustersChanged(group(snapshot, zoom)));
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        clusterInfoWindowClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        clusterItemInfoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    @Override
    public void onCameraIdle() {
        CameraPosition position = map.getCameraPosition();
        if (position.zoom != clusteredZoom) {
            cluster();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle(position);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(marker, item);
        }
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            if (clusterItemInfoWindowClickListener != null) {
                clusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
            }
            return;
        }
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null && clusterInfoWindowClickListener != null) {
            clusterInfoWindowClickListener.onClusterInfoWindowClick(cluster);
        }
    }

    /** Puts each item into the grid cell of its Mercator world position at the given zoom. */
    private static <T extends ClusterItem> Set<Cluster<T>> group(List<T> items, float zoom) {
        // Uses the zoom as given, fraction included; the library's default distance-based grouping
        // first truncates the zoom to a whole level and groups around each item rather than in
        // fixed cells.
        double cell = GRID_PX / (TILE_PX * Math.pow(2, zoom));
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            double x = position.longitude / 360 + 0.5;
            double sinLat = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(position.latitude))));
            double y = 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI);
            String key = (long) Math.floor(x / cell) + ":" + (long) Math.floor(y / cell);
            List<T> members = cells.get(key);
            if (members == null) {
                members = new ArrayList<>();
                cells.put(key, members);
            }
            members.add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (List<T> members : cells.values()) {
            clusters.add(new GridCluster<>(members));
        }
        return clusters;
    }

    private static final class GridCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;
        private final LatLng position;

        GridCluster(List<T> items) {
            this.items = items;
            double latitude = 0;
            double longitude = 0;
            for (T item : items) {
                latitude += item.getPosition().latitude;
                longitude += item.getPosition().longitude;
            }
            this.position = new LatLng(latitude / items.size(), longitude / items.size());
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
