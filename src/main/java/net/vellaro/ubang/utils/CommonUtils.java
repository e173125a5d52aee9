/*
 * Static helpers with no shared state. Three of them turn server strings into display text and
 * hand back the input when it doesn't parse. judgePhone checks a number, and setPricePoint keeps
 * an EditText's text a valid price while the user types.
 */
package net.vellaro.ubang.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Display formatting of server values and input checks.
 */
public class CommonUtils {

    /**
     * Amount with two decimals, e.g. "12.5" gives "12.50"; empty gives "0.00" and text that is
     * not a number (such as "面议") is returned unchanged.
     */
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            // The text is trimmed first, so " 8 " parses and gives "8.00".
            return new DecimalFormat("0.00").format(Double.parseDouble(money.trim()));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" shortened to "MM月dd日 HH:mm"; any other text, such as
     * a time already formatted, is returned unchanged.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // A new SimpleDateFormat is made on each call because that class keeps state while
            // parsing and must not be shared between threads.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.trim());
            return new SimpleDateFormat("MM月dd日 HH:mm").format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean judgePhone(String phone) {
        // matches needs the whole string to fit, so a 12-digit string, a leading +86 or spaces all
        // fail; null gives false.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * Restricts the field to a price: digits with at most two decimals, a leading "." becomes
     * "0." and a leading zero is dropped before another digit, so the text always parses as a
     * number.
     */
    public static void setPricePoint(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                int point = fixed.indexOf('.');
                // Cuts after two decimals: "3.456" has its point at 1 and three decimals, so it
                // becomes "3.45".
                if (point >= 0 && fixed.length() - point - 1 > 2) {
                    fixed = fixed.substring(0, point + 3);
                }
                // ".5" becomes "0.5".
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // "05" becomes "5" and "00" becomes "0", while "0.5" is kept because its second
                // character is the point.
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                if (!fixed.equals(text)) {
                    // Replacing the text runs this watcher again, which then finds nothing to fix.
                    s.replace(0, s.length(), fixed);
                }
            }
        });
    }
}
