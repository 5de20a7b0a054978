/*
 * Static providers for the payment screen. provideAdapter hands the list it is given to a new
 * OrderHistoryAdapter, and provideInvoiceList returns a new empty list per call. The layout
 * manager and RxPermissions are both tied to the activity the PaymentModule contract returns.
 */
package app.di.provider;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.ui.adapter.OrderHistoryAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import contract.PaymentModule;
import model.Model;
import model.ModelImpl;

public abstract class InvoiceModule {
    static Model provideModel() {
        return new ModelImpl();
    }

    static RecyclerView.LayoutManager provideLayoutManager(PaymentModule contract){
        // With VERTICAL orientation and reverseLayout false, items are laid out top to bottom
        // starting from the first.
        return new LinearLayoutManager(contract.getActivity(),LinearLayoutManager.VERTICAL,false);
    }

    static RecyclerView.Adapter provideAdapter(List<Invoice> list){
        return new OrderHistoryAdapter(list);
    }

    static List<Invoice> provideInvoiceList(){
        return new ArrayList<>();
    }

    /**
     * The cast requires the contract's activity to be a FragmentActivity.
     */
    static RxPermissions provideRxPermissions(PaymentModule contract){
        return new RxPermissions((FragmentActivity) contract.getActivity());
    }
}
