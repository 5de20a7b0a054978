/*
 * Retrofit endpoints for coupons, card management, top-ups, promo codes and day passes. Every call
 * passes the token as a URL query parameter. The FormUrlEncoded calls carry their other values as
 * body fields, and the remaining calls send nothing else: getCoupons and listCards as bodiless
 * POSTs, and getDaypassExpireTime as the only GET. Several unrelated calls decode into Coupone,
 * and all four card calls decode into Wallet.
 */
package api;

import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * addCard posts the card number, expiry month and year, CVC and postal code as string form fields.
 * deleteCard and setDefaultCard both name the card with the form field id. The int and double
 * parameters (auto_sub, amount, lat, lng) are turned into text by Retrofit before being
 * form-encoded.
 */
public interface PaymentApi {


    //获取优惠券列表
    @POST("coupon")
    Observable<Coupone> getCoupons(
        @Query("token") String token
    );

    //自动订阅
    @POST("subscription/auto")
    @FormUrlEncoded
    Observable<Coupone> setAutoSubscription(
        @Query("token") String token,
        @Field("auto_sub") int auto_sub
    );

    //卡列表
    @POST("stripe/cardlist")
    Observable<Wallet> listCards(
        @Query("token") String token
    );

    //添加卡
    @POST("stripe/addcard")
    @FormUrlEncoded
    Observable<Wallet> addCard(
        @Query("token") String token,
        @Field("number") String number,
        @Field("exp_month") String exp_month,
        @Field("exp_year") String exp_year,
        @Field("cvc") String cvc,
        @Field("address_zip") String address_zip
    );

    //删除卡
    @POST("stripe/delcard")
    @FormUrlEncoded
    Observable<Wallet> deleteCard(
        @Query("token") String token,
        @Field("id") String card_id
    );

    //设置默认卡
    @POST("stripe/defaultcard")
    @FormUrlEncoded
    Observable<Wallet> setDefaultCard(
        @Query("token") String token,
        @Field("id") String card_id
    );

    //topUp
    @POST("topup")
    @FormUrlEncoded
    Observable<Coupone> topUp(@Query("token") String token, @Field("amount") int amount);

    //订阅充值
    @POST("subscription/topup")
    @FormUrlEncoded
    Observable<Coupone> topUpSubscription(@Query("token") String token,
                                   @Field("auto_sub") int auto_sub,
                                   @Field("psn") String psn);

    //提交优惠码
    @POST("promo")
    @FormUrlEncoded
    Observable<Coupone> applyPromo(@Query("token") String token, @Field("code") String code);

    //daypass列表
    @POST("daypass/list")
    @FormUrlEncoded
    Observable<DaypassRes> listDaypasses(@Query("token") String token,
                                  @Field("lat") double lat,
                                  @Field("lng") double lng);

    //daypass payment
    @POST("daypass/topup")
    @FormUrlEncoded
    Observable<Coupone> topUpDaypass(@Query("token") String token,
                              @Field("dp_time") String dp_time,
                              @Field("psn") String psn);


    //daypass expire
    @GET("daypass/expiretime")
    Observable<DaypassRes> getDaypassExpireTime(@Query("token") String token);

}
