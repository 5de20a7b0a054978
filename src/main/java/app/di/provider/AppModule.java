/*
 * Static providers for a home-map screen; each call builds a fresh empty business list, a new
 * ModelImpl, or an RxPermissions for the contract's activity.
 */
package app.di.provider;

import androidx.fragment.app.FragmentActivity;

import com.elsaza.charging.mvp.model.entity.Business;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import contract.HomeMapModule;
import model.Model;
import model.ModelImpl;

public abstract class AppModule {
    static List<Business> provideBusinessList() {
        return new ArrayList<>();
    }

    static Model provideModel() {
        return new ModelImpl();
    }

    /**
     * The cast requires the contract's activity to be a FragmentActivity.
     */
    static RxPermissions provideRxPermissions(HomeMapModule contract) {
        return new RxPermissions((FragmentActivity) contract.getActivity());
    }
}
