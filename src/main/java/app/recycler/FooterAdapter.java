/*
 * Wraps another RecyclerView adapter and adds one footer row after its items while footerVisible
 * is true. Every other position passes straight to the wrapped adapter, while the footer is
 * created and bound by a ViewHolderFactory and is told apart by a reserved view type.
 */
package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is a wrapper on an adapter that is used to decorate has a footer element.
 */
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final RecyclerView.Adapter wrapped;
  private final ViewHolderFactory factory;
  private boolean footerVisible = true;

  public FooterAdapter(RecyclerView.Adapter wrappedAdapter, ViewHolderFactory viewHolderFactory) {
    this.wrapped = wrappedAdapter;
    this.factory = viewHolderFactory;
  }

  /**
   * The footer is always the last position: with 5 wrapped items and the footer shown it sits at
   * 5; -1 when hidden matches no position.
   */
  private int getFooterPosition() {
    return footerVisible ? getItemCount() - 1 : -1;
  }

  public void setFooterVisible(boolean footerVisible) {
    if (this.footerVisible != footerVisible) {
      this.footerVisible = footerVisible;
      // The item count changes by one, so the whole list is refreshed.
      notifyDataSetChanged();
    }
  }

  /**
   * Package-private so FooterSpanSizeLookup can give the footer a full row.
   */
  boolean isFooterPosition(int position) {
    return footerVisible && position == getFooterPosition();
  }

  @Override
  public int getItemCount() {
    return footerVisible ? wrapped.getItemCount() + 1 : wrapped.getItemCount();
  }

  @Override
  public long getItemId(int position) {
    return isFooterPosition(position) ? -1 : wrapped.getItemId(position);
  }

  @Override
  public int getItemViewType(int position) {
    // This fixed type must differ from every type the wrapped adapter returns, because
    // onCreateViewHolder picks the factory by this value alone.
    return isFooterPosition(position) ? 2147483597 : wrapped.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (isFooterPosition(position)) {
      // Here position equals the wrapped adapter's item count.
      factory.bindViewHolder(viewHolder, position);
    } else {
      wrapped.onBindViewHolder(viewHolder, position);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return (viewType == 2147483597)
      ? factory.createViewHolder(viewGroup, viewType)
      : wrapped.onCreateViewHolder(viewGroup, viewType);
  }

  /**
   * Passed on so both adapters agree, since all non-footer ids come from the wrapped adapter.
   */
  @Override
  public void setHasStableIds(boolean hasStableIds) {
    super.setHasStableIds(hasStableIds);
    wrapped.setHasStableIds(hasStableIds);
  }

}
