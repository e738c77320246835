package quavinia.vn.autocare.utils;

import java.util.Currency;
import java.util.Locale;

public class CurrencyUtils {
    /**
     * Currency symbol of the default locale, e.g. "$" for en_US.
     */
    public static String getSymbol() {
        return Currency.getInstance(Locale.getDefault()).getSymbol();
    }
}
