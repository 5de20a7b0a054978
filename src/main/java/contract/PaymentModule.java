package contract;

import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.jess.arms.mvp.IView;

/**
 * View side of the order screens. The first page and single requests show the base view's loading
 * under its short names w and q; showLoading and hideLoading bracket the load of a further page.
 */
public interface PaymentModule extends IView {

    default void setEmptyVisible(boolean empty) {
        ViewStateHelper.setEmptyVisible(this, empty);
    }

    default void setHasMoreData(boolean hasMoreData) {
        ViewStateHelper.setHasMoreData(this, hasMoreData);
    }

    default void showOrderDetail(Invoice invoice) {
        ViewStateHelper.showOrderDetail(this, invoice);
    }

    default void onPaymentResult(InvoiceResp invoiceResp) {
        ViewStateHelper.showPaymentResult(this, invoiceResp);
    }
}
