/*
 * Builds the layout manager for a user list. get() fetches the ActivityView from its provider, and
 * UserModule returns a new two-column GridLayoutManager on that view's activity.
 */
package app.di.provider;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Provider;

import contract.ActivityView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  /**
   * Queried on each get(), so each grid binds to the activity the view reports at that moment.
   */
  private final Provider<ActivityView> viewProvider;

  public UserLayoutManagerFactory(Provider<ActivityView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideLayoutManager(viewProvider.get());
  }

  public static UserLayoutManagerFactory create(Provider<ActivityView> viewProvider) {
    return new UserLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(ActivityView view) {
    return Preconditions.checkNotNull(UserModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
