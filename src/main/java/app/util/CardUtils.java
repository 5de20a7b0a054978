/*
 * Formats text in two EditText fields while the user types. Card numbers are grouped in blocks of
 * four, split by spaces and capped at 19 characters. Expiry dates get a slash after the second
 * digit and are capped at 5 characters. Each watcher records the old text in beforeTextChanged,
 * copies the new text in onTextChanged, and in afterTextChanged rebuilds the string and writes it
 * back with setText. That write re-enters the same watcher, and the toggling needsFormat flag
 * makes the nested pass a no-op. Card numbers of 17 or more characters are matched by regex to
 * choose a brand icon.
 */
package app.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.elsaza.charging.R;

import java.util.regex.Pattern;

public class CardUtils {
    /**
     * State lives in fields of the anonymous watcher, so each EditText passed in gets its own
     * buffer and counters.
     */
    public static void addCardNumberWatcher(EditText etCard, ImageView ivCardType) {
        // 19 characters fit 16 digits plus three separators.
        etCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        etCard.addTextChangedListener(new TextWatcher() {
            char separator = ' ';
            // Rebuilt on every edit: cleared in beforeTextChanged, then refilled with the full new
            // text in onTextChanged.
            private StringBuffer digits = new StringBuffer();
            private char[] chars;
            // Number of separators in the text before the edit.
            int spaceCount = 0;
            int previousLength = 0;
            int currentLength = 0;
            boolean needsFormat = false;
            int cursor = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before the change, compared with the new length in
                // onTextChanged.
                previousLength = s.length();
                if (digits.length() > 0) {
                    digits.delete(0, digits.length());
                }
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == separator) {
                        spaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                digits.append(s.toString());
                // Formats only when the length changed and is above 3, because the first space
                // goes after the fourth digit. The toggle turns an already true flag to false,
                // which happens in the nested callback fired by setText below while the flag is
                // still set.
                if (currentLength != previousLength && currentLength > 3) {
                    if (!needsFormat) {
                        needsFormat = true;
                    } else {
                        needsFormat = false;
                    }
                } else {
                    needsFormat = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (needsFormat) {
                    cursor = etCard.getSelectionEnd();
                    int i = 0;
                    // Strips every existing space so the groups are recomputed from scratch, for
                    // example after a digit is deleted in the middle.
                    while (i < digits.length()) {
                        if (digits.charAt(i) == separator) {
                            digits.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    int added = 0;
                    // The loop bound grows as spaces are inserted. The indexes 4, 9, 14 and 19 are
                    // positions in the string that already contains the earlier spaces, so
                    // 1234567890123456 becomes 1234 5678 9012 3456.
                    for (int j = 0; j < digits.length(); j++) {
                        if (j == 4 || j == 9 || j == 14 || j == 19) {
                            digits.insert(j, separator);
                            added++;
                        }
                    }
                    if (added > spaceCount) {
                        cursor += (added - spaceCount);
                    }
                    chars = new char[digits.length()];
                    digits.getChars(0, digits.length(), chars, 0);

                    String cardNumberWithBlanks = digits.toString();
                    if (cursor > cardNumberWithBlanks.length()) {
                        cursor = cardNumberWithBlanks.length();
                    } else if (cursor < 0) {
                        cursor = 0;
                    }
                    // setText re-enters this watcher; the nested onTextChanged sees needsFormat
                    // still true and flips it to false, so the nested afterTextChanged does
                    // nothing.
                    etCard.setText(cardNumberWithBlanks);
                    // The cursor is always placed at the end of the rebuilt text.
                    Selection.setSelection(etCard.getText(), etCard.length());
                    char[] cardNumberChars = cardNumberWithBlanks.toCharArray();
                    // 17 characters means at least 14 digits (1234 5678 9012 34); shorter input
                    // shows the generic icon.
                    if (cardNumberWithBlanks.length() >= 17) {
                        StringBuffer cardNumber = new StringBuffer();
                        for (int k = 0; k < cardNumberChars.length; k++) {
                            char ch = cardNumberChars[k];
                            if (ch != ' ') {
                                cardNumber.append(ch);
                            }
                        }
                        setCardIcon(cardNumber.toString(), ivCardType);
                    } else {
                        ivCardType.setImageResource(R.mipmap.card_icno);
                    }
                    // Cleared after the nested pass so the next user edit starts from false.
                    needsFormat = false;
                }
            }
        });
    }

    /**
     * Uses the same scheme as the card watcher, but with one slash after the second digit and a
     * 5-character cap, so input such as 123 becomes 12/3.
     */
    public static void addExpiryWatcher(EditText etExpDate) {
        etExpDate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        etExpDate.addTextChangedListener(new TextWatcher() {
            char separator = '/';
            private StringBuffer digits = new StringBuffer();
            private char[] chars;
            int separatorCount = 0;
            int previousLength = 0;
            int currentLength = 0;
            boolean needsFormat = false;
            int cursor = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
                if (digits.length() > 0) {
                    digits.delete(0, digits.length());
                }
                separatorCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == separator) {
                        separatorCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                digits.append(s.toString());
                // Two characters need no slash, so formatting starts at the third.
                if (currentLength != previousLength && currentLength > 2) {
                    if (!needsFormat) {
                        needsFormat = true;
                    } else {
                        needsFormat = false;
                    }
                } else {
                    needsFormat = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (needsFormat) {
                    cursor = etExpDate.getSelectionEnd();
                    int i = 0;
                    while (i < digits.length()) {
                        if (digits.charAt(i) == separator) {
                            digits.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    int added = 0;
                    for (int j = 0; j < digits.length(); j++) {
                        // Only index 2 receives a separator, giving two digits, a slash and up to
                        // two more.
                        if (j == 2) {
                            digits.insert(j, separator);
                            added++;
                        }
                    }
                    if (added > separatorCount) {
                        cursor += (added - separatorCount);
                    }
                    chars = new char[digits.length()];
                    digits.getChars(0, digits.length(), chars, 0);

                    String string = digits.toString();
                    if (cursor > string.length()) {
                        cursor = string.length();
                    } else if (cursor < 0) {
                        cursor = 0;
                    }
                    // Re-enters the watcher the same way as the card field; the flag toggle makes
                    // that nested pass a no-op.
                    etExpDate.setText(string);
                    Selection.setSelection(etExpDate.getText(), etExpDate.length());
                    needsFormat = false;
                }
            }
        });
    }

    /**
     * Patterns are tried in order, and the first match picks the icon. Each pattern is anchored at
     * both ends, so the input must contain digits only; the card watcher strips spaces before
     * calling. For example, a 16-digit number starting with 4 matches the Visa pattern, and a
     * number matching none shows card_icno.
     */
    public static void setCardIcon(String cardNumberWithoutBlank, ImageView ivCardType) {
        final Pattern VISA_PATTERN = Pattern.compile("^4[0-9]{12}(?:[0-9]{3})?$");//Starts with 4 length  13或者16  
        final Pattern Master_PATTERN = Pattern.compile("^5[1-5][0-9]{14}$");//Starts with 5 and length is 16  
        final Pattern AMEX_PATTERN = Pattern.compile("^3[47][0-9]{13}$");//Starts with 34 or 37 and length is 15  
        final Pattern Diners_PATTERN = Pattern.compile("^3(?:0[0-5]|[68][0-9])[0-9]{11}$");//Starts with 300 ~ 305 or 36 or 38 ,length is 14  
        final Pattern Discover_PATTERN = Pattern.compile("^6(?:011|5[0-9]{2})[0-9]{12}$");//Starts with 6011 or 65,length is 16  
        final Pattern JCB_PATTERN = Pattern.compile("^(?:2131|1800|35\\d{3})\\d{11}$");//Starts with 2131 or 1800 (length 15) or 35 (length 16)  
        // Matches 62 or 88 followed by one or more digits, with no length limit, unlike the
        // patterns above.
        final Pattern CUP_PATTERN = Pattern.compile("^(62|88)\\d+$");
        if (VISA_PATTERN.matcher(cardNumberWithoutBlank).find()) {
            ivCardType.setImageResource(R.mipmap.visa_list_icon);
        } else if (Master_PATTERN.matcher(cardNumberWithoutBlank).find()) {
            ivCardType.setImageResource(R.mipmap.master_card_list_icon);
        } else if (AMEX_PATTERN.matcher(cardNumberWithoutBlank).find()) {
            ivCardType.setImageResource(R.mipmap.american_express_list_icon);
        } else if (Diners_PATTERN.matcher(cardNumberWithoutBlank).find()) {
            ivCardType.setImageResource(R.mipmap.diners_club_list_icon);
        } else if (Discover_PATTERN.matcher(cardNumberWithoutBlank).find()) {
            ivCardType.setImageResource(R.mipmap.discover_list_icon);
        } else if (JCB_PATTERN.matcher(cardNumberWithoutBlank).find()) {
            ivCardType.setImageResource(R.mipmap.jcb_list_icon);
        } else if (CUP_PATTERN.matcher(cardNumberWithoutBlank).find()) {
            ivCardType.setImageResource(R.mipmap.china_union_pay_list_icon);
        } else {
            ivCardType.setImageResource(R.mipmap.card_icno);
        }
    }
}
