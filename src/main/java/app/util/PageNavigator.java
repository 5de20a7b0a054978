/*
 * Static helpers that start the app's screens with the extras and request codes those screens read
 * back, and open this app's page in the system settings. Plain screens are started without a
 * result. Card adding and QR scanning are started for a result, which the caller's
 * onActivityResult must match by request code. formatPriceLabel either converts a currency code to
 * its symbol or uses the given text as the symbol.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.ui.activity.AddBankCardActivity;
import com.elsaza.charging.mvp.ui.activity.BusinessDetailActivity;
import com.elsaza.charging.mvp.ui.activity.HomeMapActivity;
import com.elsaza.charging.mvp.ui.activity.OrderDetailActivity;
import com.elsaza.charging.mvp.ui.activity.OrderHistoryActivity;
import com.elsaza.charging.mvp.ui.activity.QrCodeScanActivity;
import com.elsaza.charging.mvp.ui.activity.WalletActivity;

import java.util.Locale;

/**
 * Opens the app's screens with the extras and request codes they read back.
 */
public class PageNavigator {

    public static void openHomeMap(Activity activity) {
        activity.startActivity(new Intent(activity, HomeMapActivity.class));
    }

    public static void openOrderHistory(Activity activity) {
        activity.startActivity(new Intent(activity, OrderHistoryActivity.class));
    }

    public static void openWallet(Activity activity) {
        activity.startActivity(new Intent(activity, WalletActivity.class));
    }

    /**
     * Request 769: the map restarts the scan when the card screen answers RESULT_OK.
     */
    public static void openAddBankCard(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AddBankCardActivity.class), 769);
    }

    /**
     * Request 513: the result carries "result_type" and "result_string".
     */
    public static void openQrCodeScan(Activity activity) {
        // Both result-returning helpers take an Activity, because only an Activity can start
        // another screen for a result.
        activity.startActivityForResult(new Intent(activity, QrCodeScanActivity.class), 513);
    }

    /**
     * "bundle_main" is the station, "bundle_other" whether a battery is already borrowed.
     */
    public static void openBusinessDetailFor(Activity activity, Business business, boolean isBorrowed) {
        // The flag goes in as a boolean extra, so the detail screen has to read it with
        // getBooleanExtra.
        activity.startActivity(new Intent(activity, BusinessDetailActivity.class)
                .putExtra("bundle_main", business)
                .putExtra("bundle_other", isBorrowed));
    }

    /**
     * "bundle_other" is the source type (8705 the running order, 8706 the invoice in
     * "bundle_main").
     */
    public static void openOrderDetailWithInvoice(Activity activity, Invoice invoice, int sourceType) {
        // sourceType is stored as an int extra and read back with getIntExtra; values other than
        // 8705 and 8706 are passed on unchanged.
        activity.startActivity(new Intent(activity, OrderDetailActivity.class)
                .putExtra("bundle_main", invoice)
                .putExtra("bundle_other", sourceType));
    }

    /**
     * The system's settings page of this app, where a denied permission can be granted.
     */
    public static void jumpToPermissionPage(Activity activity) {
        // The URI is "package:" followed by this app's package name, which the settings screen
        // uses to pick the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Price per unit of time, e.g. "$1.00/30min". Takes a currency code ("usd", "gbp", ...) or a
     * symbol already converted.
     */
    public static String formatPriceLabel(Context context, String currency, String price, int unitTime) {
        // A code made only of letters, or an empty or null one, is converted; anything else, such
        // as "$", is used as given, so ("$", "1", 30) returns "$1.00/30min".
        String symbol = TextUtils.isEmpty(currency) || currency.matches("[A-Za-z]+")
                ? CurrencyUtils.getCurrencySymbol(currency) : currency;
        // The price is parsed as a float, so a non-numeric or null price throws; Locale.US keeps a
        // dot as the decimal separator.
        return symbol + String.format(Locale.US, "%.2f", Float.parseFloat(price)) + "/" + unitTime + "min";
    }
}
