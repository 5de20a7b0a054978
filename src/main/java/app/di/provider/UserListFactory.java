/*
 * Stateless singleton Factory over UserModule.provideUserList. Every get() returns a distinct new
 * empty ArrayList, and a null from the module becomes a NullPointerException.
 */
package app.di.provider;

import com.elsaza.charging.mvp.model.entity.User;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserListFactory implements Factory<List<User>> {
  @Override
  public List<User> get() {
    return provideUserList();
  }

  public static UserListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<User> provideUserList() {
    return Preconditions.checkNotNull(UserModule.provideUserList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: INSTANCE is created on the first create().
   */
  private static final class InstanceHolder {
    private static final UserListFactory INSTANCE = new UserListFactory();
  }
}
