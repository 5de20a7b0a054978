/*
 * RxCache builds the implementation from this signature: users supplies fresh data, page names the
 * kept entry, refresh decides eviction, and Reply adds where the data came from.
 */
package cache;

import com.elsaza.charging.mvp.model.entity.User;

import java.util.List;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

/**
 * The cache provider for the user list (RxCache): each page is kept under its offset, and a
 * refresh loads the page again in place of the kept one.
 */
public interface UserApi {

    Observable<Reply<List<User>>> loadUsers(Observable<List<User>> users, DynamicKey page, EvictDynamicKey refresh);
}
