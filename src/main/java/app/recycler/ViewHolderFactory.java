package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.footer.FooterLayoutIds;

/**
 * This interface is used to provide a method for create view holders as well as binding view
 * holders.
 *
 */
public interface ViewHolderFactory {

  /**
   * Fallback footer that inflates the footer layout and binds nothing. The view is not attached
   * here because the RecyclerView adds it itself.
   */
  ViewHolderFactory DEFAULT = new ViewHolderFactory() {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(FooterLayoutIds.footerItem, viewGroup, false);
      // An empty anonymous subclass is needed because ViewHolder is abstract.
      return new RecyclerView.ViewHolder(view) {};
    }
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Nothing to do...
    }
  };

  RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType);

  void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

}
