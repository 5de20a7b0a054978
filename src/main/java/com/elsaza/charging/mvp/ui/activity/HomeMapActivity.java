/*
 * Runs the main map screen: it hosts a map fragment whose asynchronous map goes to the presenter,
 * and it keeps a socket callback that reloads invoices or forces a return to login. As presenter
 * callbacks arrive, it switches the bottom area between the borrow step, the location-permission
 * board, the order state board and a business card. Those callbacks share hasActiveOrder,
 * currentInvoice and currentOrderId, which later clicks and menu intents read. initData builds the
 * socket, the map and a time receiver; onResume registers that receiver and reloads the expiry
 * times, onPause unregisters it, and each time tick recomputes the remaining-time banner.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.presenter.GoogleMapPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import util.AppUtils;
import app.di.DaggerGoogleMapComponent;
import app.di.AppComponent;
import dialog.DialogHelper;
import dialog.DialogListener;
import contract.HomeMapModule;
import image.ImageOptions;
import image.RoundedCornersTransformation;
import imageloader.ImageLoader;
import manager.AppManager;
import popup.DialogWindow;
import model.Model;
import app.util.CurrencyUtils;
import app.util.GsonUtils;
import app.util.PageNavigator;
import app.util.StatusBarStyler;
import app.util.TimeUtils;
import websocket.MessageCallback;
import websocket.WebSocketService;

/**
 * View side of the HomeMapModule contract. GoogleMapPresenter calls back into updateInvoiceState,
 * updateDaypass, updateBatteryBusinessInfo, onLocationReady and the permission methods, and this
 * class turns each call into panel visibility changes.
 */
public class HomeMapActivity extends BaseActivity<GoogleMapPresenter> implements HomeMapModule {

    /**
     * Injected by setupActivityComponent and handed to the presenter through getRxPermissions.
     */
    @Inject
    RxPermissions rxPermissions;
    /**
     * Supplies the session token, phone number, discount code and cached expiry times; a socket
     * "logout" resets its token to "".
     */
    @Inject
    Model userPrefs;
    @Inject
    ImageLoader imageLoader;

    /**
     * Holds the last dialog shown; each new bind-card or sign-out dialog replaces it.
     */
    DialogWindow activeDialog;

    @BindView(R.id.battery_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.battery_navigation_view)
    NavigationView batteryNavigationView;
    @BindView(R.id.battery_bottom_view)
    LinearLayout batteryBottomView;
    @BindView(R.id.battery_bottom_step_borrow)
    RelativeLayout batteryBottomStepBorrow;
    @BindView(R.id.battery_permission_board)
    RelativeLayout batteryPermissionBoard;
    @BindView(R.id.battery_state_board)
    RelativeLayout batteryStateBoard;
    @BindView(R.id.used_user_help_view)
    RelativeLayout usedUserHelpView;

    @BindView(R.id.battery_business_info)
    CardView batteryBusinessInfo;
    @BindView(R.id.business_img)
    ImageView businessImg;

    @BindView(R.id.battery_used_state_icon)
    ImageView batteryUsedStateIcon;
    @BindView(R.id.battery_used_state)
    TextView batteryCanUse;
    @BindView(R.id.business_name)
    TextView businessName;
    @BindView(R.id.business_hours)
    TextView businessHours;
    @BindView(R.id.battery_price_unit)
    TextView batteryPriceUnit;

    @BindView(R.id.battery_scan)
    LinearLayout batteryScan;
    @BindView(R.id.battery_order_state)
    Button batteryOrderState;
    @BindView(R.id.user_location)
    ImageView userLocation;
    @BindView(R.id.request_permission_icon)
    ImageView requestPermissionIcon;
    @BindView(R.id.request_permission_tips)
    LinearLayout requestPermissionTips;
    @BindView(R.id.request_permission_reject)
    LinearLayout requestPermissionReject;
    @BindView(R.id.request_permission_reject_tips)
    TextView requestPermissionRejectTips;
    @BindView(R.id.user_help)
    ImageView userHelp;
    /**
     * String form of the tracked invoice id, set by a scan result or an in-progress invoice. Once
     * it is non-empty, a socket "orderCompleted" also reloads this order.
     */
    private String currentOrderId;

    @BindView(R.id.battery_state_value)
    TextView batteryStateValue;
    @BindView(R.id.battery_using_time_value)
    TextView batteryUsingTimeValue;
    @BindView(R.id.battery_order_time_value)
    TextView batteryOrderTimeValue;
    @BindView(R.id.battery_order_no_value)
    TextView batteryOrderNoValue;
    @BindView(R.id.battery_use_money_value)
    TextView batteryUseMoneyValue;
    @BindView(R.id.battery_charge_standard_value)
    TextView batteryChargeStandardValue;

    @BindView(R.id.daypass_subscription)
    LinearLayout daypassLayout;
    @BindView(R.id.daypass_subscription_title)
    TextView daypassTitleTV;
    @BindView(R.id.daypass_subscription_time)
    TextView daypassTimeTV;

    private SupportMapFragment mapFragment;

    /**
     * Time in milliseconds of the back press that last showed the exit toast. Starting at 0 means
     * the first press always shows the toast, because now minus 0 exceeds 2000.
     */
    private long lastBackPressTime = 0;
    /**
     * Last invoice given to updateInvoiceState, possibly null. setBatteryBusinessInfoGone replays
     * it while hasActiveOrder is true.
     */
    private Invoice currentInvoice;
    /**
     * True only when the last invoice had status 0. It changes the business card's icon and text,
     * the orderId extra in the drawer intents, and what replaces the business card when that card
     * is dismissed.
     */
    boolean hasActiveOrder = false;

    /**
     * Public flag, set to false on the double-back exit path and in onDestroy.
     */
    public boolean isActive = true;

    /**
     * Expiry time in seconds since the epoch, compared with currentTimeMillis / 1000. A value of 0
     * or any past time counts as no active day pass.
     */
    private long daypassExpireTime = 0;//dp_expire_time

    private long subscriptionExpireTime = 0;//sub_expire_time
    /**
     * A value of 1 stops refreshDaypassTime from showing the subscription countdown.
     */
    private int autoSubscription;
    /**
     * Created in initData, registered in onResume and unregistered in onPause. The two calls must
     * stay paired, because Android throws when a receiver that isn't registered is unregistered.
     */
    private TimeTickReceiver timeReceiver;
    private IntentFilter timeFilter;

    /**
     * Looks up the map fragment once and caches it. The layout must contain R.id.google_map, since
     * the fragment is used without a null check.
     */
    private void initMap() {
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_map);
        }

        // hide the Google watermark
        if (mapFragment.getView() != null) {
            // The tagged view's parent is hidden, so the whole watermark container goes away. The
            // step is skipped while the fragment has no view yet.
            if (mapFragment.getView().findViewWithTag("GoogleWatermark") != null) {
                View wm = (View) mapFragment.getView().findViewWithTag("GoogleWatermark").getParent();
                if (wm != null) wm.setVisibility(View.GONE);
            }
        }
        // The presenter is the map-ready callback, so all map setup and camera work happens there.
        mapFragment.getMapAsync(mPresenter);
    }

    private void initSocket() {
        // The socket address can be overridden through the charging.socket.url system property;
        // otherwise the built-in default is used. The URI is set statically before the shared
        // instance is configured.
        WebSocketService.setUri(System.getProperty("charging.socket.url", "wss://socket.service.example/prod"));
        // The token and callback are set before reconnectIfNeeded runs at the end of this method.
        WebSocketService.getInstance().setToken(userPrefs.getToken());
        WebSocketService.getInstance().setCallback(new MessageCallback() {
            @Override
            public void onMessage(String message) {
                Log.i("JWebSClientService", message);
                Log.i("data", "initSocket onMessage message ==" + message);
                // "orderCompleted" reloads the in-progress invoice, and also the tracked order
                // when there is one. "logout" ends the session: it clears the token and every
                // other screen and opens login.
                if (TextUtils.equals("orderCompleted", message)) {
                    Log.i("data", "initSocket  getProcessInvoice");
                    mPresenter.loadProcessInvoice();

                    // With no tracked order only the in-progress invoice is reloaded.
                    if (!TextUtils.isEmpty(currentOrderId)) {
                        mPresenter.loadInvoice(currentOrderId);
                    }
                } else if(TextUtils.equals("logout", message)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessage(getResources().getString(R.string.label_user_token_error));
                        }
                    });
                    userPrefs.setToken("");
                    AppManager.getAppManager().finishAllExcept(LoginActivity.class);
                    AppManager.getAppManager().startActivity(LoginActivity.class);
                }
            }
        });
        // Opens the socket, or reopens the one an earlier map screen closed.
        WebSocketService.getInstance().reconnectIfNeeded();
    }


    /**
     * Parses the scan payload as an Invoice, keeps its id for the "orderCompleted" socket message,
     * then swaps the borrow step for the order state board.
     */
    private void handleScanResult(String result) {
        // The result must parse to a non-null Invoice, because toString and getId are called on it
        // directly.
        Invoice invoice = GsonUtils.fromJson(result, Invoice.class);
        Log.i("data", "parseResult==" + invoice.toString());
        // Converts the numeric id to text, so an id of 42 is kept as "42".
        currentOrderId = invoice.getId() + "";
        setBorrowStepVisible(false);
        showOrderStartedToast();
        updateBatteryStateBoard(invoice);
    }

    /**
     * Tolerates a null view and writes only when the visibility differs, so repeated calls do
     * nothing.
     */
    private void setViewVisible(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    private void setBorrowStepVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE so the panel's space collapses.
        setViewVisible(batteryBottomStepBorrow, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the last four digits of the phone number: "5551234567" becomes "USER-4567". An empty
     * number, or one of four characters or fewer, gives "USER-Guest". Reads header view 0 of the
     * drawer.
     */
    private void updateUserName() {
        View head = batteryNavigationView.getHeaderView(0);
        TextView name = head.findViewById(R.id.battery_name);
        if (!TextUtils.isEmpty(userPrefs.getPhone()) && userPrefs.getPhone().length() > 4) {
            name.setText("USER-" + userPrefs.getPhone().substring(userPrefs.getPhone().length() - 4));
        } else {
            name.setText("USER-Guest");
        }
    }


    /**
     * Works only while the banner is visible. The day-pass countdown takes priority over the
     * subscription one, and each splits the remaining seconds into days, hours and minutes,
     * dropping the seconds. Example: 90061 s gives 1 day (86400), 1 hour (3600) and (61 / 60) = 1
     * minute, so the day-hour-minute format is used.
     */
    private void refreshDaypassTime() {
        if (daypassLayout.getVisibility() == View.VISIBLE) {
            if (daypassExpireTime - (System.currentTimeMillis() / 1000L) > 0) {
                long daypassTime = daypassExpireTime - (System.currentTimeMillis() / 1000L);
                if (daypassTime > 0) {
                    long daypassTimeD = daypassTime / (24 * 3600);
                    long daypassTimeH = (daypassTime - daypassTimeD * (24 * 3600)) / 3600;
                    long daypassTimeM = (daypassTime - daypassTimeD * (24 * 3600) - daypassTimeH * 3600) / 60;
                    // Under an hour only minutes are shown, under a day hours and minutes, exactly
                    // one day uses the singular format, and two or more days use the plural one.
                    if (0 == daypassTimeD && 0 == daypassTimeH) {
                        daypassTimeTV.setText(String.format(getString(R.string.daypass_time_m), "" + daypassTimeM));
                    } else if (0 == daypassTimeD) {
                        daypassTimeTV.setText(String.format(getString(R.string.daypass_time_h_m), "" + daypassTimeH, "" + daypassTimeM));
                    } else if (1 == daypassTimeD) {
                        daypassTimeTV.setText(String.format(getString(R.string.daypass_time_d_h_m), "" + daypassTimeD, "" + daypassTimeH, "" + daypassTimeM));
                    } else {
                        daypassTimeTV.setText(String.format(getString(R.string.daypass_time_ds_h_m), "" + daypassTimeD, "" + daypassTimeH, "" + daypassTimeM));
                    }
                } else {
                    daypassLayout.setVisibility(View.GONE);
                }
            } else if (subscriptionExpireTime - (System.currentTimeMillis() / 1000L) > 0 && autoSubscription != 1) {
                long sbubscriptionTime = subscriptionExpireTime - (System.currentTimeMillis() / 1000L);
                if (sbubscriptionTime > 0) {
                    long sbubscriptionTimeD = sbubscriptionTime / (24 * 3600);
                    long sbubscriptionTimeH = (sbubscriptionTime - sbubscriptionTimeD * (24 * 3600)) / 3600;
                    long sbubscriptionM = (sbubscriptionTime - sbubscriptionTimeD * (24 * 3600) - sbubscriptionTimeH * 3600) / 60;
                    if (0 == sbubscriptionTimeD && 0 == sbubscriptionTimeH) {
                        daypassTimeTV.setText(String.format(getString(R.string.daypass_time_m), "" + sbubscriptionM));
                    } else if (0 == sbubscriptionTimeD) {
                        daypassTimeTV.setText(String.format(getString(R.string.daypass_time_h_m), "" + sbubscriptionTimeH, "" + sbubscriptionM));
                    } else if (1 == sbubscriptionTimeD) {
                        // Unlike the day-pass branch, a subscription of one day or more shows days
                        // only: 3 days and 5 hours uses daypass_time_ds with "3".
                        daypassTimeTV.setText(String.format(getString(R.string.daypass_time_d), "" + sbubscriptionTimeD));
                    } else {
                        daypassTimeTV.setText(String.format(getString(R.string.daypass_time_ds), "" + sbubscriptionTimeD));
                    }
                } else {
                    daypassLayout.setVisibility(View.GONE);
                }
            } else {
                // With neither countdown running the banner is hidden. This method never shows it
                // again, so it stays gone until updateDaypass makes it visible.
                daypassLayout.setVisibility(View.GONE);
            }
        }
    }


    private void showOrderStartedToast() {
        Toast toast = Toast.makeText(this, "Order Started", Toast.LENGTH_LONG);
        // Places the toast 120 dp below the top, converted to pixels for the current screen.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, AppUtils.dip2px(this, 120));
        toast.show();
    }

    @Override
    public void showBindCardDialog(int code) {
        // Confirming opens the add-bank-card page; cancelling only closes the dialog.
        activeDialog = DialogHelper.createBindCardDialog(HomeMapActivity.this, null, new DialogListener() {
            @Override
            public void onConfirm(String inputText) {
                PageNavigator.openAddBankCard(getActivity());
            }

            @Override
            public void onCancel() {
            }
        });
        activeDialog.show();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout must contain every bound view id and the map fragment that initMap
        // looks up.
        return R.layout.activity_home_map;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The socket is set up first, then the status bar style, the drawer header name and the
        // map. The time filter and receiver are only built here, and onResume registers them.
        initSocket();
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        updateUserName();
        initMap();
        timeFilter = new IntentFilter();
        // ACTION_TIME_TICK fires once a minute and reaches only receivers registered at run time,
        // as this one is.
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeReceiver = new TimeTickReceiver();
    }

    @Override
    public void onLocationReady(LatLng latLng) {
        // Once the presenter has a location, the permission board is replaced by the borrow step.
        setPermissionBoardVisible(false);
        setBorrowStepVisible(true);
    }

    @Override
    public void updateInvoiceState(Invoice invoice) {
        currentInvoice = invoice;
        if (invoice != null) {
            hasActiveOrder = invoice.getStatus() == 0;
            if (hasActiveOrder) {
                currentOrderId = invoice.getId() + "";
                // The invoice goes into the button's tag so that tapping the order state button
                // opens this invoice.
                batteryOrderState.setTag(invoice);
                // The order button isn't shown over a visible day-pass banner. Whether or not it
                // was shown, it is hidden again after 3 seconds.
                if (daypassLayout.getVisibility() != View.VISIBLE) {
                    batteryOrderState.setVisibility(View.VISIBLE);
                }
                batteryOrderState.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        batteryOrderState.setVisibility(View.GONE);
                    }
                }, 3000);
                setBorrowStepVisible(false);
                Log.i("data", "updateInvoiceState ==invoice =" + invoice.toString());
                updateBatteryStateBoard(invoice);
            }
        } else {
            // Must be cleared before setBatteryBusinessInfoGone, which calls
            // updateInvoiceState(currentInvoice) again while the flag is true. With currentInvoice
            // null, that call would dereference null.
            hasActiveOrder = false;
            batteryOrderState.setVisibility(View.GONE);
            hideStateBoard();
            setBatteryBusinessInfoGone();
        }
    }

    @Override
    public void updateDaypass(DaypassRes res) {
        if (res != null && "0".equals(res.getErr())) {
            daypassExpireTime = res.getDpexpiretime();
            if (daypassExpireTime - (System.currentTimeMillis() / 1000) > 0) {
                batteryOrderState.setVisibility(View.GONE);
                daypassLayout.setVisibility(View.VISIBLE);
                daypassTitleTV.setText(R.string.daypass_rd);
                refreshDaypassTime();
            }

            subscriptionExpireTime = res.getSubexpiretime();
            autoSubscription = res.getAutosub();
            if (subscriptionExpireTime - (System.currentTimeMillis() / 1000) > 0) {
                batteryOrderState.setVisibility(View.GONE);
                daypassLayout.setVisibility(View.VISIBLE);
                daypassTitleTV.setText(R.string.subscription_rd);
                refreshDaypassTime();
            }

            // The banner is hidden 2 seconds after every accepted response, whichever branch
            // showed it. The task holds the view itself, since the field is cleared when the
            // screen is destroyed.
            final LinearLayout banner = daypassLayout;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    banner.setVisibility(View.GONE);
                }
            }, 2 * 1000);
        }
    }

    @Override
    public void openOrderDetail(Invoice invoice) {
        // Opens the order detail with request code 8706. Tapping the order state button uses 8705
        // instead.
        PageNavigator.openOrderDetailWithInvoice(this, invoice, 8706);
    }

    @Override
    public void onBackPressed() {
        if (batteryBusinessInfo != null && batteryBusinessInfo.getVisibility() == View.VISIBLE) {
            batteryBusinessInfo.setVisibility(View.GONE);
            batteryScan.setVisibility(View.VISIBLE);
            return;
        }
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.label_exit), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // The socket is detached (token, then callback) before the connection is closed, the
            // same order that sign-out and onDestroy use.
            isActive = false;
            WebSocketService.getInstance().setToken("");
            WebSocketService.getInstance().setCallback(null);
            WebSocketService.getInstance().closeConnection(-1, "");
            WebSocketService.getInstance().close();
            System.exit(0);
            super.onBackPressed();
        }
    }

    @Override
    public void killMyself() {
        // Puts the scan button back in place of the business card before finishing.
        if (batteryBusinessInfo != null && batteryBusinessInfo.getVisibility() == View.VISIBLE) {
            batteryBusinessInfo.setVisibility(View.GONE);
            batteryScan.setVisibility(View.VISIBLE);
        }
        finish();
    }

    @Override
    public void handleMessage(Message message) {
        // Forwards to the HomeMapModule default implementation, as hideLoading, showLoading and
        // onStateChanged also do.
        HomeMapModule.super.handleMessage(message);
    }

    @Override
    public void hideLoading() {
        HomeMapModule.super.hideLoading();
    }

    @Override
    public void showPermissionRequest() {
        // Shows the board with its tips and hides both the reject view and the borrow step.
        setBorrowStepVisible(false);
        setPermissionBoardVisible(true);
        setPermissionTipsVisible(true);
        setRejectViewVisible(false);
    }

    public void setPermissionBoardVisible(boolean visible) {
        setViewVisible(batteryPermissionBoard, visible ? View.VISIBLE : View.GONE);
        // Hiding the board also hides the reject tips, because setRejectViewVisible controls them
        // separately.
        if (!visible) {
            setViewVisible(requestPermissionRejectTips, View.GONE);
        }
    }

    public void hideStateBoard() {
        // Returns the bottom area from the order state to the borrow step.
        setViewVisible(batteryStateBoard, View.GONE);
        setViewVisible(usedUserHelpView, View.GONE);
        setViewVisible(batteryBottomStepBorrow, View.VISIBLE);
    }

    public void setRejectViewVisible(boolean visible) {
        setViewVisible(requestPermissionReject, visible ? View.VISIBLE : View.GONE);
        setViewVisible(requestPermissionRejectTips, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPermissionDenied(boolean fromReject) {
        // The request board is shown again only if the presenter reports that permission is still
        // missing. When fromReject is true, the tips give way to the reject view with its settings
        // button, and the borrow step is shown as well.
        if (!mPresenter.hasLocationPermission()) showPermissionRequest();
        if (fromReject) {
            setPermissionTipsVisible(false);
            setRejectViewVisible(true);
            setBorrowStepVisible(true);
        }
    }

    @Override
    public void onStateChanged(boolean changed) {
        HomeMapModule.super.onStateChanged(changed);
    }

    @Override
    public void showMessage(@NonNull String message) {
        AppUtils.showToast(this, message);
    }

    @Override
    public void showLoading() {
        HomeMapModule.super.showLoading();
    }

    @Override
    public void updateBatteryBusinessInfo(Business business) {
        // business must be non-null. During an active order the state board is hidden while the
        // card is shown; setBatteryBusinessInfoGone brings the board back.
        Log.i("data", "updateBatteryBusinessInfo ==" + business.toString());
        setBorrowStepVisible(true);
        if (hasActiveOrder) {
            setViewVisible(batteryStateBoard, View.GONE);
            setViewVisible(usedUserHelpView, View.GONE);
        }

        // Falls back to a fixed image address when the business has no icon.
        imageLoader.loadImage(this, ImageOptions.builder()
                .setUrl(TextUtils.isEmpty(business.getIcon()) ? "http://www.ghost64.com/qqtupian/qqTxImg/2013/12/ka/24-034909_328.jpg" : business.getIcon())
                .setTransformation(new RoundedCornersTransformation(this))
                .setTarget(businessImg)
                .build());

        // The icon and the availability text both depend on hasActiveOrder.
        batteryUsedStateIcon.setImageResource(business.getStateIcon(hasActiveOrder));
        batteryCanUse.setText(business.getUsedBattery(this, hasActiveOrder));
        businessName.setText(business.getName());
        businessHours.setText(String.format("%s-%s", business.getOpen_time(), business.getClose_time()));
        batteryPriceUnit.setText(PageNavigator.formatPriceLabel(this, business.getCurrency(), String.valueOf(business.getPrice()), business.getUnit_time()));
        // The click handler reads this tag to open the business detail.
        batteryBusinessInfo.setTag(business);
        // The business card and the scan button are shown one at a time. onBackPressed and
        // killMyself reverse this.
        if (batteryBusinessInfo.getVisibility() != View.VISIBLE) batteryBusinessInfo.setVisibility(View.VISIBLE);
        if (batteryScan.getVisibility() != View.GONE) batteryScan.setVisibility(View.GONE);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the module's view and injects the
        // @Inject fields, which must be done before any of them are used.
        DaggerGoogleMapComponent
                .builder().appComponent(appComponent).homeMapModule(this).build().inject(this);
    }

    @OnClick({
            R.id.battery_scan,
            R.id.toolbar_back,
            R.id.user_help,
            R.id.user_location,
            R.id.request_permission_btn,
            R.id.request_permission_reject_btn,
            R.id.used_user_location,
            R.id.used_user_help,

            R.id.battery_business_info,
            R.id.battery_how_to_return,
            R.id.battery_order_state,
            R.id.battery_logout,
    })
    public void onViewClicked(View view) {
        // Both location ids re-centre on the user, and both help ids open the same help page. The
        // business card and order state clicks cast the view's tag, which
        // updateBatteryBusinessInfo and updateInvoiceState set.
        switch (view.getId()) {
            case R.id.used_user_location:
            case R.id.user_location:
                mPresenter.moveToMyLocation();
                break;
            case R.id.battery_scan:
                mPresenter.openCameraScanner();
                break;
            case R.id.toolbar_back:
                // The toolbar icon opens the navigation drawer instead of leaving the screen.
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.used_user_help:
            case R.id.user_help: {
                startActivity(new Intent(HomeMapActivity.this, WebActivity.class)
                        .putExtra("title", getResources().getString(R.string.label_help))
                        .putExtra("url", "https://api.service.example/v1/help"));
                break;
            }
            case R.id.request_permission_btn:
                // The request button asks through the presenter again, while the reject button
                // sends the user to the permission settings page.
                mPresenter.checkLocationPermission(false);
                break;
            case R.id.request_permission_reject_btn:
                PageNavigator.jumpToPermissionPage(this);
                break;

            case R.id.battery_business_info:
                PageNavigator.openBusinessDetailFor(this, (Business) view.getTag(), hasActiveOrder);
                break;

            case R.id.battery_order_state:
                PageNavigator.openOrderDetailWithInvoice(this, (Invoice) view.getTag(), 8705);
                break;

            case R.id.battery_how_to_return:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", getResources().getString(R.string.label_how_to_return))
                        .putExtra("url", "https://api.service.example/v1/help/how")
                );
                break;
            case R.id.battery_logout:
                showSignOutDialog();
                break;
        }
    }

    @OnClick({
            R.id.menu_user_wallet,
            R.id.menu_user_order,
            R.id.menu_user_help,
            R.id.menu_user_coupon,
            R.id.menu_user_subscriptions,
            R.id.menu_user_daypass,
            R.id.menu_user_discount
    })
    public void onMenuClicked(View view) {
        // Each menu item closes the drawer after it has been handled.
        switch (view.getId()) {
            case R.id.menu_user_order:
                PageNavigator.openOrderHistory(this);
                break;
            case R.id.menu_user_help: {
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", getResources().getString(R.string.label_help))
                        .putExtra("url", "https://api.service.example/v1/help"));
                break;
            }
            case R.id.menu_user_wallet:
                PageNavigator.openWallet(this);
                break;
            case R.id.menu_user_coupon:
                startActivity(new Intent(HomeMapActivity.this, CouponListActivity.class));
                break;
            case R.id.menu_user_daypass:
                // Passes both expiry times in seconds. The orderId extra is "orderId" during an
                // active order and empty otherwise, and the latitude and longitude fall back to
                // 0.0 when the presenter has no location. The subscriptions item builds the same
                // extras.
                Intent daypassIntent = new Intent(HomeMapActivity.this, DayPassActivity.class);
                daypassIntent.putExtra("daypassTime", daypassExpireTime);
                daypassIntent.putExtra("subscriptionTime", subscriptionExpireTime);
                if (hasActiveOrder) {
                    daypassIntent.putExtra("orderId", "orderId");
                } else {
                    daypassIntent.putExtra("orderId", "");
                }
                if (null != mPresenter.getCurrentLatLng()) {
                    daypassIntent.putExtra("latitude", mPresenter.getCurrentLatLng().latitude);
                    daypassIntent.putExtra("longitude", mPresenter.getCurrentLatLng().longitude);
                } else {
                    daypassIntent.putExtra("latitude", (double) 0);
                    daypassIntent.putExtra("longitude", (double) 0);
                }
                startActivity(daypassIntent);
                break;
            case R.id.menu_user_subscriptions:
                Intent subIntent = new Intent(HomeMapActivity.this, SubscriptionsActivity.class);
                subIntent.putExtra("daypassTime", daypassExpireTime);
                subIntent.putExtra("subscriptionTime", subscriptionExpireTime);
                if (hasActiveOrder) {
                    subIntent.putExtra("orderId", "orderId");
                } else {
                    subIntent.putExtra("orderId", "");
                }
                if (null != mPresenter.getCurrentLatLng()) {
                    subIntent.putExtra("latitude", mPresenter.getCurrentLatLng().latitude);
                    subIntent.putExtra("longitude", mPresenter.getCurrentLatLng().longitude);
                } else {
                    subIntent.putExtra("latitude", (double) 0);
                    subIntent.putExtra("longitude", (double) 0);
                }
                startActivity(subIntent);
                break;
            case R.id.menu_user_discount:
                Intent intent = new Intent(HomeMapActivity.this, DiscountActivity.class);
                // The discount screen receives the code stored in preferences under the extra key
                // "CODE".
                intent.putExtra("CODE", userPrefs.getDiscountCode());
                startActivity(intent);
                break;
        }
        drawerLayout.closeDrawers();
    }

    void showSignOutDialog() {
        // Confirming detaches and closes the socket before the presenter's logout runs; cancelling
        // does nothing.
        activeDialog = DialogHelper.createConfirmDialog(this, getString(R.string.sign_out), getString(R.string.label_yes), getString(R.string.label_cancel), new DialogListener() {
            @Override
            public void onConfirm(String inputText) {
                WebSocketService.getInstance().setToken("");
                WebSocketService.getInstance().setCallback(null);
                WebSocketService.getInstance().closeConnection(-1, "");
                WebSocketService.getInstance().close();
                mPresenter.logout();
            }

            @Override
            public void onCancel() {
            }
        });
        activeDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Tears down the socket in the same order as the exit path, before the base class destroys
        // the screen.
        isActive = false;
        WebSocketService.getInstance().setToken("");
        WebSocketService.getInstance().setCallback(null);
        WebSocketService.getInstance().closeConnection(-1, "");
        WebSocketService.getInstance().close();
        super.onDestroy();
    }

    /**
     * invoice must be non-null. The start time is formatted as "MM-dd-yyyy hh:mm a", a 12-hour
     * clock. The currency symbol comes from the invoice unit and is used for both the cost and the
     * price label, which gets two extra suffix strings. The state board and its help view are then
     * shown together.
     */
    public void updateBatteryStateBoard(Invoice invoice) {
        Log.i("data", "updateBatteryStateBoard==" + invoice.toString());
        batteryStateValue.setText(invoice.getUseState(this));
        batteryUsingTimeValue.setText(invoice.getUsedTime());
        batteryOrderTimeValue.setText(TimeUtils.formatTimestamp(invoice.getStart_time(), "MM-dd-yyyy hh:mm a"));
        String currencySymbol = CurrencyUtils.getCurrencySymbol(invoice.getUnit());
        batteryUseMoneyValue.setText(String.format(getString(R.string.format_use_money), currencySymbol, invoice.getCost()));
        batteryOrderNoValue.setText(invoice.getOrder_id());
        batteryChargeStandardValue.setText(PageNavigator.formatPriceLabel(getActivity(), currencySymbol,
                String.valueOf(invoice.getPrice()), invoice.getUnit_time()) + getString(R.string.simple_charge_standard3) + " " + getString(R.string.simple_charge_standard4));
        batteryStateBoard.setTag("\u6211\u662f\u6d4b\u8bd5\u4fe1\u606f");
        setViewVisible(batteryStateBoard, View.VISIBLE);
        setViewVisible(usedUserHelpView, View.VISIBLE);
    }

    public void setPermissionTipsVisible(boolean visible) {
        // The tips and their icon are always toggled together.
        setViewVisible(requestPermissionTips, visible ? View.VISIBLE : View.GONE);
        setViewVisible(requestPermissionIcon, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 513) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras == null) return;
                if (extras.getInt("result_type") == 1) {
                    handleScanResult(extras.getString("result_string"));
                } else if (extras.getInt("result_type") == 2) {
                    showMessage("Sweep code failure, please retry");
                }
            }
        } else if (requestCode == 769 && resultCode == RESULT_OK) {
            mPresenter.openCameraScanner();
        }
    }


    @Override
    public void setLocationButtonVisible(boolean visible) {
        // Uses INVISIBLE rather than GONE, so the button keeps its space in the layout.
        setViewVisible(userLocation, visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        // The presenter resumes first, then the expiry values are reloaded from preferences and
        // the receiver is registered. The banner text changes at the next tick or time change.
        super.onResume();
        mPresenter.onResume();
        daypassExpireTime = userPrefs.getDaypassExpireTime();
        subscriptionExpireTime = userPrefs.getSubscriptionExpireTime();
        autoSubscription = userPrefs.getAutoSubscription();
        registerReceiver(timeReceiver, timeFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(timeReceiver);
    }

    @Override
    public void setBatteryBusinessInfoGone() {
        // During an active order, replaying currentInvoice brings back the state board and order
        // button; otherwise the scan button returns. currentInvoice is non-null here, because
        // hasActiveOrder is set to true only from a non-null invoice.
        setViewVisible(batteryBusinessInfo, View.GONE);
        if (hasActiveOrder) {
            Log.i("data", "setBatteryBusinessInfoGone ==invoice==" + currentInvoice.toString());
            updateInvoiceState(currentInvoice);
        } else {
            setViewVisible(batteryScan, View.VISIBLE);
        }
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter and PageNavigator this screen as their Activity.
        return this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * All three actions refresh the banner: minute ticks move the countdown forward, and clock or
     * time-zone changes recompute it at once. Other actions are ignored.
     */
    class TimeTickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_TIMEZONE_CHANGED:
                    refreshDaypassTime();
                    break;
                case Intent.ACTION_TIME_CHANGED:
                    refreshDaypassTime();
                    break;
                case Intent.ACTION_TIME_TICK:
                    refreshDaypassTime();
                    break;
            }
        }
    }
}
