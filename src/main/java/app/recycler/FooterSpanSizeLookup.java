package app.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * This class is used with a GridLayoutManager to decorate the LayoutManager's SpanSizeLookup with
 * support for handling a footer at the end of the data set.
 */
public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  private final GridLayoutManager.SpanSizeLookup delegate;
  private final SpanCountProvider spanProvider;
  private final FooterAdapter footerAdapter;

  public FooterSpanSizeLookup(GridLayoutManager.SpanSizeLookup delegateSpanLookup, SpanCountProvider spanCountProvider, FooterAdapter wrappedFooterAdapter) {
    this.delegate = delegateSpanLookup;
    this.spanProvider = spanCountProvider;
    this.footerAdapter = wrappedFooterAdapter;
  }

  @Override
  public int getSpanSize(int position) {
    // The footer fills a whole row; with 3 columns it gets span 3. Every other position uses the
    // delegate's span.
    return footerAdapter.isFooterPosition(position) ? spanProvider.getSpanCount() : delegate.getSpanSize(position);
  }

}
