/*
 * Adds two things to the base MVP view: a source of RxPermissions for permission requests, and a
 * pair of calls that mark a page load.
 */
package contract;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * View side of the user list. markLoading and unmarkLoading bracket a page load; the swipe
 * spinner is the base view's loading.
 */
public interface ActivityView extends IView {

    RxPermissions getRxPermissions();

    void markLoading();

    void unmarkLoading();
}
