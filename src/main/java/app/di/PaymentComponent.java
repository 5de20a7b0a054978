/*
 * Declares injection entry points for the order history and order detail screens, built from a
 * PaymentModule together with the AppComponent. The overload used follows the activity's static
 * type.
 */
package app.di;

import com.elsaza.charging.mvp.ui.activity.OrderDetailActivity;
import com.elsaza.charging.mvp.ui.activity.OrderHistoryActivity;
import contract.PaymentModule;

public interface PaymentComponent {

    void inject(OrderHistoryActivity activity);

    void inject(OrderDetailActivity activity);

    /**
     * Both setters must be called before build(), and neither accepts null.
     */
    interface Builder {
        Builder paymentModule(PaymentModule paymentModule);

        Builder appComponent(AppComponent appComponent);

        PaymentComponent build();
    }

}
