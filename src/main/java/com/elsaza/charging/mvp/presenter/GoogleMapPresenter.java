/*
 * Drives the store map screen: onMapReady stores the map once, wires a ClusterManager for Business
 * markers, turns off the built-in zoom, toolbar and my-location controls, and starts the
 * location-permission flow; a grant starts fused location updates, and the first fix that arrives
 * while the map exists animates the camera there. Each camera idle records the centre, passes the
 * zoom to the renderer and fetches nearby stores over a zoom-derived distance, adding only ids not
 * yet in businessIds before re-clustering. The other loaders call the model with loading callbacks
 * (no-ops for the daypass), subscribe with ErrorHandleSubscriber and hand results to the view, the
 * session or the event bus. A type-1 scan result sends a battery request and reports back through
 * a Message with what 258 or 259. onResume re-checks permission and reloads the daypass, onStop
 * removes the location callback and onDestroy drops references, the map among them.
 */
package com.elsaza.charging.mvp.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.location.Location;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.map.BusinessClusterRenderer;
import app.util.GooglePlayUtils;
import app.util.PageNavigator;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.jess.arms.mvp.BasePresenter;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.BatteryReq;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.ChargeUpCode;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.elsaza.charging.mvp.model.entity.Wrapper;
import com.elsaza.charging.mvp.ui.activity.LoginActivity;

import logging.Logger;

import contract.GoogleMapContract;
import contract.HomeMapModule;

import eventbus.DefaultBusHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import io.reactivex.disposables.Disposable;

import manager.AppManager;

import util.AppUtils;
import common.PermissionHelper;

import model.Model;

/**
 * The cluster callbacks are registered on clusterManager in setupClusterManager, and
 * clusterManager is itself set as the map's camera-idle, marker-click and info-window listener, so
 * marker and camera events reach this presenter through it.
 */
public class GoogleMapPresenter extends BasePresenter<GoogleMapContract, HomeMapModule> implements OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<Business>,
        ClusterManager.OnClusterInfoWindowClickListener<Business>,
        ClusterManager.OnClusterItemClickListener<Business>,
        ClusterManager.OnClusterItemInfoWindowClickListener<Business>,
        ClusterManager.OnCameraIdleListener {
    Application application;
    List<Business> businesses;
    RxErrorHandler errorHandler;
    AppManager appManager;
    /**
     * Session store read and written here for the first-launch flag, the camera check, daypass and
     * subscription expiry, auto-sub and the token.
     */
    Model userSession;
    /**
     * Ids of stores already added to clusterManager; it grows across nearby loads so that each
     * store is added to the cluster only once.
     */
    List<String> businessIds = new ArrayList<>();
    private FusedLocationProviderClient locationClient;
    private GoogleMap googleMap;
    private ClusterManager<Business> clusterManager;
    private BusinessClusterRenderer clusterRenderer;
    /**
     * Stays true until a location result arrives while googleMap is set; that first fix moves the
     * camera and later fixes only update lastLocation. Nothing in this class sets it back to true.
     */
    private boolean firstLocation = true;
    /**
     * Latest fix, written by locationCallback and by moveToMyLocation from the map's own
     * my-location value.
     */
    private Location lastLocation;
    /**
     * Camera target at the last idle; null until the first onCameraIdle, and returned by
     * getCurrentLatLng.
     */
    private LatLng currentPosition;
    //经纬度
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            Logger.verbose("位置的可用性：" + locationAvailability.isLocationAvailable());
            // Availability only ever shows the location button here; a false value leaves it as it
            // is.
            if (locationAvailability.isLocationAvailable()) {
                mRootView.setLocationButtonVisible(true);
            }
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);

            // A result without a last location is ignored, so lastLocation keeps its previous
            // value.
            if (locationResult.getLastLocation()==null)
                return;
            lastLocation = locationResult.getLastLocation();
            // A fix that arrives before onMapReady leaves firstLocation true, so the first fix
            // after the map exists still centres the camera.
            if (firstLocation && googleMap != null) {
                moveCameraTo(lastLocation);
                firstLocation = false;
            }
        }

    };

    public GoogleMapPresenter(GoogleMapContract model, HomeMapModule rootView) {
        super(model, rootView);

    }

    /**
     * Runs only when GooglePlayUtils reports Play Services; it is called from the permission grant
     * path. High accuracy with an interval of 300000 ms (5 min), and the map's my-location layer
     * is enabled only if the map already exists.
     */
    private void startLocationUpdates() {
        if (GooglePlayUtils.checkPlayServices(mRootView.getActivity())) {
            locationClient = LocationServices.getFusedLocationProviderClient(mRootView.getActivity());
            LocationRequest request = LocationRequest.create();
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(5 * 60 * 1000/*5 分钟*/);
            if (googleMap!=null){
                googleMap.setMyLocationEnabled(true);
            }
            // Looper.myLooper() is the calling thread's looper, so callbacks are delivered on the
            // thread that made the request.
            locationClient.requestLocationUpdates(request, locationCallback, Looper.myLooper());
        } else {
            Logger.verbose("没有谷歌服务");
        }
    }

    /**
     * Called on every onResume without a loading indicator; a result copies the daypass expiry,
     * subscription expiry and auto-sub into userSession before the view is updated.
     */
    private void loadDaypass() {
        mModel.fetchDaypass(disposable -> GoogleMapPresenter.this.acceptNothing(disposable),
                GoogleMapPresenter::doNothing, mRootView)
                .subscribe(new ErrorHandleSubscriber<DaypassRes>(errorHandler) {
                    @Override
                    public void onNext(DaypassRes daypassRes) {
                        userSession.setDpExpireTime(daypassRes.getDpexpiretime());
                        userSession.setSubExpireTime(daypassRes.getSubexpiretime());
                        userSession.setAutoSub(daypassRes.getAutosub());
                        mRootView.updateDaypass(daypassRes);
                    }

                    // This override does not call super.onError, so on failure only the stack
                    // trace is printed and the view is not told.
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Precondition: googleMap is non-null; the camera animates to the location at the fixed zoom
     * 15 from buildCameraPosition.
     */
    private void moveCameraTo(@NonNull Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition(latLng)));

    }

    /**
     * Must run before any onCameraIdle or nearby load, because both use clusterRenderer and
     * clusterManager. The map's own camera-idle, marker-click and info-window listeners go to
     * clusterManager, and the cluster callbacks come back to this presenter.
     */
    private void setupClusterManager(GoogleMap map) {
        clusterManager = new ClusterManager<>(mRootView.getActivity(), map);
        clusterRenderer = new BusinessClusterRenderer(mRootView.getActivity(), map, clusterManager);
        clusterRenderer.setAnimation(true);
        clusterManager.setRenderer(clusterRenderer);
        clusterManager.setAnimation(true);
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(clusterManager);
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map clears the renderer's selected item and hides the business
                // info panel.
                clusterRenderer.selectItem(null);
                mRootView.setBatteryBusinessInfoGone();
            }
        });
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterInfoWindowClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterItemInfoWindowClickListener(this);
        clusterManager.setOnCameraIdleListener(this);
    }

    private void loadNearbyBusinesses(LatLng center, double distance) {
        // The view's loading indicator is shown on subscribe and hidden by hideNearbyLoading
        // through the model.
        mModel.fetchStores(center, distance, 2000,
                disposable -> GoogleMapPresenter.this.showNearbyLoading(disposable),
                GoogleMapPresenter.this::hideNearbyLoading, mRootView)
                .subscribe(new ErrorHandleSubscriber<Wrapper<Business>>(errorHandler) {
                    @Override
                    public void onNext(Wrapper<Business> businessWrapper) {
                        Invoice invoice = businessWrapper.getInvoice();
                        if (invoice!=null){
                            Log.i("data","findCurrentLocationBatteryCases ==onNext ==invoice ="+invoice.toString());
                        }
                        //显示当前门店订单
                        mRootView.updateInvoiceState(invoice);
                        //显示该经纬度下的门店列表
                        List<Business> list = businessWrapper.getData();
                        // A null or empty list only logs; markers already on the map stay.
                        if (list != null && list.size() > 0) {
                            for (Business b : list) {
                                // Dedup by id: if a first load returns A and B and a later one
                                // returns B and C, only C is added. contains is a linear scan of
                                // the list.
                                if (!businessIds.contains(b.getId())) {
                                    businessIds.add(b.getId());
                                    clusterManager.addItem(b);
                                }
                            }
                            // Re-clusters once per response, after all new items are in.
                            clusterManager.cluster();
                        } else {
                            Logger.verbose("暂未获取到商家信息，添加测试数据！");
                        }
                    }

                });
    }

    @NonNull
    private CameraPosition buildCameraPosition(LatLng latLng) {
        return new CameraPosition.Builder()
                .target(latLng)
                .zoom(15)
                .build();
    }

    /**
     * True only when both fine and coarse location are granted.
     */
    public boolean hasLocationPermission() {
        return mRootView.getRxPermissions().isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                mRootView.getRxPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // 显示周边店铺加载
    private void showNearbyLoading(Disposable d) throws Exception {
        mRootView.showLoading();
    }

    // 隐藏周边店铺加载
    private void hideNearbyLoading() throws Exception {
        mRootView.hideLoading();
    }

    // 显示订单加载
    private void showInvoiceLoading(Disposable d) throws Exception {
        mRootView.showLoading();
    }

    private void hideInvoiceLoading() throws Exception {
        // 隐藏订单加载 Loading
        mRootView.hideLoading();
    }

    private void showProcessLoading(Disposable d) throws Exception {
        // 显示进度加载动画
        mRootView.showLoading();
    }

    private void hideProcessLoading() throws Exception {
        // 隐藏进度加载 Loading
        mRootView.hideLoading();
    }

    private void showQrLoading(Disposable d) throws Exception {
        // 显示扫码加载动画
        mRootView.showLoading();
    }

    private void hideQrLoading() throws Exception {
        // 隐藏扫码加载 Loading
        mRootView.hideLoading();
    }

    private void showBusinessLoading(Disposable d) throws Exception {
        // 显示门店详情加载动画
        mRootView.showLoading();
    }

    private void hideBusinessLoading() throws Exception {
        // 隐藏门店详情加载 Loading
        mRootView.hideLoading();
    }

    /**
     * Shows the view's full loading page; it is paired with doNothing in parseScanResult, so no
     * call in this class turns it off.
     */
    private void setBatteryLoading(Disposable d) throws Exception {
        // 显示电池操作加载动画
        mRootView.showLoadingPage(true);
    }

    /**
     * No-op Action for requests that show no loading indicator (loadDaypass, parseScanResult).
     */
    private static void doNothing() throws Exception {
        // 空实现
    }

    /**
     * No-op Consumer for the subscribe step of loadDaypass.
     */
    private static void acceptNothing(Disposable d) throws Exception {
        // 空实现
    }

    /**
     * If this is the first launch, location is not yet granted, and force is set, the view's
     * showPermissionRequest is called and no request is made. In every other case both
     * permissions are requested through PermissionHelper. force=false always leads to the request.
     */
    public void checkLocationPermission(boolean force) {
        // Example: on a first launch without location permission, onMapReady's force=true call
        // shows the view's own request first; once the first-launch flag is cleared, or permission
        // is held, the same call goes straight to PermissionHelper.
        if (shouldRequestLocation() && force) {
            mRootView.showPermissionRequest();
        } else {
            PermissionHelper.request(new PermissionHelper.PermissionListener() {
                @Override
                public void onPermanentlyDenied(List<String> deniedList) {
                    // Both denial paths report to the view with true; the first-launch flag stays
                    // set, so a later forced call shows the view's request again.
                    mRootView.showMessage("Need to go to the settings");
                    mRootView.onPermissionDenied(true);
                }

                @Override
                @SuppressLint("MissingPermission")
                public void onGranted() {
                    // Clearing the first-launch flag makes shouldRequestLocation false from now
                    // on. The view is told with a null location, and then updates start.
                    userSession.setFirst(false);
                    mRootView.onLocationReady(null);
                    startLocationUpdates();

                }

                @Override
                public void onDenied(List<String> deniedList) {
                    mRootView.showMessage("Request permissions failure");
                    mRootView.onPermissionDenied(true);
                }
            }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }

    }


    /**
     * Uses the map's my-location value rather than the callback's fix and overwrites lastLocation
     * with it; when that is null (no fix or layer off), the camera does not move.
     */
    public void moveToMyLocation() {
        if (googleMap == null) {
            return;
        }
        lastLocation = googleMap.getMyLocation();
        if (lastLocation != null) {
            moveCameraTo(lastLocation);
        }
    }

    public void openCameraScanner() {
        // When the session says the camera is needed, the permission is requested first. Otherwise
        // the view asks for a card to be bound first (code 1).
        if (userSession.isCameraNeeded()) {
            PermissionHelper.request(new PermissionHelper.PermissionListener() {
                @Override
                public void onPermanentlyDenied(List<String> deniedList) {
                    mRootView.showMessage("Enable camera in settings.");
                    mRootView.hideLoading();
                }

                @Override
                public void onGranted() {
                    PageNavigator.openQrCodeScan(mRootView.getActivity());
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    mRootView.showMessage("Camera is used to scan QR code.");
                    mRootView.hideLoading();
                }
            }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.CAMERA);
        } else {
            mRootView.showBindCardDialog(1);
        }

    }

    /**
     * Null until the first camera idle.
     */
    public LatLng getCurrentLatLng() {
        return currentPosition;
    }


    /**
     * An invoice with status -2 reaches openOrderDetail as null; for example status -2 gives null
     * and status 1 passes the invoice itself.
     */
    public void loadInvoice(String invoiceId) {
        mModel.fetchInvoiceById(invoiceId,
                disposable -> GoogleMapPresenter.this.showInvoiceLoading(disposable),
                GoogleMapPresenter.this::hideInvoiceLoading, mRootView)
                .subscribe(new ErrorHandleSubscriber<Invoice>(errorHandler) {
                    @Override
                    public void onNext(Invoice invoice) {
                        mRootView.openOrderDetail(invoice.getStatus() == -2 ? null : invoice);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * The same -2 to null mapping as loadInvoice, but the result goes to updateInvoiceState.
     */
    public void loadProcessInvoice() {
        mModel.fetchInvoice(disposable -> GoogleMapPresenter.this.showProcessLoading(disposable),
                GoogleMapPresenter.this::hideProcessLoading, mRootView)
                .subscribe(new ErrorHandleSubscriber<Invoice>(errorHandler) {
                    @Override
                    public void onNext(Invoice invoice) {
                        Log.i("data","GoogleMapPresenter  getProcessInvoice ==onNext ==invoice ="+invoice.toString());
                        mRootView.updateInvoiceState(invoice.getStatus() == -2 ? null : invoice);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Only a non-empty vendor_sn is posted on the event bus under the tag "getQrCodeSn"; the view
     * is not told anything directly, and an empty one is dropped.
     */
    public void loadChargeUpCode(String qrCodeSn) {
        Log.i("data", "getQrCodeSn code= " + qrCodeSn);

        mModel.fetchChargeUpCode(qrCodeSn,
                disposable -> GoogleMapPresenter.this.showQrLoading(disposable),
                GoogleMapPresenter.this::hideQrLoading, mRootView)
                .subscribe(new ErrorHandleSubscriber<ChargeUpCode>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ChargeUpCode chargeUpCode) {
                        Log.i("data", "getQrCodeSn onNext");
                        if (!TextUtils.isEmpty(chargeUpCode.getVendor_sn())) {
                            DefaultBusHolder.getDefault().postTagged("getQrCodeSn", chargeUpCode.getVendor_sn());
                        }
                    }
                });
    }

    /**
     * The store passed in is kept as a fallback for the fetched detail.
     */
    public void loadBusinessDetail(Business business) {
        mModel.fetchStoreInfo(business.getId(),
                disposable -> GoogleMapPresenter.this.showBusinessLoading(disposable),
                GoogleMapPresenter.this::hideBusinessLoading, mRootView)
                .subscribe(new ErrorHandleSubscriber<Business>(errorHandler) {
                    @Override
                    public void onNext(Business storeInfo) {
                        // A fetched detail with an empty add_time is treated as incomplete, so the
                        // view gets the original business instead.
                        if (TextUtils.isEmpty(storeInfo.getAdd_time())) {
                            mRootView.updateBatteryBusinessInfo(business);
                        } else {
                            mRootView.updateBatteryBusinessInfo(storeInfo);
                        }
                    }
                });

    }

    /**
     * True only on a first launch while either location permission is still missing.
     */
    public boolean shouldRequestLocation() {
        return isFirstLaunch() && !hasLocationPermission();
    }

    public boolean isFirstLaunch() {
        return userSession.isFirst();
    }


    @Override
    public void onCameraIdle(CameraPosition cameraPosition) {
        Log.i("111", "onCameraIdle 请求接口");
        // The centre is copied into a new LatLng, and the renderer gets the zoom before the
        // request is made.
        currentPosition = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        clusterRenderer.setZoom(cameraPosition.zoom);
        // The search distance doubles for each zoom level below 12 and halves for each level above
        // it. Zoom 12 gives 22, zoom 15 gives 22/8 = 2.75, and zoom 10 gives 88. The centre is
        // also kept for getCurrentLatLng.
        loadNearbyBusinesses(currentPosition, (22 * Math.pow(2, (12 - cameraPosition.zoom))));
    }

    @Override
    public boolean onClusterClick(Cluster<Business> cluster) {
        Logger.debug(" -------- onClusterClick -------- ");
        // Returns false, so the click is not consumed here.
        return false;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<Business> cluster) {
        Logger.debug(" -------- onClusterInfoWindowClick -------- ");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    /**
     * Clearing googleMap makes moveToMyLocation return early and lets a later onMapReady set the
     * map up again; clusterManager and clusterRenderer are not cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.businesses = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        this.locationClient = null;
        this.googleMap = null;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // A second onMapReady while a map is held is ignored, so listeners are not wired twice.
        if (googleMap != null) {
            return;
        }
        googleMap = map;
        setupClusterManager(googleMap);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // force=true gives a first launch without permission the view's request first.
        checkLocationPermission(true);
    }

    public void onResume() {
        // With the map ready and permission held, shouldRequestLocation is false, so this goes to
        // PermissionHelper, whose grant restarts the updates that onStop removed.
        if (googleMap != null && hasLocationPermission()) {
            checkLocationPermission(true);
        }
        loadDaypass();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        if (locationClient != null) {
            // Null until startLocationUpdates has run with Play Services available.
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    public void logout() {
        // The token is emptied before the login screen starts and this view finishes.
        userSession.setToken("");
        AppUtils.startActivity(LoginActivity.class);
        mRootView.killMyself();
    }

    @Override
    public boolean onClusterItemClick(Marker marker, Business business) {
        Logger.debug(" -------- onClusterItemClick -------- ");
        // The returned value is what clusterManager receives as the click result; while
        // clusterRenderer is null it is false.
        boolean result = false;
        if (clusterRenderer != null) {
            result = clusterRenderer.selectItem(business);
        }
        // The view gets the tapped business as it is; loadBusinessDetail is not called here.
        mRootView.updateBatteryBusinessInfo(business);
        return result;
    }

    @Override
    public void onClusterItemInfoWindowClick(Business business) {
        Logger.debug(" -------- onClusterItemInfoWindowClick -------- ");
    }

    /**
     * One Message per call, filled inside the callback or the else branch and given straight to
     * the view's handleMessage rather than sent through a Handler.
     */
    public void parseScanResult(String result, int resultType) {
        Message msg = new Message();
        if (1 == resultType) {
            // The code is the text after the last '/': "x/y/ABC" gives "ABC", and a result without
            // '/' gives lastIndexOf -1 + 1 = 0, so the whole string is sent.
            String code = result.substring(result.lastIndexOf("/") + 1);
            BatteryReq info = new BatteryReq(code);
            System.out.println("QRCodeScan:: parseResult send request");

            mModel.sendBatteryReq(info,
                    disposable -> GoogleMapPresenter.this.setBatteryLoading(disposable),
                    GoogleMapPresenter::doNothing, mRootView)
                    .subscribe(new ErrorHandleSubscriber<InvoiceResp>(errorHandler) {
                        @Override
                        public void onNext(InvoiceResp invoiceResp) {
                            Log.i("data", "invoiceResp.getErr()="+invoiceResp.getErr());
                            // err 0 sends what 258 with the invoice; any other err sends what 259
                            // with the server message.
                            if (invoiceResp.getErr() == 0) {
                                msg.what = 258;
                                msg.obj = invoiceResp.getInvoice();
                                Log.i("data","GoogleMapPresenter  parseResult  invoice=="+invoiceResp.getInvoice().toString());
                            } else {
                                msg.what = 259;
                                msg.obj = invoiceResp.getMsg();
                            }
                            mRootView.handleMessage(msg);

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The base handling runs first, and then the view still gets what 259
                            // with the network-error string.
                            super.onError(throwable);
                            msg.what = 259;
                            msg.obj = AppUtils.getString(application, R.string.network_error);
                            mRootView.handleMessage(msg);
                        }
                    });
        } else {
            // Any type other than 1 is reported as a scan failure without sending a request.
            msg.what = 259;
            msg.obj = AppUtils.getString(application, R.string.sweep_code_failure);
            mRootView.handleMessage(msg);
        }
    }


}
