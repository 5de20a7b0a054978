/*
 * Drives the map screen under Robolectric. Each test logs in, puts the device at a fixed position
 * with openMapAt and waits for the map through mapOf. It then checks the markers, the renderer's
 * cluster decision or a station's card and detail. Every opened screen goes into the static OPENED
 * list, so the @After hook, and ScanToBorrowTest's hook, can pause, stop and destroy them in
 * lifecycle order. Markers are found by title: station markers carry one and cluster markers carry
 * none. The static helpers openMapAt, closeOpenedMaps, mapOf, markerTitled and text are shared
 * with other tests in this package.
 */
package com.elsaza.charging.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.elsaza.charging.mvp.model.entity.Business;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** The map: the stations near the device's location, clusters, a station's card and its detail. */
@RunWith(RobolectricTestRunner.class)
public class MapStationsTest {

    /** Union Square, San Francisco: eleven of the stand-in's stations lie within the zoom-15 search. */
    static final double LAT = 37.7879;
    /**
     * LAT and LNG are static-imported by ScanToBorrowTest, so both classes open the map at the
     * same point.
     */
    static final double LNG = -122.4075;

    /** The map screens the running test opened. */
    private static final List<ActivityController<HomeMapActivity>> OPENED = new ArrayList<>();

    /**
     * Runs once before any test of the class; each test then logs in with its own number, so the
     * tests never share a session.
     */
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /**
     * Runs after every test, pass or fail, so a map screen left open by one test does not keep
     * running into the next.
     */
    @After
    public void closeMaps() {
        closeOpenedMaps();
    }

    @Test
    public void theMapShowsTheStationsNearTheDeviceAndClustersThemZoomedOut() {
        TestSupport.login("4155559001");
        HomeMapActivity home = openMapAt(LAT, LNG);
        GoogleMap map = mapOf(home);

        // Markers arrive asynchronously, so the count is polled until it is exactly 11 instead of
        // asserted at once.
        TestSupport.waitUntil("the nearby stations", () -> map.getMarkers().size() == 11);
        // The zoom checked here is the screen's own starting zoom; the test has not moved the
        // camera yet.
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        // The nearest station's marker is named so and opens its info window.
        assertTrue(markerTitled(map, "Nearest").isInfoWindowShown());

        // Zooming out from 15 to 11 widens the area searched and also lets the renderer group
        // markers; the wait below covers both changes.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(new LatLng(LAT, LNG)).zoom(11).build()));
        // At zoom 11 all fourteen stations are found; the eleven in the city centre form one cluster.
        TestSupport.waitUntil("one cluster and three stations", () -> map.getMarkers().size() == 4);
        // Of the four markers only one has no title, and untitled counts that one as the cluster.
        assertEquals(1, untitled(map).size());
    }

    @Test
    public void onlyMoreThanTenStationsRenderAsOneClusterAndOnlyAtZoom15OrLess() {
        TestSupport.login("4155559003");
        HomeMapActivity home = openMapAt(LAT, LNG);
        GoogleMap map = mapOf(home);
        TestSupport.waitUntil("the nearby stations", () -> map.getMarkers().size() == 11);
        // The renderer decides on the clustering thread, with the zoom of the last camera-idle.
        Object renderer = ReflectionHelpers.getField(ReflectionHelpers.getField(home, "mPresenter"), "clusterRenderer");
        // Zooms 16 and then 15 test the rule from both sides: above 15 there is no cluster; at 15
        // there is one only for more than ten stations.
        zoom(map, 16);
        TestSupport.waitUntil("the camera at zoom 16", () -> map.getCameraPosition().zoom == 16f);
        // Eleven stations at zoom 16: the count would qualify, but the zoom is above 15, so the
        // answer is false.
        assertFalse(rendersAsCluster(renderer, 11));
        zoom(map, 15);
        TestSupport.waitUntil("the camera at zoom 15", () -> map.getCameraPosition().zoom == 15f);
        assertTrue(rendersAsCluster(renderer, 11));
        // Ten stations at zoom 15: the count must exceed ten, so these stay as separate markers.
        assertFalse(rendersAsCluster(renderer, 10));
    }

    /**
     * Keeps the camera target at LAT/LNG, so only the zoom differs between steps.
     */
    private static void zoom(GoogleMap map, float zoom) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(new LatLng(LAT, LNG)).zoom(zoom).build()));
    }

    /**
     * Builds a cluster with a fixed position and no items, so only its size changes between calls.
     * It then calls the private shouldRenderAsCluster by reflection on a new thread and waits for
     * the answer. Example: size 11 after the camera moves to zoom 15 gives true.
     */
    private static boolean rendersAsCluster(Object renderer, int size) {
        Cluster<Business> cluster = new Cluster<Business>() {
            public LatLng getPosition() {
                return new LatLng(LAT, LNG);
            }

            public Collection<Business> getItems() {
                return Collections.emptyList();
            }

            public int getSize() {
                return size;
            }
        };
        // Asked off the main thread, as the clustering thread asks it.
        boolean[] answer = new boolean[1];
        Thread clustering = new Thread(() -> answer[0] = ReflectionHelpers.callInstanceMethod(renderer,
                "shouldRenderAsCluster", ReflectionHelpers.ClassParameter.from(Cluster.class, cluster)));
        clustering.start();
        try {
            clustering.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return answer[0];
    }

    @Test
    public void tappingAStationShowsItsCardAndTheCardOpensItsDetail() {
        TestSupport.login("4155559002");
        HomeMapActivity home = openMapAt(LAT, LNG);
        GoogleMap map = mapOf(home);
        TestSupport.waitUntil("the nearby stations", () -> map.getMarkers().size() == 11);

        // Clicks the nearest station's marker, as a tap on the map would.
        map.performMarkerClick(markerTitled(map, "Nearest"));
        View card = home.findViewById(R.id.battery_business_info);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Union Square Kiosk", text(home, R.id.business_name));
        assertEquals("07:00-23:00", text(home, R.id.business_hours));
        // The scan button hides while the station card shows.
        assertEquals(View.GONE, home.findViewById(R.id.battery_scan).getVisibility());

        // Tapping the card starts the detail screen. Robolectric records the intent instead of
        // starting the screen, and getNextStartedActivity takes it.
        card.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), open.getComponent().getClassName());
        // The station crosses to the detail in a Parcel, its rate with it.
        Parcel parcel = Parcel.obtain();
        ((Business) open.getParcelableExtra("bundle_main")).writeToParcel(parcel, 0);
        // Rewinds to the start before reading; otherwise createFromParcel would begin past the
        // data that was written.
        parcel.setDataPosition(0);
        Business sent = Business.CREATOR.createFromParcel(parcel);
        // These fields are checked after the parcel round trip, so a field dropped from
        // writeToParcel or CREATOR fails here.
        assertEquals(60, sent.getUnit_time());
        assertEquals("$", sent.getCurrency());
        // The detail screen is built from the same intent, so it reads the station from the
        // bundle_main extra as it would in the app.
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class, open).setup().get();
        // Waits on the name before reading the other fields, because the detail screen fills them
        // in after setup.
        TestSupport.waitUntil("the station's detail", () -> text(detail, R.id.business_name).equals("Union Square Kiosk"));
        assertEquals("333 Post St, San Francisco, CA 94108", text(detail, R.id.business_distance));
        assertEquals("07:00-23:00", text(detail, R.id.business_time_value));
    }

    /** Grants location, puts the device at the position, and opens the map screen. */
    static HomeMapActivity openMapAt(double lat, double lng) {
        // Permissions are granted before the screen is built, so the screen finds them held when
        // it first starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Stored as the GPS provider's last known location, where a lookup of the device's
        // position finds it without a live fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ActivityController<HomeMapActivity> map = Robolectric.buildActivity(HomeMapActivity.class).setup();
        // Recorded so that closeOpenedMaps ends this screen after the test.
        OPENED.add(map);
        return map.get();
    }

    /** Ends the map screens the test opened, as the system does; that closes their socket. */
    static void closeOpenedMaps() {
        // Copies the list and clears it before ending any screen. The list is then empty even if a
        // destroy throws, and the next test starts with no screens recorded.
        List<ActivityController<HomeMapActivity>> maps = new ArrayList<>(OPENED);
        OPENED.clear();
        for (ActivityController<HomeMapActivity> map : maps) {
            // Steps through pause, stop and destroy in lifecycle order, as the system ends a
            // screen.
            map.pause().stop().destroy();
        }
    }

    /**
     * Asks the fragment for its map and waits for the callback; the one-element array carries the
     * map out of the lambda. If the map never arrives, the test fails through waitUntil.
     */
    static GoogleMap mapOf(HomeMapActivity home) {
        GoogleMap[] map = new GoogleMap[1];
        SupportMapFragment fragment = (SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.google_map);
        fragment.getMapAsync(m -> map[0] = m);
        TestSupport.waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    static Marker markerTitled(GoogleMap map, String title) {
        // Returns the first marker whose title equals the one given; a marker with a null title
        // never matches, because equals is called on the argument.
        for (Marker m : map.getMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        // The message names the missing title in the test report.
        throw new AssertionError("no marker titled " + title);
    }

    /** Cluster markers carry no title; a station's marker carries its address. */
    private static List<Marker> untitled(GoogleMap map) {
        List<Marker> found = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (m.getTitle() == null) {
                found.add(m);
            }
        }
        return found;
    }

    /**
     * Asserts that the view exists, so a wrong id fails here with a clear assertion instead of a
     * NullPointerException.
     */
    static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
