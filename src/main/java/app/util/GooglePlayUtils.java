/*
 * Reports whether Google Play services are usable on the device, showing a long toast asking the
 * user to install them when the failure is one the user can resolve.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayUtils {
    public static boolean checkPlayServices(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                Toast.makeText(context, "Please Install google play services to use this application", Toast.LENGTH_LONG).show();
            }
            // Returns false for every non-success result, whether or not the toast was shown.
            return false;
        }
        return true;
    }
}
