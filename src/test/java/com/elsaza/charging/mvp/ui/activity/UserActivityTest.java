/*
 * Drives UserActivity under Robolectric against the shared test server. It waits for a first page
 * of 10 users, whose first row reads amber-1 with an avatar loaded, then scrolls to the end to get
 * exactly one more page. It then stops the server's HTTP side, so the next page fails with an
 * offline toast while the 20 rows stay, and restarts HTTP on the same port. Finally it calls
 * onRefresh at the top and expects a single page of 10 again. The helpers read rows through view
 * holders by adapter position, and settle runs the main looper long enough for a page too many to
 * show up in the count.
 */
package com.elsaza.charging.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The user list, started directly: pages from the server's /users, load-more, a failed load and refresh. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @BeforeClass
    public static void server() {
        // Obtained once before any test, so the activity's first load has a server to reach.
        TestSupport.server();
    }

    @Test
    public void theListLoadsOneMorePageAtItsEndKeepsItWhenALoadFailsAndRefreshingReloadsTheFirst() throws Exception {
        // setup() takes the activity through create, start and resume, so its first load is
        // already under way before the waits below.
        UserActivity screen = Robolectric.buildActivity(UserActivity.class).setup().get();
        // No screen opens it: exported, it is started from an explicit intent.
        assertTrue(screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).exported);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The count alone could come true before the rows are laid out, and firstName needs a
        // holder at position 0, so both are waited on.
        TestSupport.waitUntil("the first page", () -> screen.adapter.getItemCount() == 10 && shown(list, 0));
        assertEquals("amber-1", firstName(list));
        // This is the view inside row 0's holder, so a non-null drawable shows the image load
        // reached this row.
        ImageView avatar = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_avatar);
        TestSupport.waitUntil("the avatar", () -> avatar.getDrawable() != null);

        // With 10 items this asks for position 9, the end of the list, which is what sets off the
        // next page.
        scrollToEnd(list);
        TestSupport.waitUntil("the second page", () -> screen.adapter.getItemCount() >= 20);
        // The wait above accepts 20 or more; settling first lets a third page arrive if one would,
        // so the exact 20 below proves one page per end reached.
        settle();
        assertEquals(20, screen.adapter.getItemCount());

        // With the back end off line, the next page fails: the message shows and the list stays.
        int port = TestSupport.server().getHttpPort();
        // The port is kept so that HTTP comes back where the activity's client already points.
        TestSupport.server().stopHttp();
        try {
            scrollToEnd(list);
            TestSupport.waitUntil("the failure message", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("The Internet connection appears to be offline.", ShadowToast.getTextOfLatestToast());
            assertEquals(20, screen.adapter.getItemCount());
        } finally {
            // In finally, so that a failed assertion still brings HTTP back for the refresh below
            // and for other classes sharing the server.
            TestSupport.server().startHttp(port);
        }

        // Pulled down at the top of the list, as a refresh is.
        list.scrollToPosition(0);
        TestSupport.waitUntil("the top", () -> shown(list, 0));
        // The wait asks for exactly 10 rows, not 20, so the refresh must replace the pages rather
        // than add to them; it also asks for the spinner off, so the load has ended.
        screen.onRefresh();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
        TestSupport.waitUntil("the first page again", () -> screen.adapter.getItemCount() == 10 && !refresh.isRefreshing()
                && shown(list, 0));
        assertEquals("amber-1", firstName(list));
    }

    /** Half a second of the main looper: time for a page too many to come. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            // Each round idles the main looper before sleeping, so results posted to it during the
            // previous sleep are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static boolean shown(RecyclerView list, int position) {
        // A holder exists only for a position that is laid out, so false also covers a row that is
        // off screen or not yet bound.
        return list.findViewHolderForAdapterPosition(position) != null;
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    private static String firstName(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Needs row 0 laid out: otherwise the holder is null and reading its itemView throws a
        // NullPointerException.
        return ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString();
    }
}
