/*
 * Lists the map screens' requests, each returning an RxJava Observable of one response type. Every
 * call ends with the same trio: a Consumer of the Disposable, an Action and the IView, named for
 * showing and hiding loading on that view. Day passes here take no position and no token, unlike
 * the wallet's fetchDaypassByLocation.
 */
package contract;

import com.elsaza.charging.mvp.model.entity.BatteryReq;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.ChargeUpCode;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.elsaza.charging.mvp.model.entity.Wrapper;
import com.google.android.gms.maps.model.LatLng;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Model side of the map screens: stations, their detail, orders, QR codes, hiring and day passes.
 */
public interface GoogleMapContract extends IModel {

    Observable<Invoice> fetchInvoice(Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    /**
     * Returns the same Invoice type as fetchInvoice, but for a given id instead of the one
     * fetchInvoice picks without arguments.
     */
    Observable<Invoice> fetchInvoiceById(String invoiceId, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    /**
     * Takes the current location, a distance and an amenity id to filter the stations, and returns
     * the list inside a Wrapper of Business.
     */
    Observable<Wrapper<Business>> fetchStores(LatLng currentLatLng, double distance, int amenityId, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    /**
     * Takes the URL read from a QR code and returns the ChargeUpCode for it. sendBatteryReq then
     * sends a BatteryReq and answers with an InvoiceResp.
     */
    Observable<ChargeUpCode> fetchChargeUpCode(String qrUrl, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<InvoiceResp> sendBatteryReq(BatteryReq batteryReq, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<DaypassRes> fetchDaypass(Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<Business> fetchStoreInfo(String storeId, Consumer<Disposable> showLoading, Action hideLoading, IView iView);
}
