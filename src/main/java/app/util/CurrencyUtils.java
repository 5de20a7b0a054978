/*
 * Maps a currency code, ignoring case, to a display symbol: gbp, cad and eur have their own
 * symbols, and any other code, null or empty string falls back to the dollar sign.
 */
package app.util;

import android.text.TextUtils;

public class CurrencyUtils {
    public static String getCurrencySymbol(String currency) {
        if (!TextUtils.isEmpty(currency)) {
            if (TextUtils.equals("gbp", currency.toLowerCase())) {
                return "￡";
            } else if (TextUtils.equals("cad", currency.toLowerCase())) {
                return "C$";
            } else if (TextUtils.equals("eur", currency.toLowerCase())) {
                return "€";
            }
        }
        return "$";
    }
}
