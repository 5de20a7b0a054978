/*
 * Adds nothing to BasePresenter: the constructor passes the CountryListContract model and the
 * CountryListModule view up, and onDestroy only runs the base cleanup.
 */
package com.elsaza.charging.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

import contract.CountryListContract;
import contract.CountryListModule;

public class CountryListPresenter extends BasePresenter<CountryListContract, CountryListModule> {

    public CountryListPresenter(CountryListContract model, CountryListModule rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
