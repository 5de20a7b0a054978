package com.elsaza.charging.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsaza.charging.TestSupport;
import com.elsaza.charging.mvp.model.LoginModel;
import com.elsaza.charging.mvp.model.api.ServiceFactory;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.PhoneCode;
import com.elsaza.charging.mvp.presenter.LoginPresenter;
import com.elsaza.charging.mvp.presenter.LoginPresenterFactory;
import com.elsaza.charging.mvp.presenter.LoginPresenterMembersInjector;
import com.elsaza.charging.mvp.ui.activity.WalletActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.LoginApi;
import api.PaymentApi;
import app.di.AppComponent;
import contract.LoginView;
import model.Model;
import model.ModelImpl;
import standin.server.StandInServer;
import util.AppUtils;

/** The login presenter and model against the server, the session they keep, and an ended session. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndRequestTest {

    /**
     * Set once from TestSupport.server before any test, so both tests share its codes and
     * accounts.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    /** The login screens' view calls, as the presenter makes them. */
    private static final class RecordingView implements LoginView {
        /**
         * One entry per callback, in the order the presenter made them.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * A real, set-up activity, so the presenter gets a usable context from getActivity.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void onSendCodeResult(String resultCode, String msg) {
            calls.add("sent " + resultCode);
        }

        @Override
        public void onVerifyResult(String resultCode, String msg, boolean bindCard) {
            calls.add("verified " + resultCode + " card " + bindCard);
        }
    }

    @Test
    public void whatLoginStoresIsReadByEveryNewSessionUnderTheScreensNames() {
        String tel = "4155557101";
        // Elsewhere, earlier: the user added a card and subscribed with auto-renew.
        LoginApi loginApi = ServiceFactory.create(LoginApi.class);
        PaymentApi payments = ServiceFactory.create(PaymentApi.class);
        loginApi.sendSms("+1", tel).blockingFirst();
        PhoneCode earlier = loginApi.login("+1", tel, server.smsCode(tel), "android", "other-phone").blockingFirst();
        payments.addCard(earlier.getToken(), "4242424242424242", "12", "30", "123", "94103").blockingFirst();
        String psn = payments.listDaypasses(earlier.getToken(), 0, 0).blockingFirst().getPsn();
        // Billing accepts payment only for this top-up. The finally turns it back off, so later
        // tests meet declining billing again.
        server.billing().setPaid(true);
        try {
            assertEquals("0", payments.topUpSubscription(earlier.getToken(), 1, psn).blockingFirst().getErr());
        } finally {
            server.billing().setPaid(false);
        }

        RecordingView view = new RecordingView();
        AppComponent app = AppUtils.getAppComponent(RuntimeEnvironment.getApplication());
        LoginPresenter presenter = LoginPresenterFactory.create(new LoginModel(app.apiService()), view);
        LoginPresenterMembersInjector.injectErrorHandler(presenter, app.rxErrorHandler());
        LoginPresenterMembersInjector.injectUserSession(presenter, new ModelImpl());
        presenter.requestPhoneCode("+1", tel);
        // Each wait pumps the main looper until one more callback has arrived, so the login is
        // sent only after the code request has ended.
        TestSupport.waitUntil("the code sent", () -> view.calls.size() == 1);
        presenter.login("+1", tel, server.smsCode(tel));
        TestSupport.waitUntil("the login", () -> view.calls.size() == 2);
        assertEquals("[sent 0, verified 0 card true]", view.calls.toString());

        Model session = new ModelImpl();
        // The server call uses the fresh session's stored token, and its result is the reference
        // for the stored expiry times.
        DaypassRes times = payments.getDaypassExpireTime(session.getToken()).blockingFirst();
        assertEquals("0", times.getErr());
        // The token differs from the one the direct login got, so the stored token came from the
        // presenter's login.
        assertNotEquals(earlier.getToken(), session.getToken());
        assertEquals(tel, session.getPhone());
        // The referral code from login is read back as the discount code.
        assertEquals(earlier.getReferralCode(), session.getDiscountCode());
        assertTrue(session.getSubscriptionExpireTime() > System.currentTimeMillis() / 1000);
        assertEquals(times.getSubexpiretime().longValue(), session.getSubscriptionExpireTime());
        assertEquals(0, session.getDaypassExpireTime());
        assertEquals(1, session.getAutoSubscription());

        // The code screen keeps login's card flag, the tutorial its end; the splash, the code
        // screen and the map read them under their own names.
        assertFalse(session.isTutorialDone());
        // These values are written through throwaway instances, which shows the flags are stored
        // outside any one ModelImpl and read by the earlier session object.
        new ModelImpl().setBindCard(true);
        new ModelImpl().setFirstLaunch(false);
        assertTrue(session.isTutorialDone());
        assertFalse(session.shouldShowTutorial());
        assertTrue(session.isCameraNeeded());
    }

    @Test
    public void aRequestOnAnEndedSessionShowsTheServersMessageAndEndsTheLoading() {
        String tel = "4155557102";
        TestSupport.login(tel);
        // Revoked after login, so the first request WalletActivity makes is refused.
        server.revokeToken(tel);

        Robolectric.setupActivity(WalletActivity.class);
        TestSupport.waitUntil("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your session has ended. Please log in again.", ShadowToast.getTextOfLatestToast());
        // The loading dialog that the request showed has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
