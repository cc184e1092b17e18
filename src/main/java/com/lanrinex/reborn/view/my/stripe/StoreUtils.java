/*
 * Formats prices given in minor units as currency strings, and turns code points into strings for
 * display.
 */
package com.lanrinex.reborn.view.my.stripe;

import java.text.DecimalFormat;
import java.util.Currency;

class StoreUtils {


    /**
     * Character.toChars yields a surrogate pair for code points above U+FFFF, so emoji outside the
     * basic plane come out whole.
     */
    static String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }


    /**
     * price is in minor units: for USD, 1234 builds the pattern "¤##.00", is divided by 100 to
     * give 12.34, and prints as that dollar amount.
     */
    static String getPriceString(long price, Currency currency) {
        Currency usedCurrency = currency;
        if (currency == null) {
            usedCurrency = Currency.getInstance("USD");
        }

        int fractionDigits = usedCurrency.getDefaultFractionDigits();
        String numericPrice = String.valueOf(price);
        int significantFigures = numericPrice.length();
        StringBuilder pattern = new StringBuilder();
        pattern.append('\u00A4');

        // A currency with zero fraction digits gets one '#' per digit, and the price is formatted
        // as is, with no division.
        if (fractionDigits == 0) {
            for (int i = 0; i < significantFigures; i++) {
                pattern.append('#');
            }
            DecimalFormat noDecimalCurrency = new DecimalFormat(pattern.toString());
            noDecimalCurrency.setCurrency(usedCurrency);
            return noDecimalCurrency.format(price);
        }

        int decimalPosition = significantFigures - fractionDigits;
        for (int i = 0; i < decimalPosition; i++) {
            pattern.append('#');
        }

        // When the price has no more digits than the fraction, as with 5 cents in USD, no '#' is
        // added, so this 0 gives "¤0.00" and prints 0.05 rather than .05.
        if (significantFigures <= fractionDigits) {
            pattern.append('0');
        }
        pattern.append('.');

        for (int i = 0; i < fractionDigits; i++) {
            pattern.append('0');
        }

        double decimalPrice = (double) price / Math.pow(10, fractionDigits);
        DecimalFormat formatter = new DecimalFormat(pattern.toString());
        formatter.setCurrency(usedCurrency);
        return formatter.format(decimalPrice);
    }
}
