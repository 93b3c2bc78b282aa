/*
 * Fills the code-to-symbol map once, on first use of the class, from every currency the runtime
 * knows; symbols follow the default locale at that moment only.
 */
package app.file.util;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

/**
 * The symbol of each currency, by its ISO 4217 code, as the default locale writes it.
 */
public final class SkuPriceTable {
    public static final Map<String, String> currencySymbols = new HashMap<>();

    static {
        for (Currency currency : Currency.getAvailableCurrencies()) {
            currencySymbols.put(currency.getCurrencyCode(), currency.getSymbol());
        }
    }

    private SkuPriceTable() {
    }
}
