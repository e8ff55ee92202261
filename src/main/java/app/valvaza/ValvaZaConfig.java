/*
 * Singleton exposing a version number and one market-scoped storage key through getTerms.
 */
package app.valvaza;

import app.valvaza.model.ScopedStorage;
import app.valvaza.model.StorageKey;

public final class ValvaZaConfig {

    public static final ValvaZaConfig INSTANCE = new ValvaZaConfig();

    /**
     * VERSION is set in a static block, so it is not a compile-time constant and is not inlined
     * into other classes.
     */
    public static final int VERSION;

    static {
        VERSION = 8;
    }

    private static final StorageKey TERMS_ID = new StorageKey("brand_pay_po_in_store_terms", ScopedStorage.StorageScope.MarketScope.INSTANCE);

    public final StorageKey getTerms() {
        return TERMS_ID;
    }

    private ValvaZaConfig() {
    }
}
