/*
 * Turns the answers of one RxPermissions request into a single listener call. The static request
 * gathers the result for each permission into one list, sorts the refused ones by whether a
 * rationale may still be shown, and then picks exactly one callback. The listener is therefore
 * called once per successful request, and never once per permission.
 */
package common;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Asks for runtime permissions and tells the listener how the user answered.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public interface PermissionListener {
        void onGranted();

        /**
         * The user refused these, and may still be asked again.
         */
        void onDenied(List<String> deniedList);

        /**
         * The user refused these for good ("don't ask again"); only the settings can grant them.
         */
        void onPermanentlyDenied(List<String> deniedList);
    }

    /**
     * Permissions already granted are not asked for again. When every one is granted the listener
     * hears onGranted; otherwise it hears onPermanentlyDenied if any was refused for good, else
     * onDenied. A failure of the request goes to the error handler.
     */
    public static void request(PermissionListener listener, RxPermissions rxPermissions, RxErrorHandler errorHandler, String... permissions) {
        // requestEach emits one Permission per name, and toList waits for all of them, so onNext
        // below runs once with every answer. toObservable turns the Single back into an Observable
        // that ErrorHandleSubscriber can subscribe to.
        rxPermissions.requestEach(permissions)
                .toList()
                .toObservable()
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> answers) {
                        List<String> denied = new ArrayList<>();
                        List<String> permanentlyDenied = new ArrayList<>();
                        for (Permission permission : answers) {
                            if (permission.granted) {
                                continue;
                            }
                            // If a refusal can still show a rationale, the permission can be asked
                            // for again. A refusal with no rationale means the system will not
                            // prompt again, so it is counted as refused for good.
                            if (permission.shouldShowRequestPermissionRationale) {
                                denied.add(permission.name);
                            } else {
                                permanentlyDenied.add(permission.name);
                            }
                        }
                        // A refusal for good wins over an ordinary refusal. For example, if p1 is
                        // refused for good and p2 is refused, only onPermanentlyDenied is called,
                        // with [p1], and p2 is not reported at all.
                        if (!permanentlyDenied.isEmpty()) {
                            listener.onPermanentlyDenied(permanentlyDenied);
                        } else if (!denied.isEmpty()) {
                            listener.onDenied(denied);
                        } else {
                            listener.onGranted();
                        }
                    }
                });
    }
}
