/*
 * Each get() pulls a user list from the injected provider and passes it to UserModule, which wraps
 * it in a new UserAdapter. A null result becomes a NullPointerException.
 */
package app.di.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaza.charging.mvp.model.entity.User;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserAdapterFactory implements Factory<RecyclerView.Adapter> {
  /**
   * Resolved per get(). When it is backed by UserListFactory, each adapter receives its own new
   * empty list.
   */
  private final Provider<List<User>> listProvider;

  public UserAdapterFactory(Provider<List<User>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideAdapter(listProvider.get());
  }

  public static UserAdapterFactory create(Provider<List<User>> listProvider) {
    return new UserAdapterFactory(listProvider);
  }

  public static RecyclerView.Adapter provideAdapter(List<User> list) {
    return Preconditions.checkNotNull(UserModule.provideAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
