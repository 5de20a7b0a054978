/*
 * Supplies presenters and a session store to four login-flow activities from an AppComponent and a
 * LoginView. initialize() sets up the cached model and session once. Each inject method then calls
 * loginPresenter(), which builds a presenter from the cached model and the LoginView and passes it
 * through injectPresenter() to receive its error handler and session. The activity stores that
 * presenter and then its own session field. The builder requires both inputs before build().
 */
package app.di;

import app.di.provider.ModelFactory;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elsaza.charging.mvp.model.LoginModel;
import com.elsaza.charging.mvp.model.LoginModel_Factory;
import com.elsaza.charging.mvp.presenter.LoginPresenter;
import com.elsaza.charging.mvp.presenter.LoginPresenterFactory;
import com.elsaza.charging.mvp.presenter.LoginPresenterMembersInjector;
import com.elsaza.charging.mvp.ui.activity.GuideActivity;
import com.elsaza.charging.mvp.ui.activity.GuideInjector;
import com.elsaza.charging.mvp.ui.activity.LoginActivity;
import com.elsaza.charging.mvp.ui.activity.LoginInjector;
import com.elsaza.charging.mvp.ui.activity.SendPhoneCodeActivity;
import com.elsaza.charging.mvp.ui.activity.SendPhoneCodeInjector;
import com.elsaza.charging.mvp.ui.activity.TutorialActivity;
import com.elsaza.charging.mvp.ui.activity.TutorialInjector;

import contract.LoginView;
import model.Model;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import manager.ApiService;
import javax.inject.Provider;

/**
 * Login-flow activities each get a new LoginPresenter per injection. LoginModel and the session
 * store are cached per component, so all presenters built here share them.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Model> userSessionProvider;

  /**
   * Not cached: each get() asks the AppComponent again and null-checks the result.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Cached, so every presenter built here is given one LoginModel.
   */
  private Provider<LoginModel> loginModelProvider;

  /**
   * The view handed to every LoginPresenter this component creates.
   */
  private final LoginView loginModule;

  /**
   * Kept for injectPresenter, which reads rxErrorHandler() from it each time a presenter is built.
   */
  private final AppComponent appComponent;

  private DaggerLoginComponent(
      AppComponent appComponentParam, LoginView loginModuleParam) {
    this.loginModule = loginModuleParam;
    this.appComponent = appComponentParam;
    initialize(appComponentParam, loginModuleParam);
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SendPhoneCodeActivity activity) {
    injectSendPhoneCode(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLogin(activity);
  }

  @Override
  public void inject(GuideActivity activity) {
    injectGuide(activity);
  }

  @Override
  public void inject(TutorialActivity activity) {
    injectTutorial(activity);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final LoginView loginModuleParam) {
    // apiServiceProvider must be assigned before it is passed to LoginModel_Factory; reading the
    // field earlier would hand the factory null.
    this.apiServiceProvider = new ApiServiceProvider(appComponentParam);
    this.loginModelProvider = DoubleCheck.provider(LoginModel_Factory.create(apiServiceProvider));
    // The session is created on its first get() and then reused by presenters and activities
    // alike.
    this.userSessionProvider =
        DoubleCheck.provider(
            ModelFactory.create());
  }

  private LoginPresenter loginPresenter() {
    // The presenter is constructed first and receives its error handler and session afterwards,
    // so these are not yet set while its constructor runs.
    return injectPresenter(
        LoginPresenterFactory.create(loginModelProvider.get(), loginModule));
  }

  /**
   * The session given to the activity is the same object given to its presenter, because both come
   * from the cached userSessionProvider.
   */
  private GuideActivity injectGuide(GuideActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenter());
    GuideInjector.injectUserCache(instance, userSessionProvider.get());
    return instance;
  }

  private TutorialActivity injectTutorial(TutorialActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenter());
    TutorialInjector.injectSessionStore(instance, userSessionProvider.get());
    return instance;
  }

  private SendPhoneCodeActivity injectSendPhoneCode(SendPhoneCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenter());
    SendPhoneCodeInjector.injectLoginHelper(instance, userSessionProvider.get());
    return instance;
  }

  /**
   * Follows the same order as the other three: presenter first, then session.
   */
  private LoginActivity injectLogin(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenter());
    LoginInjector.injectLoginPrefs(instance, userSessionProvider.get());
    return instance;
  }

  private LoginPresenter injectPresenter(LoginPresenter instance) {
    // A null rxErrorHandler() throws NullPointerException here, after the presenter has been
    // constructed but before it reaches any activity.
    LoginPresenterMembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenterMembersInjector.injectUserSession(instance, userSessionProvider.get());
    return instance;
  }

  private static final class Builder implements LoginComponent.Builder {
    private LoginView loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public Builder loginModule(LoginView loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      // Throws IllegalStateException if either input was never set, so the constructor never sees
      // null.
      Preconditions.checkBuilderRequirement(loginModule, LoginView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(appComponent, loginModule);
    }
  }

  /**
   * Adapts appComponent.apiService() to a Provider, rejecting null with a NullPointerException.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
