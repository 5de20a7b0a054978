package contract;

import com.jess.arms.mvp.IModel;

/**
 * Model side of the country list; it adds no requests.
 */
public interface CountryListContract extends IModel {
}
