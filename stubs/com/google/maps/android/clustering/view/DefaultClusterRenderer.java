/*
 * Stand-in for android-maps-utils' com.google.maps.android.clustering.view.DefaultClusterRenderer.
 * ClusterManager hands it the groups on its background thread (onClustersChanged); there it asks
 * shouldRenderAsCluster of each group, as the library does, and posts the marker changes to the
 * main thread. There, a group drawn as a cluster gets one marker, the items of the other groups
 * one marker each. A marker that is still wanted is kept (an item's marker as it is; a cluster's
 * marker, for the same items, goes through onClusterUpdated); the others are removed and the new
 * ones added through onBeforeClusterItemRendered / onBeforeClusterRendered (on the main thread)
 * and onClusterItemRendered. Nothing is animated, since the stand-in map draws nothing.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {

    private static final int MIN_CLUSTER_SIZE = 4;

    private final GoogleMap map;
    private final IconGenerator iconGenerator;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Main thread only. */
    private final Map<T, Marker> itemMarkers = new HashMap<>();
    private final Map<Set<T>, Marker> clusterMarkers = new HashMap<>();
    private final Map<Marker, Cluster<T>> markerClusters = new HashMap<>();

    /**
     * The clusterManager argument is ignored; the library's renderer adds its markers through the
     * manager's marker collections rather than straight to the map.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
        this.iconGenerator = new IconGenerator(context);
    }

    public void setAnimation(boolean animate) {
    }

    /** Called by ClusterManager on its background thread with the current groups. */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        final List<Cluster<T>> asClusters = new ArrayList<>();
        final List<T> asItems = new ArrayList<>();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                asClusters.add(cluster);
            } else {
                asItems.addAll(cluster.getItems());
            }
        }
        mainHandler.post(() -> render(asClusters, asItems));
    }

    private void render(List<Cluster<T>> clusters, List<T> items) {
        Set<T> keptItems = new HashSet<>(items);
        for (Iterator<Map.Entry<T, Marker>> it = itemMarkers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<T, Marker> entry = it.next();
            if (!keptItems.contains(entry.getKey())) {
                entry.getValue().remove();
                it.remove();
            }
        }
        Map<Set<T>, Cluster<T>> wanted = new HashMap<>();
        for (Cluster<T> cluster : clusters) {
            wanted.put(new HashSet<>(cluster.getItems()), cluster);
        }
        for (Iterator<Map.Entry<Set<T>, Marker>> it = clusterMarkers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Set<T>, Marker> entry = it.next();
            Cluster<T> cluster = wanted.get(entry.getKey());
            markerClusters.remove(entry.getValue());
            if (cluster == null) {
                entry.getValue().remove();
                it.remove();
            } else {
                markerClusters.put(entry.getValue(), cluster);
                onClusterUpdated(cluster, entry.getValue());
            }
        }

        for (T item : items) {
            if (!itemMarkers.containsKey(item)) {
                MarkerOptions options = new MarkerOptions().position(item.getPosition());
                onBeforeClusterItemRendered(item, options);
                Marker marker = map.addMarker(options);
                itemMarkers.put(item, marker);
                onClusterItemRendered(item, marker);
            }
        }
        for (Map.Entry<Set<T>, Cluster<T>> entry : wanted.entrySet()) {
            if (!clusterMarkers.containsKey(entry.getKey())) {
                MarkerOptions options = new MarkerOptions().position(entry.getValue().getPosition());
                onBeforeClusterRendered(entry.getValue(), options);
                Marker marker = map.addMarker(options);
                clusterMarkers.put(entry.getKey(), marker);
                markerClusters.put(marker, entry.getValue());
            }
        }
    }

    /** Clusters of at least MIN_CLUSTER_SIZE items are drawn as one marker. Runs on the background thread. */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    /** An item's marker gets the item's title. Runs on the main thread. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        // Only the title is copied; the library also sets the snippet, and uses the snippet as the
        // title when an item has no title.
        markerOptions.title(item.getTitle());
    }

    /** A cluster's marker shows its item count. Runs on the main thread. */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        // Shows the exact count with no background; the library rounds counts of 10 or more down
        // to a bucket such as 20+ and draws them on a coloured circle.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(String.valueOf(cluster.getSize()))));
    }

    /** Called once an item's new marker is on the map. */
    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    /** A kept cluster marker is drawn again for the cluster it now stands for. */
    protected void onClusterUpdated(Cluster<T> cluster, Marker marker) {
        MarkerOptions options = new MarkerOptions();
        onBeforeClusterRendered(cluster, options);
        marker.setIcon(options.getIcon());
    }

    /** The marker drawn for this item alone, or null when it is not drawn on its own. */
    public Marker getMarker(T clusterItem) {
        return itemMarkers.get(clusterItem);
    }

    public T getClusterItem(Marker marker) {
        for (Map.Entry<T, Marker> entry : itemMarkers.entrySet()) {
            if (entry.getValue() == marker) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Cluster<T> getCluster(Marker marker) {
        return markerClusters.get(marker);
    }
}
