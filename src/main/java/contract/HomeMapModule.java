/*
 * Every method has an empty body or returns null, so each screen overrides only what it displays.
 * Any call a screen does not override is dropped with no error, which means a name the presenter
 * calls must be the one the screen overrides. Several names take the same type (Invoice, Business,
 * DaypassRes), so matching by type alone is not enough.
 */
package contract;

import android.os.Message;

import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.google.android.gms.maps.model.LatLng;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * View side of the map screens (the map, a station's detail and the QR scan). Each screen
 * implements the calls it shows; the others do nothing. The presenter calls the map's names (a
 * station's detail too) and the hire's progress as showLoadingPage.
 */
public interface HomeMapModule extends IView {

    /**
     * Returns null by default, so a screen that asks for permissions must override this. Passing
     * the null to PermissionHelper.request would fail at its first call on rxPermissions.
     */
    default RxPermissions getRxPermissions() {
        return null;
    }

    default void showPermissionRequest() {
    }

    default void onPermissionDenied(boolean fromReject) {
    }

    default void onLocationReady(LatLng latLng) {
    }

    default void setLocationButtonVisible(boolean visible) {
    }

    default void updateDaypass(DaypassRes res) {
    }

    default void updateInvoiceState(Invoice invoice) {
    }

    default void openOrderDetail(Invoice invoice) {
    }

    /**
     * Takes no argument, unlike updateBatteryBusinessInfo, so a screen can hide the station card
     * without having a Business at hand.
     */
    default void setBatteryBusinessInfoGone() {
    }

    default void showBindCardDialog(int code) {
    }

    /**
     * The map shows a station as its business card; a station's detail fills its page.
     */
    default void updateBatteryBusinessInfo(Business business) {
    }

    default void showLoadingPage(boolean loading) {
    }

    default void handleMessage(Message message) {
    }

    default void onStateChanged(boolean changed) {
    }

    default void clearState() {
    }

    default void showEmpty() {
    }

    default void showCount(int count) {
    }

    default void showLocation(LatLng latLng) {
    }

    default void showInvoice(Invoice invoice) {
    }

    default void showInvoiceDetail(Invoice invoice) {
    }

    default void showDaypass(DaypassRes res) {
    }

    default void setCharging(boolean status) {
    }

    default void setOpen(boolean status) {
    }

    default void setLoading(boolean status) {
    }

    default void showContent() {
    }

    default void showProgress(boolean active) {
    }

    default void showErrorCode(int errorCode) {
    }

    default void showPaymentState(boolean isBackground) {
    }

    default void showBusiness(Business business) {
    }
}
