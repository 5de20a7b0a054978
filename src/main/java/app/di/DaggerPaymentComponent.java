/*
 * Wires the presenter, list adapter, layout manager and permissions for the order history and
 * order detail screens from an AppComponent and a PaymentModule. initialize() runs once from the
 * constructor and chains providers. An ApiService adapter feeds a cached PaymentModel, and a
 * cached invoice list feeds a cached adapter. These, together with the module, error handler, app
 * manager, application and session, feed a cached PaymentPresenter. Permissions and the layout
 * manager are built from the module. No AppComponent field is kept, so every later read of the
 * app-wide objects goes through the adapter classes at the end.
 */
package app.di;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import app.di.provider.InvoiceAdapterFactory;
import app.di.provider.InvoiceLayoutManagerFactory;
import app.di.provider.InvoiceListFactory;
import app.di.provider.InvoiceModelFactory;
import app.di.provider.InvoicePermissionsFactory;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elsaza.charging.mvp.model.PaymentModel;
import com.elsaza.charging.mvp.model.PaymentModel_Factory;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.presenter.PaymentPresenter;
import com.elsaza.charging.mvp.presenter.PaymentPresenterFactory;
import com.elsaza.charging.mvp.ui.activity.OrderDetailActivity;
import com.elsaza.charging.mvp.ui.activity.OrderDetailInjector;
import com.elsaza.charging.mvp.ui.activity.OrderHistoryActivity;
import com.elsaza.charging.mvp.ui.activity.OrderHistoryInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import contract.PaymentModule;
import model.Model;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import manager.ApiService;
import manager.AppManager;
import javax.inject.Provider;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPaymentComponent implements PaymentComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<PaymentModel> paymentModelProvider;

  /**
   * A provider around the module instance, not the module itself; it also feeds the permissions
   * and layout manager factories.
   */
  private Provider<PaymentModule> paymentModule;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<Model> userSessionProvider;

  /**
   * Cached, and handed to both the adapter factory and the presenter factory, so any get() either
   * of them makes returns one list.
   */
  private Provider<List<Invoice>> invoiceListProvider;

  /**
   * Cached; OrderHistoryActivity receives the same adapter object that this provider yields to the
   * presenter factory.
   */
  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<PaymentPresenter> paymentPresenterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private DaggerPaymentComponent(
      AppComponent appComponentParam, PaymentModule paymentModuleParam) {

    initialize(appComponentParam, paymentModuleParam);
  }

  public static PaymentComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final PaymentModule paymentModuleParam) {

    // Each provider field is read when it is passed to a factory, so its inputs are assigned
    // first. The list must exist before the adapter, and both before the presenter; otherwise a
    // factory would capture null.
    this.paymentModelProvider =
        DoubleCheck.provider(PaymentModel_Factory.create(apiServiceProvider = new ApiServiceProvider(appComponentParam)));
    // Returns the same module object on each get().
    this.paymentModule = InstanceFactory.create(paymentModuleParam);
    // Not cached; each get() queries the AppComponent and null-checks the result.
    this.rxErrorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Cached session that is fed only to the presenter; neither activity here receives it
    // directly.
    this.userSessionProvider =
        DoubleCheck.provider(
            InvoiceModelFactory.create());
    this.invoiceListProvider = DoubleCheck.provider(InvoiceListFactory.create());
    this.adapterProvider = DoubleCheck.provider(InvoiceAdapterFactory.create(invoiceListProvider));
    this.paymentPresenterProvider =
        DoubleCheck.provider(PaymentPresenterFactory.create(paymentModelProvider, paymentModule, rxErrorHandlerProvider, appManagerProvider, applicationProvider, userSessionProvider, invoiceListProvider, adapterProvider));
    // Permissions and layout manager come last because no provider above them takes them as input.
    this.rxPermissionsProvider =
        DoubleCheck.provider(InvoicePermissionsFactory.create(paymentModule));
    this.layoutManagerProvider =
        DoubleCheck.provider(InvoiceLayoutManagerFactory.create(paymentModule));
  }

  @Override
  public void inject(OrderHistoryActivity activity) {
    injectOrderHistory(activity);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    injectOrderDetail(activity);
  }

  /**
   * Sets the presenter first, then the layout manager, permissions and shared adapter. The layout
   * manager is created only when this method first runs, since OrderDetail never asks for it.
   */
  private OrderHistoryActivity injectOrderHistory(OrderHistoryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, paymentPresenterProvider.get());
    OrderHistoryInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    OrderHistoryInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    OrderHistoryInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Receives only the shared presenter and permissions.
   */
  private OrderDetailActivity injectOrderDetail(OrderDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, paymentPresenterProvider.get());
    OrderDetailInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    return instance;
  }

  private static final class Builder implements PaymentComponent.Builder {
    private PaymentModule paymentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PaymentComponent build() {
      // Throws IllegalStateException if either input was never set.
      Preconditions.checkBuilderRequirement(paymentModule, PaymentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPaymentComponent(appComponent, paymentModule);
    }
  }

  /**
   * Adapts appComponent.apiService() to a Provider and throws NullPointerException on null. The
   * next three classes do the same for the error handler, app manager and application.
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
