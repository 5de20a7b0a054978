/*
 * Gives UserActivity its presenter, RxPermissions, layout manager and adapter, built from an
 * AppComponent and an ActivityView. The constructor runs initialize() once. It chains an
 * ApiService adapter into a cached UserModel, and a cached user list into a cached adapter. These,
 * together with the view, error handler, app manager and application, feed a cached UserPresenter.
 * The model, list, adapter, presenter, permissions and layout manager are wrapped in DoubleCheck,
 * so repeated inject calls on one component hand out the same instances. No AppComponent field is
 * kept; the adapter classes hold the only references.
 */
package app.di;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import app.di.provider.UserAdapterFactory;
import app.di.provider.UserLayoutManagerFactory;
import app.di.provider.UserListFactory;
import app.di.provider.UserPermissionsFactory;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elsaza.charging.mvp.model.UserModel;
import com.elsaza.charging.mvp.model.UserModel_Factory;
import com.elsaza.charging.mvp.model.entity.User;
import com.elsaza.charging.mvp.presenter.UserPresenter;
import com.elsaza.charging.mvp.presenter.UserPresenterFactory;
import com.elsaza.charging.mvp.ui.activity.UserActivity;
import com.elsaza.charging.mvp.ui.activity.UserActivityInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import contract.ActivityView;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import manager.ApiService;
import manager.AppManager;
import javax.inject.Provider;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserComponent implements UserComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<UserModel> userModelProvider;

  /**
   * A provider around the one ActivityView instance; it also feeds the permissions and layout
   * manager factories.
   */
  private Provider<ActivityView> userModule;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached, and passed to both the adapter factory and the presenter factory, so any get() either
   * of them makes returns one list.
   */
  private Provider<List<User>> userListProvider;

  /**
   * Cached; UserActivity gets the same adapter object that this provider yields to the presenter
   * factory.
   */
  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private DaggerUserComponent(
      AppComponent appComponentParam, ActivityView userModuleParam) {

    initialize(appComponentParam, userModuleParam);
  }

  public static UserComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final ActivityView userModuleParam) {

    // Fields are read when they are handed to a factory, so each must be assigned before the line
    // that passes it on; reordering would give a factory null. The list comes before the adapter,
    // and both come before the presenter.
    this.userModelProvider =
        DoubleCheck.provider(UserModel_Factory.create(apiServiceProvider = new ApiServiceProvider(appComponentParam)));
    this.userModule = InstanceFactory.create(userModuleParam);
    // These adapters are not cached; each get() calls the AppComponent and null-checks the result.
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.userListProvider = DoubleCheck.provider(UserListFactory.create());
    this.adapterProvider = DoubleCheck.provider(UserAdapterFactory.create(userListProvider));
    this.userPresenterProvider =
        DoubleCheck.provider(UserPresenterFactory.create(userModelProvider, userModule, errorHandlerProvider, appManagerProvider, applicationProvider, userListProvider, adapterProvider));
    // Built only from the view provider, so these two can follow the presenter.
    this.rxPermissionsProvider =
        DoubleCheck.provider(UserPermissionsFactory.create(userModule));
    this.layoutManagerProvider =
        DoubleCheck.provider(UserLayoutManagerFactory.create(userModule));
  }

  @Override
  public void inject(UserActivity activity) {
    injectUser(activity);
  }

  /**
   * Order: the presenter, then permissions, layout manager and shared adapter. Each get() creates
   * its object only on the first call.
   */
  private UserActivity injectUser(UserActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    UserActivityInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    UserActivityInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    UserActivityInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  private static final class Builder implements UserComponent.Builder {
    private ActivityView userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public Builder userModule(ActivityView userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public UserComponent build() {
      // Throws IllegalStateException if either input was never set; the setters already reject
      // null.
      Preconditions.checkBuilderRequirement(userModule, ActivityView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserComponent(appComponent, userModule);
    }
  }

  /**
   * Adapts apiService() to a Provider and throws NullPointerException on null. The following three
   * classes wrap rxErrorHandler(), appManager() and application() the same way.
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

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
