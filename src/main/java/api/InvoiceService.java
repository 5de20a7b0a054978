/*
 * Retrofit endpoints that each POST to a path relative to the base URL, with the caller's token as
 * a URL query parameter, and return an RxJava Observable that sends the request when subscribed.
 * Calls marked FormUrlEncoded carry their values as form fields, while saveStore, getStoreInfo,
 * listInvoices and hireBattery send a request object through Body, serialized by the Retrofit
 * converter. createInvoice, payInvoice, processInvoice and hireBattery all decode into
 * InvoiceResp.
 */
package api;

import com.elsaza.charging.mvp.model.entity.BatteryReq;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.ChargeUpCode;
import com.elsaza.charging.mvp.model.entity.InfoWrapper;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.elsaza.charging.mvp.model.entity.PageReq;
import com.elsaza.charging.mvp.model.entity.PageWrapper;
import com.elsaza.charging.mvp.model.entity.StoreInfoReq;
import com.elsaza.charging.mvp.model.entity.StoreReq;
import com.elsaza.charging.mvp.model.entity.Wrapper;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL's own path rather than
 * the host root.
 */
public interface InvoiceService {
    //计费读取给电号
    @POST("get/qrurl/vendorsn")
    @FormUrlEncoded
    Observable<ChargeUpCode> getChargeUpCode(
        @Query("token") String token,
        @Field("qr_url") String qrUrl
    );

    //保存店铺信息
    @POST("store")
    Observable<Wrapper<Business>> saveStore(
        @Query("token") String token,
        @Body StoreReq storeReq);

    //获取店铺信息
    @POST("storeinfo")
    Observable<InfoWrapper<Business>> getStoreInfo(
        @Query("token") String token,
        @Body StoreInfoReq req);

    //获取发票list
    @POST("invoice/all")
    Observable<PageWrapper<Invoice>> listInvoices(
        @Query("token") String token,
        @Body PageReq pageReq
    );

    /**
     * Sends only the id, as a form field, and has no body object. The other three calls that
     * return InvoiceResp send either nothing beyond the token or a BatteryReq.
     */
    @POST("invoice")
    @FormUrlEncoded
    Observable<InvoiceResp> createInvoice(
        @Query("token") String token,
        @Field("id") String id
    );

    //支付发票
    @POST("invoice/pay")
    Observable<InvoiceResp> payInvoice(
        @Query("token") String token);

    //处理发票
    @POST("invoice/process")
    Observable<InvoiceResp> processInvoice(
        @Query("token") String token);

    //租赁
    @POST("hire")
    Observable<InvoiceResp> hireBattery(
        @Query("token") String token,
        @Body BatteryReq req
    );
}
