/*
 * Drives the wallet screens under Robolectric against the shared test server. Each test logs in
 * with its own phone number, so cards added in one test do not appear in another. Cards are put in
 * directly through PaymentApi with the login token before WalletActivity is set up, and the card
 * rows are then read from its ListView. Child screens are built by hand from the intent the parent
 * started for a result, because Robolectric does not start them. returnResult then hands the
 * finished child's result back, which is what makes the wallet load again.
 */
package com.elsaza.charging.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;
import com.elsaza.charging.mvp.model.api.ServiceFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.PaymentApi;

/** The wallet: balance and cards, adding a card, the card screen, and topping up. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @BeforeClass
    public static void server() {
        // Obtained before any test, so login and the PaymentApi calls below have a server to
        // reach.
        TestSupport.server();
    }

    @Test
    public void theWalletShowsTheBalanceAndTheCards() {
        // The token returned by login is what the PaymentApi calls need.
        String token = TestSupport.login("4155557301").getToken();
        addCard(token, "4242424242424242");
        addCard(token, "5555555555554444");

        // Both cards exist before the wallet opens, so its first load already lists them.
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);

        TestSupport.waitUntil("the cards", () -> rows(wallet).size() == 2);
        assertEquals("$0.00", text(wallet, R.id.tv_money));
        // The first card added is listed first and carries the default mark; the second shows the
        // number alone.
        assertEquals("**** **** **** 4242 Default card", rows(wallet).get(0));
        assertEquals("**** **** **** 4444", rows(wallet).get(1));
    }

    @Test
    public void aValidCardIsListedAndAShortNumberShowsTheCardNumberError() {
        TestSupport.login("4155557302");
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        // A new login has no cards, so only the balance is waited on.
        TestSupport.waitUntil("the empty wallet", () -> text(wallet, R.id.tv_money).equals("$0.00"));

        click(wallet, R.id.add_bank_ll);
        // Robolectric records the intent for the result instead of opening the screen, so
        // AddBankCardActivity is built from it directly.
        ShadowActivity.IntentForResult open = shadowOf(wallet).getNextStartedActivityForResult();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, open.intent).setup().get();
        // Twelve digits only, so the add is refused: the number error shows and the screen stays
        // open.
        type(add, R.id.card_number_et, "4242 4242 4242");
        type(add, R.id.exp_date_et, "12/30");
        type(add, R.id.cvv_et, "123");
        click(add, R.id.add_bank_card);
        assertEquals(View.VISIBLE, add.findViewById(R.id.card_number_error).getVisibility());

        // The full number, plus a zip that the first attempt lacked; the screen finishes only once
        // the card is accepted, and the number error is hidden again.
        type(add, R.id.card_number_et, "4242 4242 4242 4242");
        type(add, R.id.zip_code_et, "94103");
        click(add, R.id.add_bank_card);
        TestSupport.waitUntil("the card added", add::isFinishing);
        assertEquals(View.GONE, add.findViewById(R.id.card_number_error).getVisibility());

        // Without handing the result back, the wallet would not load again and the new row would
        // never appear.
        returnResult(wallet, add);
        TestSupport.waitUntil("the new card", () -> rows(wallet).size() == 1);
        assertEquals("**** **** **** 4242 Default card", rows(wallet).get(0));
    }

    @Test
    public void aCountryPickedOtherThanTheUnitedStatesHidesTheZip() {
        TestSupport.login("4155557305");
        // Set up on its own, because the country picker is opened from this screen.
        AddBankCardActivity add = Robolectric.setupActivity(AddBankCardActivity.class);
        assertEquals(View.VISIBLE, add.findViewById(R.id.zip_code_et).getVisibility());

        click(add, R.id.countrie_ll);
        ShadowActivity.IntentForResult open = shadowOf(add).getNextStartedActivityForResult();
        CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class, open.intent).setup().get();
        // The second country row; the assertions below show that it is United Kingdom.
        click(countries, R.id.countre_type2);
        assertTrue(countries.isFinishing());
        // Delivers the picker's result to the add screen as the system would once the picker
        // finishes.
        shadowOf(add).receiveResult(open.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());

        assertEquals("United Kingdom", text(add, R.id.country_name));
        // Any country other than the United States hides the zip field.
        assertEquals(View.GONE, add.findViewById(R.id.zip_code_et).getVisibility());
    }

    @Test
    public void theCardScreenSetsAnotherCardAsDefaultAndDeletesOne() {
        String token = TestSupport.login("4155557303").getToken();
        addCard(token, "4242424242424242");
        addCard(token, "5555555555554444");
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        TestSupport.waitUntil("the cards", () -> rows(wallet).size() == 2);

        // Row 1 is the card that is not the default.
        CreditCardActivity card = openRow(wallet, 1);
        assertEquals("**** **** **** 4444", text(card, R.id.bank_number));
        click(card, R.id.default_rl);
        // Setting the default asks for confirmation first; only the second tap sends the change.
        click(card, R.id.confirm_default_tv);
        // The default row becomes disabled once the change is done, which marks the end of the
        // request.
        TestSupport.waitUntil("the default set", () -> !card.findViewById(R.id.default_rl).isEnabled());
        // Going back finishes the card screen, which returnResult requires.
        click(card, R.id.toolbar_back);
        returnResult(wallet, card);
        // The mark moves to row 1 while the order stays as added, so row 0 is now shown without
        // it.
        TestSupport.waitUntil("the new default", () -> rows(wallet).get(1).endsWith("Default card"));
        assertEquals("**** **** **** 4242", rows(wallet).get(0));

        CreditCardActivity first = openRow(wallet, 0);
        // Row 0 is now the card that is not the default, so deleting it leaves 4444, which is
        // still the default.
        click(first, R.id.delete_card_tv);
        click(first, R.id.confirm_delete_tv);
        TestSupport.waitUntil("the card deleted", first::isFinishing);
        returnResult(wallet, first);
        TestSupport.waitUntil("one card left", () -> rows(wallet).size() == 1);
        assertEquals("**** **** **** 4444 Default card", rows(wallet).get(0));
    }

    @Test
    public void aReloadAfterTheLastCardIsGoneShowsNoCard() {
        String token = TestSupport.login("4155557306").getToken();
        addCard(token, "4242424242424242");
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        TestSupport.waitUntil("the card", () -> rows(wallet).size() == 1);

        PaymentApi payments = ServiceFactory.create(PaymentApi.class);
        String id = payments.listCards(token).blockingFirst().getCards().get(0).getId();
        // Deleted behind the wallet's back, so the screen still lists the card until it is told to
        // load again.
        payments.deleteCard(token, id).blockingFirst();
        // A screen that reports a change has the wallet load again.
        wallet.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("change", true));
        TestSupport.waitUntil("no card", () -> rows(wallet).isEmpty());
    }

    @Test
    public void aTopUpIsDeclinedUntilBillingPaysAndThenTheBalanceGrows() {
        String token = TestSupport.login("4155557304").getToken();
        addCard(token, "4242424242424242");
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        TestSupport.waitUntil("the card", () -> rows(wallet).size() == 1);

        click(wallet, R.id.tv_recharge);
        ShadowActivity.IntentForResult open = shadowOf(wallet).getNextStartedActivityForResult();
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, open.intent).setup().get();
        // Picking the $20 option changes the button text, which the next line checks.
        click(charge, R.id.layout_20);
        assertEquals("Add $20", text(charge, R.id.button_add));
        click(charge, R.id.button_add);
        // Billing is not set to pay yet, so the top-up is declined and the screen stays open.
        TestSupport.waitUntil("the decline", () -> "Your card was declined.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(charge.isFinishing());

        TestSupport.server().billing().setPaid(true);
        try {
            click(charge, R.id.button_add);
            TestSupport.waitUntil("the top-up", charge::isFinishing);
        } finally {
            // Reset in finally, so later tests get declines again even if this one fails.
            TestSupport.server().billing().setPaid(false);
        }
        returnResult(wallet, charge);
        // The balance goes from the starting $0.00 to the $20.00 just paid.
        TestSupport.waitUntil("the new balance", () -> text(wallet, R.id.tv_money).equals("$20.00"));
    }

    private static void addCard(String token, String number) {
        // Every card gets the same expiry (12/30), CVV and zip; only the number varies.
        String err = ServiceFactory.create(PaymentApi.class).addCard(token, number, "12", "30", "123", "94103")
                .blockingFirst().getErr();
        // "0" is what the server returns when a card is added; any other value fails the test at
        // the call site.
        assertEquals("0", err);
    }

    private static CreditCardActivity openRow(WalletActivity wallet, int position) {
        ListView list = wallet.findViewById(R.id.bank_list);
        // getChildAt counts only laid-out rows from the first visible one; with one or two rows
        // this equals the list position.
        list.getChildAt(position).performClick();
        // Idling lets the click's handling run, so the card screen's intent has been recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult open = shadowOf(wallet).getNextStartedActivityForResult();
        // The wallet starts its card screen with request code 1, the code that
        // aReloadAfterTheLastCardIsGoneShowsNoCard passes back by hand.
        assertEquals(1, open.requestCode);
        return Robolectric.buildActivity(CreditCardActivity.class, open.intent).setup().get();
    }

    /** Hands the finished child's result to the wallet, as the system does. */
    private static void returnResult(WalletActivity wallet, Activity child) {
        // A child that has not finished has set no final result, so this fails here instead of
        // passing on a default result.
        assertTrue(child.isFinishing());
        ShadowActivity s = shadowOf(child);
        // The child was built from the intent the wallet started, so passing that intent back lets
        // Robolectric find the request code.
        shadowOf(wallet).receiveResult(child.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** The text of each card row (number, then the default mark when shown). */
    private static List<String> rows(WalletActivity wallet) {
        ListView list = wallet.findViewById(R.id.bank_list);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled off screen are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView number = row.findViewById(R.id.item_bank_card_number);
            if (number == null) {
                // A child without the card number view is not a card row, so it is left out of the
                // result.
                continue;
            }
            TextView mark = row.findViewById(R.id.item_bank_card_default);
            // For example "**** **** **** 4242" followed by " Default card" when the mark is
            // visible.
            rows.add(number.getText() + (mark.getVisibility() == View.VISIBLE ? " " + mark.getText() : ""));
        }
        return rows;
    }

    /** Taps the view and lets the main looper run (the bound clicks take one tap a frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // Cleared first so that a second call on the same field, as with the card number, replaces
        // the earlier text instead of adding to it.
        field.setText("");
        field.append(text);
    }
}
