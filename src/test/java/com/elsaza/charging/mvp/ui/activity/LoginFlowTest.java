package com.elsaza.charging.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;
import com.elsaza.charging.widget.PhoneCodeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import model.ModelImpl;
import standin.server.StandInServer;

/**
 * A new user's way in: splash, tutorial, login with the SMS code the stand-in sent, the map.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Test
    public void aNewUserGoesFromTheSplashThroughTheThreePageTutorialToLogin() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Built from the real launcher intent, so the splash runs as it would on a first start.
        GuideActivity splash = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class,
                next(splash, TutorialActivity.class)).setup().get();
        // The splash closes once it has opened the tutorial.
        assertTrue(splash.isFinishing());

        ViewPager pager = tutorial.findViewById(R.id.viewpager);
        TextView title = tutorial.findViewById(R.id.toolbar_title);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("How to rent", title.getText().toString());
        // Each page change updates the toolbar title.
        pager.setCurrentItem(1);
        assertEquals("How to charge", title.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("How to return", title.getText().toString());
        // Runs pending main-thread work before Next is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(tutorial, R.id.next_button);
        next(tutorial, LoginActivity.class);

        // The tutorial is seen once: the next start goes to login.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        // The same launcher intent is reused; only the stored state differs from the first start.
        next(again, LoginActivity.class);
    }

    @Test
    public void loginWithTheSmsCodeOpensTheMapAndKeepsTheToken() {
        String tel = "4155550801";
        // Marks the first launch as done, so the later splash does not send this user to the
        // tutorial.
        new ModelImpl().setFirstLaunch(false);
        SendPhoneCodeActivity codeScreen = requestCode(tel);
        typeCode(codeScreen, server.smsCode(tel));

        // The map opens only after the asynchronous verify call returns.
        TestSupport.waitUntil("the map", () -> shadowOf(codeScreen).peekNextStartedActivity() != null);
        next(codeScreen, HomeMapActivity.class);
        // A new ModelImpl reads the token that the login stored.
        assertFalse(new ModelImpl().getToken().isEmpty());

        // The splash now finds the session and opens the map after its two seconds.
        GuideActivity splash = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(splash, HomeMapActivity.class);
    }

    @Test
    public void aWrongCodeShowsTheErrorAndStays() {
        String tel = "4155550802";
        SendPhoneCodeActivity codeScreen = requestCode(tel);
        // One more than the real code, wrapped to four digits: a sent code of 9999 gives 0000, and
        // 0042 gives 0043.
        String wrong = String.format(Locale.US, "%04d", (Integer.parseInt(server.smsCode(tel)) + 1) % 10000);
        typeCode(codeScreen, wrong);

        TextView error = codeScreen.findViewById(R.id.error_msg_tv);
        TestSupport.waitUntil("the error", () -> error.getText().length() > 0);
        assertEquals(codeScreen.getString(R.string.label_phone_code_error), error.getText().toString());
        // No screen was started, the code screen stays open, and no token was stored.
        assertNull(shadowOf(codeScreen).getNextStartedActivity());
        assertFalse(codeScreen.isFinishing());
        assertTrue(new ModelImpl().getToken().isEmpty());
    }

    /** Login screen: tick the agreement, type the number, Next; returns the code screen it opens. */
    private static SendPhoneCodeActivity requestCode(String tel) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ticks the agreement before Next is tapped.
        click(login, R.id.selected_user_agreement_iv);
        ((EditText) login.findViewById(R.id.phone_number_et)).setText(tel);
        click(login, R.id.next_bt);
        // The code request goes to the server, so the code screen starts asynchronously.
        TestSupport.waitUntil("the code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = next(login, SendPhoneCodeActivity.class);
        // The code screen receives the number as the phoneNumber extra.
        assertEquals(tel, intent.getStringExtra("phoneNumber"));
        return Robolectric.buildActivity(SendPhoneCodeActivity.class, intent).setup().get();
    }

    private static void typeCode(SendPhoneCodeActivity codeScreen, String code) {
        PhoneCodeView boxes = codeScreen.findViewById(R.id.verify_code_view);
        // Each EditText box in the code view gets the whole code; other children are skipped.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                ((EditText) boxes.getChildAt(i)).setText(code);
            }
        }
    }

    /** A tap, then the frame ends (the bound views take one click a frame). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity started next, which must be the given screen. */
    static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A missing intent compares as null, so the assertion reports the expected screen instead
        // of throwing.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
