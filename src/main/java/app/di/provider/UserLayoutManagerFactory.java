package app.di.provider;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Provider;

import contract.UserView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<UserView> providerProvider;

  public UserLayoutManagerFactory(Provider<UserView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // Each get() builds a new grid layout manager, since one cannot be attached to two
    // RecyclerViews.
    return provideLayoutManager(providerProvider.get());
  }

  public static UserLayoutManagerFactory create(Provider<UserView> providerProvider) {
    // Not a singleton, because each factory keeps its own view provider.
    return new UserLayoutManagerFactory(providerProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(UserView view) {
    return Preconditions.checkNotNull(UserModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
