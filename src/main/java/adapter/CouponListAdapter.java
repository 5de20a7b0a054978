/*
 * Binds coupons to rows that show the amount with its currency symbol, the coupon code and, when
 * there is one, the expiry date. Rows are reused, so each call rewrites every field and toggles
 * the expiry row for the coupon at hand.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Coupones;

import java.util.ArrayList;
import java.util.Locale;

import app.util.CurrencyUtils;
import app.util.TimeUtils;

/**
 * Rows of the coupon list: the amount in the coupon's currency, its code and its expiry date.
 */
public class CouponListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Empty until setData is called; setData keeps the list it is given, so the caller must not
     * pass null.
     */
    private ArrayList<Coupones> coupons = new ArrayList<>();

    public CouponListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Coupones> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Coupones getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        }
        // The amount is printed with two decimals under Locale.US, so the separator is always a
        // dot: a money of 5 prints as the symbol followed by "5.00" whatever the device language.
        Coupones coupon = coupons.get(position);
        ((TextView) convertView.findViewById(R.id.item_coupon_money)).setText(
                CurrencyUtils.getCurrencySymbol(coupon.getUnit()) + String.format(Locale.US, "%.2f", coupon.getMoney()));
        ((TextView) convertView.findViewById(R.id.item_coupon_code)).setText(coupon.getCode());
        // An expiry of 0 means the coupon does not expire: the date row is hidden.
        View expireRow = convertView.findViewById(R.id.item_coupon_expire_ll);
        // Any value of 0 or below hides the row; the date text is still formatted, as month, day
        // and four-digit year joined by dashes.
        expireRow.setVisibility(coupon.getExpire_time() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.item_coupon_expire)).setText(
                TimeUtils.formatTimestamp(coupon.getExpire_time(), "MM-dd-yyyy"));
        return convertView;
    }
}
