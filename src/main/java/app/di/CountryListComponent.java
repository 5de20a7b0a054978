/*
 * Declares how CountryListActivity is injected and a builder that takes a CountryListModule and an
 * AppComponent before build().
 */
package app.di;

import com.elsaza.charging.mvp.ui.activity.CountryListActivity;
import contract.CountryListModule;

public interface CountryListComponent {

    void inject(CountryListActivity activity);

    interface Builder {
        Builder countryListModule(CountryListModule countryListModule);

        Builder appComponent(AppComponent appComponent);

        CountryListComponent build();
    }

}
