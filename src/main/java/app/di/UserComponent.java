/*
 * Declares the single injection entry point for the user screen, built from an ActivityView module
 * and the AppComponent.
 */
package app.di;

import com.elsaza.charging.mvp.ui.activity.UserActivity;
import contract.ActivityView;

public interface UserComponent {

    void inject(UserActivity activity);

    /**
     * Both setters must be called before build(), and neither accepts null.
     */
    interface Builder {
        Builder userModule(ActivityView userModule);

        Builder appComponent(AppComponent appComponent);

        UserComponent build();
    }

}
