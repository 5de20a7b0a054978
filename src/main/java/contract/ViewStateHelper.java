package contract;

import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.jess.arms.mvp.c_2;

/**
 * The default bodies of PaymentModule's calls, for the screens that call them directly: a screen
 * without the list or the payment shows nothing for them, and the loading defaults are the base
 * view's.
 */
public final class ViewStateHelper {

    private ViewStateHelper() {
    }

    public static void setEmptyVisible(PaymentModule view, boolean empty) {
    }

    public static void setHasMoreData(PaymentModule view, boolean hasMoreData) {
    }

    public static void showOrderDetail(PaymentModule view, Invoice invoice) {
    }

    public static void showPaymentResult(PaymentModule view, InvoiceResp invoiceResp) {
    }

    public static void showLoading(PaymentModule view) {
        c_2.c(view);
    }

    public static void hideLoading(PaymentModule view) {
        c_2.a(view);
    }
}
