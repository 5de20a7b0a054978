/*
 * Opens the country list from LoginActivity's country row, searches it through the keyboard's
 * search action, picks a row, and hands the list's result back to login. openList clicks the row
 * and returns the recorded start-for-result. loaded waits until the adapter has rows, and search
 * types text and fires IME_ACTION_SEARCH.
 */
package com.elsaza.charging.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The country list opened from the login screen's country row: search, pick, and the pick back on login. */
@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void theListFiltersByATypedNameAndLoginShowsThePickedCountry() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.IntentForResult request = openList(login);
        // The list is built from the very intent login started, so it sees whatever extras login
        // passed.
        CountryListActivity list = Robolectric.buildActivity(CountryListActivity.class, request.intent).setup().get();
        ListView rows = loaded(list);

        search(list, "germany");
        // Only one row matches the typed name.
        assertEquals(1, rows.getAdapter().getCount());
        // Clicks row 0 with no row view and an id of 0.
        rows.performItemClick(null, 0, 0);

        assertTrue(list.isFinishing());
        // Robolectric does not deliver results between built activities, so the list's result code
        // and intent are handed to login by hand.
        shadowOf(login).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Login shows the picked country's dialing code.
        assertEquals("+49", ((TextView) login.findViewById(R.id.area_code_tv)).getText().toString());
    }

    @Test
    public void afterTheSearchIsClearedAPickIsTheRowShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CountryListActivity list = Robolectric.buildActivity(CountryListActivity.class, openList(login).intent).setup().get();
        ListView rows = loaded(list);
        // The unfiltered row count, taken before any search.
        int all = rows.getAdapter().getCount();

        search(list, "germany");
        // An empty search restores the full list, and the pick reads the row now shown, not the
        // earlier filtered one.
        search(list, "");
        assertEquals(all, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        // Argentina heads the full list, whereas the filtered list held only Germany's row.
        assertEquals("Argentina", shadowOf(list).getResultIntent().getStringExtra("countryName"));
    }

    private static ShadowActivity.IntentForResult openList(LoginActivity login) {
        LoginFlowTest.click(login, R.id.country_ll);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryListActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    private static ListView loaded(CountryListActivity list) {
        ListView rows = list.findViewById(R.id.country_list);
        // The countries arrive asynchronously, so at first the adapter may be null or empty.
        TestSupport.waitUntil("the countries", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return rows;
    }

    /** Types the text and presses the keyboard's search key. */
    private static void search(CountryListActivity list, String text) {
        EditText field = list.findViewById(R.id.search_et);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
