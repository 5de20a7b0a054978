/*
 * Three requests of the order screens, each returning an Observable and each ending with the
 * shared loading consumer, action and view. fetchInvoice and fetchInvoiceResp take no id.
 */
package contract;

import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Model side of the order screens: the order history by page, the order in progress and its
 * payment.
 */
public interface PaymentContract extends IModel {

    /**
     * page selects which page of the history to load, and update travels with it to the model. The
     * answer is that page as a list of Invoice.
     */
    Observable<List<Invoice>> fetchInvoices(int page, boolean update, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Invoice> fetchInvoice(Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<InvoiceResp> fetchInvoiceResp(Consumer<Disposable> showLoading, Action hideLoading, IView iView);
}
