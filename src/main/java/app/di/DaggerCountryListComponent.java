/*
 * Builds a CountryListPresenter for CountryListActivity from two inputs given to the builder: a
 * CountryListModule and an AppComponent. Nothing is cached. Each inject call creates a new
 * CountryListModel from the AppComponent's apiService(), wraps it with the module in a new
 * presenter, and stores that presenter in the activity. The builder rejects null arguments at once
 * and will not build until both inputs are set.
 */
package app.di;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elsaza.charging.mvp.model.CountryListModel;
import com.elsaza.charging.mvp.presenter.CountryListPresenter;
import com.elsaza.charging.mvp.ui.activity.CountryListActivity;
import contract.CountryListModule;
import dagger.internal.Preconditions;

public final class DaggerCountryListComponent implements CountryListComponent {
  private final CountryListModule countryListModule;

  private final AppComponent appComponent;

  private DaggerCountryListComponent(
      AppComponent appComponentParam, CountryListModule countryListModuleParam) {
    this.countryListModule = countryListModuleParam;
    this.appComponent = appComponentParam;
  }

  public static CountryListComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CountryListActivity activity) {
    injectActivity(activity);
  }

  /**
   * A null apiService() throws NullPointerException with the given message, so a model is never
   * built without a service.
   */
  private CountryListModel provideCountryListModel() {
    return new CountryListModel(Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private CountryListActivity injectActivity(CountryListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenter());
    return instance;
  }

  private CountryListPresenter providePresenter() {
    return new CountryListPresenter(provideCountryListModel(), countryListModule);
  }

  private static final class Builder implements CountryListComponent.Builder {
    private CountryListModule countryListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public Builder countryListModule(CountryListModule countryListModule) {
      this.countryListModule = Preconditions.checkNotNull(countryListModule);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CountryListComponent build() {
      // Each check throws IllegalStateException naming the class that was never set, so build()
      // fails before a component can exist with a null input.
      Preconditions.checkBuilderRequirement(countryListModule, CountryListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCountryListComponent(appComponent, countryListModule);
    }
  }
}
