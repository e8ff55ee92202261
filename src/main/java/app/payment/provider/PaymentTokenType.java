/*
 * Maps each payment token constant to a fixed string code; getEntries returns the constants in
 * declaration order, built once.
 */
package app.payment.provider;

public enum PaymentTokenType {
    BLIK_ONE_CLICK_TOKEN("lpp_newpayu_blikoneclick_token"),
    /**
     * Shares its code with PaymentMethodType.PAYU_PROVIDER.
     */
    PAYU_PBL("lpp_newpayu");

    private final String code;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    PaymentTokenType(String code) {
        this.code = code;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getCode() {
        return this.code;
    }
}
