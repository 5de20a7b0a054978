/*
 * Static providers for a user-list screen. Both the grid layout and RxPermissions depend on the
 * ActivityView's activity, and the adapter is built over whatever list the caller supplies.
 */
package app.di.provider;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaza.charging.mvp.model.entity.User;
import com.elsaza.charging.mvp.ui.adapter.UserAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import contract.ActivityView;

public abstract class UserModule {

    static RecyclerView.LayoutManager provideLayoutManager(ActivityView view) {
        // Two columns fill row by row; for example, five users occupy three rows, and the last row
        // holds one item.
        return new GridLayoutManager(view.getActivity(), 2);
    }

    static RxPermissions provideRxPermissions(ActivityView view) {
        // The cast requires the view's activity to be a FragmentActivity.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }

    static RecyclerView.Adapter provideAdapter(List<User> list) {
        return new UserAdapter(list);
    }

    static List<User> provideUserList() {
        return new ArrayList<>();
    }
}
