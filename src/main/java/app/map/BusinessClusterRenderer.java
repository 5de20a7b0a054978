package app.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.widget.MultiDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Single items get a fixed battery icon. Clusters get a composite placeholder image labelled with
 * their item count.
 */
public class BusinessClusterRenderer extends DefaultClusterRenderer<Business> {

	private final Activity activity;
	private final IconGenerator itemIconGenerator;
	private final IconGenerator clusterIconGenerator;
	private final ImageView itemImage;

	private final ImageView clusterImage;
	private final int iconSize;
	private GoogleMap map;
	private Business selectedItem;
	/** The camera's zoom, kept on the UI thread at each camera-idle for the background render. */
	private volatile float zoom;

	public BusinessClusterRenderer(Activity context, GoogleMap map, ClusterManager<Business> clusterManager) {
		super(context, map, clusterManager);
		this.activity = context;
		this.map = map;
		// Initialize item icon generator
		itemIconGenerator = new IconGenerator(context);

		// Initialize cluster icon generator
		clusterIconGenerator = new IconGenerator(context);
		// No parent is passed because IconGenerator draws this view itself. The image view is kept
		// so each cluster render can swap its drawable.
		View multiProfile = context.getLayoutInflater().inflate(R.layout.multi_profile, null);
		clusterIconGenerator.setContentView(multiProfile);
		clusterImage = multiProfile.findViewById(R.id.image);

		itemImage = new ImageView(context);
		// This size is used for the item view and for every cluster placeholder's bounds.
		iconSize = (int) context.getResources().getDimension(R.dimen.dp28);
		itemImage.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
		int padding = (int) context.getResources().getDimension(R.dimen.dp3);
		itemImage.setPadding(padding, padding, padding, padding);
		itemIconGenerator.setContentView(itemImage);
	}

	@Override
	protected void onBeforeClusterItemRendered(Business business, MarkerOptions markerOptions) {
		itemImage.setImageResource(R.drawable.map_battery_icon);
		itemIconGenerator.makeIcon();
		// Forget a selection whose marker no longer exists.
		if (selectedItem != null && getMarker(selectedItem) == null) {
			selectedItem = null;
		}

		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.home_battery_case_icon_normal))
				.title(business.getAddress());
	}

	/**
	 * Left empty, so the library's default handling of an already drawn cluster marker does not
	 * run.
	 */
	@Override
	protected void onClusterUpdated(@NonNull Cluster<Business> cluster, Marker marker) {

	}

	@Override
	protected void onClusterItemRendered(Business clusterItem, Marker marker) {
		super.onClusterItemRendered(clusterItem, marker);
		if (clusterItem.isNearest()) {
			// The nearest item shows "Nearest" instead of its address and opens its info window
			// straight away.
			marker.setTitle("Nearest");
			marker.showInfoWindow();
		}
	}

	public boolean selectItem(Business business) {
		// Put the normal icon back on the previous selection before switching. Passing null only
		// clears the selection.
		if (selectedItem != null && getMarker(selectedItem) != null) {
			getMarker(selectedItem).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_battery_case_icon_normal));
		}
		selectedItem = business;
		if (business != null) {
			// The business must currently be drawn as its own marker; getMarker returns null
			// otherwise.
			getMarker(business).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_battery_case_icon_selected));

		}

		return true;
	}

	@Override
	protected void onBeforeClusterRendered(Cluster<Business> cluster, MarkerOptions markerOptions) {
		// Draw placeholder images for the cluster.
		// Note: this method runs on the UI thread. Don't spend too much time in here.
		List<Drawable> profilePhotos = new ArrayList<>(Math.min(4, cluster.getSize()));
		// Each cluster placeholder has the same size as one item icon.
		int width = iconSize;
		int height = iconSize;

		for (Business p : cluster.getItems()) {
			// Draw 4 at most.
			if (profilePhotos.size() == 4) break;
			Drawable drawable = activity.getResources().getDrawable(R.drawable.empty);
			drawable.setBounds(0, 0, width, height);
			profilePhotos.add(drawable);
		}
		MultiDrawable multiDrawable = new MultiDrawable(profilePhotos);
		multiDrawable.setBounds(0, 0, width, height);

		clusterImage.setImageDrawable(multiDrawable);
		// The item count becomes the icon text, e.g. 12 items gives "12".
		Bitmap icon = clusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	@Override
	protected boolean shouldRenderAsCluster(Cluster<Business> cluster) {
		// Cluster only when zoomed out and the cluster is large enough.
		// This runs on a background thread, where the camera cannot be read: the zoom is the one
		// kept at the last camera-idle.
		// Cluster only at zoom 15 or less with more than 10 items. For example, 11 items at zoom
		// 14 cluster, while 10 items never do.
		return zoom <= 15 && cluster.getSize() > 10;
	}
}
