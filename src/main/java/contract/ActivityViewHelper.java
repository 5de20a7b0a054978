package contract;

import android.os.Message;

import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.google.android.gms.maps.model.LatLng;

/**
 * The default bodies of HomeMapModule's calls, for the screens that call them directly: a screen
 * that does not show a call does nothing for it.
 */
public final class ActivityViewHelper {

    private ActivityViewHelper() {
    }

    public static void handleMessage(HomeMapModule view, Message message) {
    }

    public static void onStateChanged(HomeMapModule view, boolean changed) {
    }

    public static void clearState(HomeMapModule view) {
    }

    public static void showEmpty(HomeMapModule view) {
    }

    public static void showCount(HomeMapModule view, int count) {
    }

    public static void showLocation(HomeMapModule view, LatLng latLng) {
    }

    public static void showInvoice(HomeMapModule view, Invoice invoice) {
    }

    public static void showInvoiceDetail(HomeMapModule view, Invoice invoice) {
    }

    public static void showDaypass(HomeMapModule view, DaypassRes res) {
    }

    public static void setCharging(HomeMapModule view, boolean status) {
    }

    public static void setOpen(HomeMapModule view, boolean status) {
    }

    public static void setLoading(HomeMapModule view, boolean status) {
    }
}
