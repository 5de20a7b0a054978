/*
 * Declares the injection entry points for the map, station-detail and QR-scan screens. Each inject
 * overload fills one screen's dependencies, and Java picks the overload from the static type of
 * the activity passed in.
 */
package app.di;

import com.elsaza.charging.mvp.ui.activity.BusinessDetailActivity;
import com.elsaza.charging.mvp.ui.activity.HomeMapActivity;
import com.elsaza.charging.mvp.ui.activity.QrCodeScanActivity;
import contract.HomeMapModule;

public interface GoogleMapComponent {

    void inject(QrCodeScanActivity activity);

    void inject(BusinessDetailActivity activity);

    void inject(HomeMapActivity activity);

    /**
     * Both setters must be called before build(), and neither accepts null.
     */
    interface Builder {
        Builder homeMapModule(HomeMapModule homeMapModule);

        Builder appComponent(AppComponent appComponent);

        GoogleMapComponent build();
    }

}
