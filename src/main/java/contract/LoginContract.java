/*
 * The two requests of the login flow, each returning an Observable of the server's PhoneCode
 * answer. requestPhoneCode sends the country code and number, and loginWithCode sends them back
 * with the code and a device id. Both end with the shared loading consumer, action and view.
 */
package contract;

import com.elsaza.charging.mvp.model.entity.PhoneCode;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Model side of the login screens: the login with the SMS code, and the request for that code.
 */
public interface LoginContract extends IModel {

    Observable<PhoneCode> loginWithCode(String countryCode, String phone, String code, String deviceId, Consumer<Disposable> showLoading, Action hideLoading, IView iView);

    Observable<PhoneCode> requestPhoneCode(String countryCode, String phone, Consumer<Disposable> showLoading, Action hideLoading, IView iView);
}
