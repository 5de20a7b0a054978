package contract;

import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;

/**
 * The default bodies of WalletView's callbacks, for the screens that call them directly: a screen
 * that does not show a result does nothing with it.
 */
public final class WalletCallbacks {

    private WalletCallbacks() {
    }

    public static void onCouponLoaded(WalletView view, Coupone coupone) {
    }

    public static void onWalletLoaded(WalletView view, Wallet wallet) {
    }

    public static void onWalletRefreshed(WalletView view, Wallet wallet) {
    }

    public static void onCouponSubmitted(WalletView view, Coupone coupone) {
    }

    public static void onCouponRedeemed(WalletView view, Coupone coupone) {
    }

    public static void onDaypassLoaded(WalletView view, DaypassRes res) {
    }

    public static void onWalletUpdated(WalletView view, Wallet wallet) {
    }

    public static void onCardAdded(WalletView view, Wallet wallet) {
    }

    public static void onCouponCreated(WalletView view, Coupone coupone) {
    }

    public static void onWalletDeleted(WalletView view, Wallet wallet) {
    }

    public static void onCouponUpdated(WalletView view, Coupone coupone) {
    }

    public static void showWallet(WalletView view, Wallet wallet) {
    }

    public static void showWalletUpdate(WalletView view, Wallet wallet) {
    }

    public static void showWalletBalance(WalletView view, Wallet wallet) {
    }

    public static void showWalletInfo(WalletView view, Wallet wallet) {
    }

    public static void showWalletCards(WalletView view, Wallet wallet) {
    }

    public static void showCoupon(WalletView view, Coupone coupone) {
    }

    public static void showCouponDetail(WalletView view, Coupone coupone) {
    }

    public static void showCouponInfo(WalletView view, Coupone coupone) {
    }

    public static void showCouponStatus(WalletView view, Coupone coupone) {
    }

    public static void showDaypass(WalletView view, DaypassRes res) {
    }

    public static void handleWalletLoaded(WalletView view, Wallet wallet) {
        onWalletLoaded(view, wallet);
    }

    public static void handleWalletRefreshed(WalletView view, Wallet wallet) {
        onWalletRefreshed(view, wallet);
    }

    public static void handleCouponSubmitted(WalletView view, Coupone coupone) {
        onCouponSubmitted(view, coupone);
    }

    public static void handleCouponRedeemed(WalletView view, Coupone coupone) {
        onCouponRedeemed(view, coupone);
    }

    public static void handleDaypassLoaded(WalletView view, DaypassRes res) {
        onDaypassLoaded(view, res);
    }

    public static void handleWalletUpdated(WalletView view, Wallet wallet) {
        onWalletUpdated(view, wallet);
    }

    public static void handleWalletResult(WalletView view, Wallet wallet) {
    }
}
