/*
 * Declares the injection entry points of the wallet and payment screens, from charging, day pass,
 * coupons and cards to subscriptions, the web page and the wallet itself. A Builder combines one
 * WalletView module with the AppComponent, and all listed screens share that module. Each inject
 * overload is picked by the static type of the activity passed in, so an activity not listed here
 * cannot be injected through this component.
 */
package app.di;

import com.elsaza.charging.mvp.ui.activity.AddBankCardActivity;
import com.elsaza.charging.mvp.ui.activity.AddCouponActivity;
import com.elsaza.charging.mvp.ui.activity.ChargeActivity;
import com.elsaza.charging.mvp.ui.activity.CouponListActivity;
import com.elsaza.charging.mvp.ui.activity.CreditCardActivity;
import com.elsaza.charging.mvp.ui.activity.DayPassActivity;
import com.elsaza.charging.mvp.ui.activity.DiscountActivity;
import com.elsaza.charging.mvp.ui.activity.SubscriptionsActivity;
import com.elsaza.charging.mvp.ui.activity.WalletActivity;
import com.elsaza.charging.mvp.ui.activity.WebActivity;
import contract.WalletView;

public interface WalletComponent {

    void inject(ChargeActivity activity);

    void inject(DayPassActivity activity);

    void inject(CouponListActivity activity);

    void inject(DiscountActivity activity);

    void inject(CreditCardActivity activity);

    void inject(WebActivity activity);

    void inject(AddBankCardActivity activity);

    void inject(SubscriptionsActivity activity);

    void inject(WalletActivity activity);

    void inject(AddCouponActivity activity);

    /**
     * Both setters must be called before build(), and neither accepts null.
     */
    interface Builder {
        Builder walletModule(WalletView walletModule);

        Builder appComponent(AppComponent appComponent);

        WalletComponent build();
    }

}
