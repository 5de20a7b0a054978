package app.di.provider;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Provider;

import contract.ActivityView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<ActivityView> providerProvider;

  public UserLayoutManagerFactory(Provider<ActivityView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // Each get() builds a new grid layout manager, since one cannot be attached to two
    // RecyclerViews.
    return provideLayoutManager(providerProvider.get());
  }

  public static UserLayoutManagerFactory create(Provider<ActivityView> providerProvider) {
    // Not a singleton, because each factory keeps its own view provider.
    return new UserLayoutManagerFactory(providerProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(ActivityView view) {
    return Preconditions.checkNotNull(UserModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
