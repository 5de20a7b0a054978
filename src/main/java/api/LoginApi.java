/*
 * Retrofit form-encoded POSTs for sign-in. sendSms sends a country code and phone number, and
 * login sends those along with the verification code, phone type and device id. Both decode into
 * PhoneCode.
 */
package api;

import com.elsaza.charging.mvp.model.entity.PhoneCode;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The form field names must match the server's spelling exactly, including the mixed-case
 * verify_Code.
 */
public interface LoginApi {

    //Login
    @POST("login")
    @FormUrlEncoded
    Observable<PhoneCode> login(
        @Field("country_code") String countryCode,
        @Field("tel") String tel,
        @Field("verify_Code") String verifyCode,
        @Field("phone_type") String phone_type,
        @Field("device_id") String device_id);


    //获取验证码
    @POST("sendsms")
    @FormUrlEncoded
    Observable<PhoneCode> sendSms(
        @Field("country_code") String country_code,
        @Field("tel") String phone);

}
