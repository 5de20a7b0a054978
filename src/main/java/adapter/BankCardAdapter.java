/*
 * Fills a ListView with saved payment cards handed in through setCards, and makes each row open
 * that card's detail screen. getView binds a new or recycled row to the card at its position. It
 * picks a brand icon, masks the number down to the last four digits and shows or hides the default
 * badge. The click handler copies the card's fields into extras, and reads the list size at tap
 * time to tell the detail screen whether this is the only card.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.BankCards;
import com.elsaza.charging.mvp.ui.activity.CreditCardActivity;

import java.util.ArrayList;

/**
 * Rows of the wallet's card list. Tapping a card opens its detail screen for result (request
 * code 1, as the wallet expects), which answers "change" when the card was set as default or
 * deleted.
 */
public class BankCardAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty so the list can be drawn before any data arrives; setCards swaps in the
     * caller's list reference rather than copying it.
     */
    private ArrayList<BankCards> cards = new ArrayList<>();

    /**
     * The context must be the activity that receives the detail screen's result.
     */
    public BankCardAdapter(Context context) {
        this.context = context;
    }

    public void setCards(ArrayList<BankCards> cards) {
        // The list must not be null, because getCount reads its size; later changes to the same
        // list show only after another notifyDataSetChanged.
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public BankCards getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a card when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows the previous card, so every field below is set again on each
        // call, including hiding the default badge with GONE.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false);
        }
        final BankCards card = cards.get(position);
        ((ImageView) convertView.findViewById(R.id.item_bank_card_iv)).setImageResource(brandIcon(card.getBrand()));
        ((TextView) convertView.findViewById(R.id.item_bank_card_number)).setText("**** **** **** " + card.getLast4());
        // "1" marks the default card.
        convertView.findViewById(R.id.item_bank_card_default)
                .setVisibility(TextUtils.equals("1", card.getDefaulted()) ? View.VISIBLE : View.GONE);
        // Setting the listener replaces the one a recycled row had, so a tap always opens this
        // row's card.
        convertView.setOnClickListener(v -> openCard(card));
        return convertView;
    }

    /**
     * The extras CreditCardActivity reads; the only card cannot be deleted there.
     */
    private void openCard(BankCards card) {
        // "justOneCard" is computed when the row is tapped, so a list of size 1 sends true and any
        // larger list sends false.
        Intent intent = new Intent(context, CreditCardActivity.class)
                .putExtra("default", card.getDefaulted())
                .putExtra("cardType", card.getBrand())
                .putExtra("cardId", card.getId())
                .putExtra("last4", card.getLast4())
                .putExtra("expMonth", card.getExp_month())
                .putExtra("expYear", card.getExp_year())
                .putExtra("justOneCard", cards.size() == 1);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * The list icon of a brand as the card service names it; other brands get the plain card.
     */
    private static int brandIcon(String brand) {
        // A switch on a null String throws NullPointerException, so null is answered here with the
        // plain card icon.
        if (brand == null) {
            return R.mipmap.card_icno;
        }
        // Brand names match exactly and case-sensitively: "visa" or "Mastercard" fall through to
        // the plain card icon.
        switch (brand) {
            case "Visa":
                return R.mipmap.visa_list_icon;
            case "MasterCard":
                return R.mipmap.master_card_list_icon;
            case "American Express":
                return R.mipmap.american_express_list_icon;
            case "Discover":
                return R.mipmap.discover_list_icon;
            case "Diners Club":
                return R.mipmap.diners_club_list_icon;
            case "UnionPay":
                return R.mipmap.china_union_pay_list_icon;
            case "JCB":
                return R.mipmap.jcb_list_icon;
            default:
                return R.mipmap.card_icno;
        }
    }
}
