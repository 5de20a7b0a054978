/*
 * The requests of the wallet screens, each returning an Observable of the server's answer and each
 * ending with the shared loading consumer, action and view. Card calls (add, delete, set default,
 * fetch) answer with a Wallet. Top-ups, day passes, subscriptions, coupons and promo codes answer
 * with a Coupone, and the position-based day-pass lookup answers with DaypassRes.
 */
package contract;

import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Model side of the wallet screens. The first argument of every call is the session's token.
 */
public interface WalletContract extends IModel {

    /**
     * The card number, expiry month, expiry year, cvc and zip go as separate strings, with month
     * and year kept apart.
     */
    Observable<Wallet> addCard(String token, String number, String expMonth, String expYear, String cvc, String zip, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    /**
     * autoSub is the same int flag that setAutoSubscription takes. psn is passed as given, as it
     * is in topUpDaypass.
     */
    Observable<Coupone> topUpSubscription(String token, int autoSub, String psn, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Coupone> topUpDaypass(String token, String dpTime, String psn, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Coupone> topUp(String token, int amount, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Wallet> deleteCard(String token, String cardId, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    /**
     * Unlike GoogleMapContract.fetchDaypass, this lookup sends a latitude and longitude together
     * with the token.
     */
    Observable<DaypassRes> fetchDaypassByLocation(String token, double lat, double lng, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Coupone> fetchCoupons(String token, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Coupone> applyPromo(String token, String code, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Wallet> setDefaultCard(String token, String cardId, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Wallet> fetchWallet(String token, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Coupone> setAutoSubscription(String token, int autoSub, Consumer<Disposable> showLoading, Action hideLoading, IView iView);
}
