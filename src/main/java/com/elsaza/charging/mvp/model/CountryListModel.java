/*
 * Model for the country list screen; it adds nothing to BaseBatteryModel beyond the ApiService it
 * is built with and a pause hook that only logs.
 */
package com.elsaza.charging.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.elsaza.charging.mvp.model.api.BaseBatteryModel;

import contract.CountryListContract;

import logging.Logger;

import manager.ApiService;

public class CountryListModel extends BaseBatteryModel implements CountryListContract {

    public CountryListModel(ApiService apiService) {
        super(apiService);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Logger.verbose("Release Resource");
    }
}
