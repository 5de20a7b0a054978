/*
 * Wires the presenter, permissions, image loader and session for three map-related activities from
 * an AppComponent and a HomeMapModule. The constructor runs initialize() once, which chains
 * providers. An ApiService adapter feeds a cached GoogleMapModel. That model, together with the
 * module, error handler, app manager, application, business list and session, feeds a cached
 * GoogleMapPresenter. The presenter, permissions and session are wrapped in DoubleCheck, so every
 * activity injected by one component instance receives the same objects. The inject methods only
 * pull from these providers, except for the image loader, which is read directly from the
 * AppComponent.
 */
package app.di;

import android.app.Application;

import app.di.provider.BusinessListFactory;
import app.di.provider.MainModelFactory;
import app.di.provider.RxPermissionsFactory;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elsaza.charging.mvp.model.GoogleMapModel;
import com.elsaza.charging.mvp.model.GoogleMapModel_Factory;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.presenter.GoogleMapPresenter;
import com.elsaza.charging.mvp.presenter.GoogleMapPresenterFactory;
import com.elsaza.charging.mvp.ui.activity.BusinessDetailActivity;
import com.elsaza.charging.mvp.ui.activity.BusinessDetailInjector;
import com.elsaza.charging.mvp.ui.activity.HomeMapActivity;
import com.elsaza.charging.mvp.ui.activity.HomeMapInjector;
import com.elsaza.charging.mvp.ui.activity.QrCodeScanActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import contract.HomeMapModule;
import model.Model;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import manager.ApiService;
import manager.AppManager;
import javax.inject.Provider;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerGoogleMapComponent implements GoogleMapComponent {
  /**
   * Not cached itself: each get() calls appComponent.apiService() again and null-checks the
   * result.
   */
  private Provider<ApiService> apiServiceProvider;

  private Provider<GoogleMapModel> googleMapModelProvider;

  private Provider<HomeMapModule> homeMapModuleProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<List<Business>> businessListProvider;

  /**
   * Cached session that is passed to the presenter factory and also injected into HomeMapActivity
   * through injectUserPrefs.
   */
  private Provider<Model> userSessionProvider;

  /**
   * Cached by DoubleCheck, so HomeMap, BusinessDetail and QrCodeScan activities injected by this
   * component share one presenter and its state.
   */
  private Provider<GoogleMapPresenter> googleMapPresenterProvider;

  /**
   * Also cached, so HomeMapActivity and BusinessDetailActivity receive the same RxPermissions
   * instance.
   */
  private Provider<RxPermissions> rxPermissionsProvider;

  private final AppComponent appComponent;

  private DaggerGoogleMapComponent(
      AppComponent appComponentParam, HomeMapModule homeMapModuleParam) {

    // Kept as a field because imageLoader() is read again on each HomeMap and BusinessDetail
    // injection and is not cached here.
    this.appComponent = appComponentParam;
    initialize(appComponentParam, homeMapModuleParam);
  }

  public static GoogleMapComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AppComponent appComponentParam, final HomeMapModule homeMapModuleParam) {

    // Each provider field is read at the moment it is passed to a factory, so it must be assigned
    // before the line that hands it on. Moving the presenter above its inputs would give its
    // factory null. The ApiService adapter is assigned inline here for the same reason.
    this.googleMapModelProvider =
        DoubleCheck.provider(GoogleMapModel_Factory.create(apiServiceProvider = new ApiServiceProvider(appComponentParam)));
    // Wraps the one module instance given to the builder; every get() returns that same object.
    this.homeMapModuleProvider = InstanceFactory.create(homeMapModuleParam);
    // These three adapters are not cached; each get() calls the AppComponent again and null-checks
    // the result.
    this.rxErrorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The list and the session are created on their first get() and then kept for as long as this
    // component exists.
    this.businessListProvider = DoubleCheck.provider(BusinessListFactory.create());
    this.userSessionProvider =
        DoubleCheck.provider(
            MainModelFactory.create());
    this.googleMapPresenterProvider =
        DoubleCheck.provider(GoogleMapPresenterFactory.create(googleMapModelProvider, homeMapModuleProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider, businessListProvider, userSessionProvider));
    // Built from the module instance, so it must follow the homeMapModuleProvider assignment.
    this.rxPermissionsProvider =
        DoubleCheck.provider(RxPermissionsFactory.create(homeMapModuleProvider));
  }

  @Override
  public void inject(QrCodeScanActivity activity) {
    injectQrCodeScan(activity);
  }

  @Override
  public void inject(BusinessDetailActivity activity) {
    injectBusinessDetail(activity);
  }

  @Override
  public void inject(HomeMapActivity activity) {
    injectHomeMap(activity);
  }

  /**
   * Sets the presenter first, then permissions, image loader and session. A null imageLoader()
   * throws NullPointerException after the presenter and permissions are already set on the
   * activity.
   */
  private HomeMapActivity injectHomeMap(HomeMapActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, googleMapPresenterProvider.get());
    HomeMapInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    HomeMapInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    HomeMapInjector.injectUserPrefs(instance, userSessionProvider.get());
    return instance;
  }

  /**
   * Same order as injectHomeMap, without the session.
   */
  private BusinessDetailActivity injectBusinessDetail(BusinessDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, googleMapPresenterProvider.get());
    BusinessDetailInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BusinessDetailInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private QrCodeScanActivity injectQrCodeScan(QrCodeScanActivity instance) {
    // QR scanning receives only the shared presenter, without permissions or an image loader.
    BaseActivity_MembersInjector.injectMPresenter(instance, googleMapPresenterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs; each setter throws on null immediately and returns this for
   * chaining.
   */
  private static final class Builder implements GoogleMapComponent.Builder {
    private HomeMapModule homeMapModule;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public Builder homeMapModule(HomeMapModule homeMapModule) {
      this.homeMapModule = Preconditions.checkNotNull(homeMapModule);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GoogleMapComponent build() {
      // Throws IllegalStateException if either input was never set.
      Preconditions.checkBuilderRequirement(homeMapModule, HomeMapModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoogleMapComponent(appComponent, homeMapModule);
    }
  }

  /**
   * Adapts appComponent.apiService() to a Provider; a null result throws NullPointerException with
   * the fixed message. The three classes below do the same for the error handler, app manager and
   * application.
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
