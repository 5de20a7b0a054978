/*
 * Serves ten wallet-related activities from an AppComponent and a WalletView. initialize() sets up
 * only the session provider, and everything else is built on demand. Each inject method calls
 * walletPresenter(), which makes a WalletModel from apiService() and wraps it with the WalletView
 * in a presenter. injectPresenter() then sets the error handler and the cached session before the
 * activity stores that presenter. Two activities also receive that session themselves. The builder
 * must be given both inputs before build().
 */
package app.di;

import app.di.provider.PresenterFactory;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elsaza.charging.mvp.model.WalletModel;
import com.elsaza.charging.mvp.presenter.WalletPresenter;
import com.elsaza.charging.mvp.presenter.WalletPresenterFactory;
import com.elsaza.charging.mvp.presenter.WalletPresenterMembersInjector;
import com.elsaza.charging.mvp.ui.activity.AddBankCardActivity;
import com.elsaza.charging.mvp.ui.activity.AddBankCardInjector;
import com.elsaza.charging.mvp.ui.activity.AddCouponActivity;
import com.elsaza.charging.mvp.ui.activity.ChargeActivity;
import com.elsaza.charging.mvp.ui.activity.CouponListActivity;
import com.elsaza.charging.mvp.ui.activity.CreditCardActivity;
import com.elsaza.charging.mvp.ui.activity.DayPassActivity;
import com.elsaza.charging.mvp.ui.activity.DiscountActivity;
import com.elsaza.charging.mvp.ui.activity.SubscriptionsActivity;
import com.elsaza.charging.mvp.ui.activity.SubscriptionsInjector;
import com.elsaza.charging.mvp.ui.activity.WalletActivity;
import com.elsaza.charging.mvp.ui.activity.WebActivity;

import contract.WalletView;
import model.Model;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Ten activities share this component. Each injection builds a new WalletModel and
 * WalletPresenter; only the session is cached and shared.
 */
public final class DaggerWalletComponent implements WalletComponent {
  /**
   * Wrapped in DoubleCheck, so the session is created on its first get().
   */
  private Provider<Model> sessionProvider;

  /**
   * Read on every presenter build, through apiService() in walletModel() and rxErrorHandler() in
   * injectPresenter(); each result is null-checked.
   */
  private final AppComponent appComponent;

  /**
   * The same view object is handed to every WalletPresenter this component creates.
   */
  private final WalletView walletModule;

  private DaggerWalletComponent(AppComponent appComponentParam, WalletView walletModuleParam) {
    this.appComponent = appComponentParam;
    this.walletModule = walletModuleParam;
    initialize(appComponentParam, walletModuleParam);
  }

  /**
   * Every build() creates a separate component, and with it a separate session cache, so sessions
   * are shared only within one component.
   */
  public static WalletComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ChargeActivity activity) {
    injectCharge(activity);
  }

  @Override
  public void inject(DayPassActivity activity) {
    injectDayPass(activity);
  }

  @Override
  public void inject(CouponListActivity activity) {
    injectCouponList(activity);
  }

  @Override
  public void inject(DiscountActivity activity) {
    injectDiscount(activity);
  }

  @Override
  public void inject(CreditCardActivity activity) {
    injectCreditCard(activity);
  }

  @Override
  public void inject(WebActivity activity) {
    injectWeb(activity);
  }

  @Override
  public void inject(AddBankCardActivity activity) {
    injectAddBankCard(activity);
  }

  @Override
  public void inject(SubscriptionsActivity activity) {
    injectSubscriptions(activity);
  }

  @Override
  public void inject(WalletActivity activity) {
    injectWallet(activity);
  }

  @Override
  public void inject(AddCouponActivity activity) {
    injectAddCoupon(activity);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final WalletView walletModuleParam) {
    // This is the only cached provider. Every presenter and the activities that take the session
    // share its single instance.
    this.sessionProvider =
        DoubleCheck.provider(
            PresenterFactory.create());
  }

  private WalletModel walletModel() {
    // apiService() is read for each new model. A null result fails with this message.
    return new WalletModel(Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private WalletPresenter walletPresenter() {
    // The presenter is constructed first and then has its error handler and session set by
    // injectPresenter, so these are absent during its constructor.
    return injectPresenter(WalletPresenterFactory.create(walletModel(), walletModule));
  }

  /**
   * The presenter this activity receives is never the one given to any other activity, because
   * walletPresenter() does not reuse presenters.
   */
  private WalletActivity injectWallet(WalletActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    return instance;
  }

  private CouponListActivity injectCouponList(CouponListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    return instance;
  }

  private ChargeActivity injectCharge(ChargeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    return instance;
  }

  /**
   * The presenter is set before the session, so a failure while building the presenter leaves the
   * activity's session unset.
   */
  private SubscriptionsActivity injectSubscriptions(SubscriptionsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    // This is the same cached session that is injected into every WalletPresenter.
    SubscriptionsInjector.injectSessionStore(instance, sessionProvider.get());
    return instance;
  }

  private DayPassActivity injectDayPass(DayPassActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    return instance;
  }

  private DiscountActivity injectDiscount(DiscountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    return instance;
  }

  private CreditCardActivity injectCreditCard(CreditCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    return instance;
  }

  private WebActivity injectWeb(WebActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    return instance;
  }

  private AddBankCardActivity injectAddBankCard(AddBankCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    // AddBankCard and Subscriptions are the only activities here that also receive the session
    // directly.
    AddBankCardInjector.injectWalletNotifier(instance, sessionProvider.get());
    return instance;
  }

  private AddCouponActivity injectAddCoupon(AddCouponActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenter());
    return instance;
  }

  /**
   * Runs after the presenter's construction and sets the error handler before the session. If the
   * error handler fails, the session is never set and the presenter is never returned.
   */
  private WalletPresenter injectPresenter(WalletPresenter instance) {
    // A null rxErrorHandler() throws NullPointerException after the model and presenter are
    // already constructed, so no activity receives a partly set presenter.
    WalletPresenterMembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    // The first call to sessionProvider.get(), here or in an activity injector, creates the
    // session; later calls reuse it.
    WalletPresenterMembersInjector.injectUserSession(instance, sessionProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs; each setter throws NullPointerException on null and returns
   * this for chaining.
   */
  private static final class Builder implements WalletComponent.Builder {
    private WalletView walletModule;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public Builder walletModule(WalletView walletModule) {
      this.walletModule = Preconditions.checkNotNull(walletModule);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public WalletComponent build() {
      // Throws IllegalStateException naming the type that was never set if either setter was
      // skipped.
      Preconditions.checkBuilderRequirement(walletModule, WalletView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWalletComponent(appComponent, walletModule);
    }
  }
}
