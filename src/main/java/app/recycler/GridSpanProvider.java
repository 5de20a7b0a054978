package app.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is used to determine the number of columns used by a grid layout in order manage the
 * GridLayoutManager.SpanSizeLookup. If the layout manager is NOT a grid layout then it assumes the
 * span count is 1.
 */
public class GridSpanProvider implements SpanCountProvider {

  /**
   * Read once in the constructor. A later change to the grid's span count is not seen.
   */
  private final int spanCount;

  public GridSpanProvider(RecyclerView.LayoutManager layoutManager) {
    if (layoutManager instanceof GridLayoutManager) {
      spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
    } else {
      spanCount = 1;
    }
  }

  @Override
  public int getSpanCount() {
    return spanCount;
  }

}
