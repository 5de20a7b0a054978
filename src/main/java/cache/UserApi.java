package cache;

import com.elsaza.charging.mvp.model.entity.User;

import java.util.List;

import caching.DataWrapper;
import caching.PageRequest;
import caching.RefreshRequest;
import io.reactivex.Observable;

/**
 * The cache provider for the user list (RxCache): each page is kept under its offset, and a
 * refresh loads the page again in place of the kept one.
 */
public interface UserApi {

    Observable<DataWrapper<List<User>>> loadUsers(Observable<List<User>> users, PageRequest page, RefreshRequest refresh);
}
