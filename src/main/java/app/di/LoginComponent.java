/*
 * Declares the injection entry points of the sign-in flow: the phone-code, login, guide and
 * tutorial screens. Its Builder combines a LoginView module with the AppComponent. Each inject
 * overload is chosen by the static type of the activity passed in.
 */
package app.di;

import com.elsaza.charging.mvp.ui.activity.GuideActivity;
import com.elsaza.charging.mvp.ui.activity.LoginActivity;
import com.elsaza.charging.mvp.ui.activity.SendPhoneCodeActivity;
import com.elsaza.charging.mvp.ui.activity.TutorialActivity;
import contract.LoginView;

public interface LoginComponent {

    void inject(SendPhoneCodeActivity activity);

    void inject(LoginActivity activity);

    void inject(GuideActivity activity);

    void inject(TutorialActivity activity);

    /**
     * Both setters must be called before build(), and neither accepts null.
     */
    interface Builder {
        Builder loginModule(LoginView loginModule);

        Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }

}
