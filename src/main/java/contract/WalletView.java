/*
 * Every call is an empty default, so an answer sent to a name that a screen does not override is
 * dropped with no error. Many names take the same Wallet or Coupone, so the compiler cannot catch
 * a screen that overrides onWalletResult when the presenter calls showWallet. The name used must
 * match on both sides.
 */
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

    /**
     * This one call serves three answers: the coupon list, a day pass and a subscription. A screen
     * that asks for more than one of them must tell them apart from the Coupone itself or from its
     * own state.
     */
    default void onCouponLoaded(Coupone coupone) {
    }

    default void onWalletRefreshed(Wallet wallet) {
    }

    default void onCouponSubmitted(Coupone coupone) {
    }

    default void onDaypassLoaded(DaypassRes res) {
    }

    default void onWalletUpdated(Wallet wallet) {
    }

    default void onCardAdded(Wallet wallet) {
    }

    default void onCouponCreated(Coupone coupone) {
    }

    default void onCouponUpdated(Coupone coupone) {
    }

    default void showWallet(Wallet wallet) {
    }

    default void showWalletBalance(Wallet wallet) {
    }

    default void showWalletInfo(Wallet wallet) {
    }

    default void showWalletCards(Wallet wallet) {
    }

    default void showCoupon(Coupone coupone) {
    }

    default void showCouponDetail(Coupone coupone) {
    }

    default void showCouponInfo(Coupone coupone) {
    }

    default void showCouponStatus(Coupone coupone) {
    }

    /**
     * onSetDefaultResult and onDeleteCardResult both get the whole Wallet, so the screen redraws
     * its card list from it rather than patching a single card.
     */
    default void onSetDefaultResult(Wallet wallet) {
    }

    default void onDeleteCardResult(Wallet wallet) {
    }

    default void onWalletResult(Wallet wallet) {
    }

    default void onWalletChanged(Wallet wallet) {
    }

    default void onRechargeResult(Coupone coupone) {
    }

    default void onCouponResult(Coupone coupone) {
    }
}
