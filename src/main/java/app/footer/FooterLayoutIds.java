package app.footer;

import com.elsaza.charging.R;

/**
 * Layouts used by the load-more footer in app.recycler.
 */
public class FooterLayoutIds {
    /**
     * The loading row shown below the last item while more is loaded.
     */
    public static int footerItem = R.layout.footer_item;
}
