/*
 * Binds a list of countries to rows of the country list, inflating a row once and reusing it
 * afterwards. Each row shows the flag decoded from the country's escaped emoji text, its native
 * name and its calling code. Data comes in only through setData, which also refreshes the list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Country;

import java.util.ArrayList;
import java.util.List;

import app.util.CountryFlagUtils;

/**
 * Rows of the country list: flag, name and calling code.
 */
public class CountryListAdapter extends BaseAdapter {

    private final Context context;
    private List<Country> countries = new ArrayList<>();

    public CountryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the given list; the adapter keeps the reference, so the caller hands it in again after
     * changing it.
     */
    public void setData(List<Country> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Country getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a country when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps the previous country's text until the three setText calls below
        // overwrite it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        }
        // The calling code is shown after a plus sign, e.g. 44 gives "+44"; the flag goes through
        // CountryFlagUtils, so a null emoji shows as empty text.
        Country country = countries.get(position);
        ((TextView) convertView.findViewById(R.id.item_country_emoji)).setText(CountryFlagUtils.toFlagEmoji(country.getEmoji()));
        ((TextView) convertView.findViewById(R.id.item_country_name)).setText(country.getNative_name());
        ((TextView) convertView.findViewById(R.id.item_country_code)).setText("+" + country.getCalling_code());
        return convertView;
    }
}
