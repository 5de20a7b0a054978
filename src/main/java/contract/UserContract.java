/*
 * Its one call takes an offset, an update flag and the shared loading consumer, action and view.
 * It returns the page of users as an Observable list.
 */
package contract;

import com.elsaza.charging.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Model side of the user list: one page of users after the given id.
 */
public interface UserContract extends IModel {

    Observable<List<User>> fetchUsers(int offset, boolean update, Consumer<Disposable> showLoading, Action hideLoading, IView iView);
}
