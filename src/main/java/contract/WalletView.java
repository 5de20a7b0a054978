package contract;

import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;
import com.jess.arms.mvp.IView;

/**
 * View side of the wallet screens (wallet, cards, top-up, coupons, day passes, subscriptions).
 * The presenter answers the wallet with showWallet, a new card with onCardAdded, the default card
 * with onSetDefaultResult, a deleted card with onDeleteCardResult, the coupon list, a day pass and
 * a subscription with onCouponLoaded, a promo code with onCouponSubmitted, a top-up with
 * onRechargeResult and the day-pass prices with onDaypassLoaded. Each screen implements the calls
 * it shows; every other call does nothing.
 */
public interface WalletView extends IView {

    default void onCouponLoaded(Coupone coupone) {
        WalletCallbacks.onCouponLoaded(this, coupone);
    }

    default void onWalletLoaded(Wallet wallet) {
        WalletCallbacks.onWalletLoaded(this, wallet);
    }

    default void onWalletRefreshed(Wallet wallet) {
        WalletCallbacks.onWalletRefreshed(this, wallet);
    }

    default void onCouponSubmitted(Coupone coupone) {
        WalletCallbacks.onCouponSubmitted(this, coupone);
    }

    default void onCouponRedeemed(Coupone coupone) {
        WalletCallbacks.onCouponRedeemed(this, coupone);
    }

    default void onDaypassLoaded(DaypassRes res) {
        WalletCallbacks.onDaypassLoaded(this, res);
    }

    default void onWalletUpdated(Wallet wallet) {
        WalletCallbacks.onWalletUpdated(this, wallet);
    }

    default void onCardAdded(Wallet wallet) {
        WalletCallbacks.onCardAdded(this, wallet);
    }

    default void onCouponCreated(Coupone coupone) {
        WalletCallbacks.onCouponCreated(this, coupone);
    }

    default void onWalletDeleted(Wallet wallet) {
        WalletCallbacks.onWalletDeleted(this, wallet);
    }

    default void onCouponUpdated(Coupone coupone) {
        WalletCallbacks.onCouponUpdated(this, coupone);
    }

    default void showWallet(Wallet wallet) {
        WalletCallbacks.showWallet(this, wallet);
    }

    default void showWalletUpdate(Wallet wallet) {
        WalletCallbacks.showWalletUpdate(this, wallet);
    }

    default void showWalletBalance(Wallet wallet) {
        WalletCallbacks.showWalletBalance(this, wallet);
    }

    default void showWalletInfo(Wallet wallet) {
        WalletCallbacks.showWalletInfo(this, wallet);
    }

    default void showWalletCards(Wallet wallet) {
        WalletCallbacks.showWalletCards(this, wallet);
    }

    default void showCoupon(Coupone coupone) {
        WalletCallbacks.showCoupon(this, coupone);
    }

    default void showCouponDetail(Coupone coupone) {
        WalletCallbacks.showCouponDetail(this, coupone);
    }

    default void showCouponInfo(Coupone coupone) {
        WalletCallbacks.showCouponInfo(this, coupone);
    }

    default void showCouponStatus(Coupone coupone) {
        WalletCallbacks.showCouponStatus(this, coupone);
    }

    default void showDaypass(DaypassRes res) {
        WalletCallbacks.showDaypass(this, res);
    }

    default void onSetDefaultResult(Wallet wallet) {
    }

    default void onDeleteCardResult(Wallet wallet) {
    }

    default void onWalletResult(Wallet wallet) {
    }

    default void onWalletChanged(Wallet wallet) {
    }

    default void onWalletFetched(Wallet wallet) {
    }

    default void onRechargeResult(Coupone coupone) {
    }

    default void onCouponResult(Coupone coupone) {
    }

    default void onCouponUpdate(Coupone coupone) {
    }

    default void onCouponApplied(Coupone coupone) {
    }

    default void onDaypassResult(DaypassRes res) {
    }
}
