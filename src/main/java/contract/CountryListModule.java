package contract;

import com.jess.arms.mvp.IView;

/**
 * View side of the country list; the presenter calls nothing beyond the base view.
 */
public interface CountryListModule extends IView {
}
