/*
 * Empty defaults let each order screen override only what it shows. setEmptyVisible and
 * setHasMoreData carry the list's state, showOrderDetail carries one order, and onPaymentResult
 * carries a payment's InvoiceResp.
 */
package contract;

import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.jess.arms.mvp.IView;

/**
 * View side of the order screens. The first page and single requests show the base view's loading;
 * showLoadingMore and hideLoadingMore bracket the load of a further page.
 */
public interface PaymentModule extends IView {

    default void showLoadingMore() {
    }

    default void hideLoadingMore() {
    }

    default void setEmptyVisible(boolean empty) {
    }

    default void setHasMoreData(boolean hasMoreData) {
    }

    default void showOrderDetail(Invoice invoice) {
    }

    default void onPaymentResult(InvoiceResp invoiceResp) {
    }
}
