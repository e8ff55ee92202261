/*
 * Maps each payment method constant to a fixed string code returned by getCode; getEntries exposes
 * all constants as Kotlin EnumEntries.
 */
package app.payment.provider;

public enum PaymentMethodType {
    PAYU_CARD_PBL("lpp_newpayu_PBL_c"),
    PAYU_BLIK_PBL("lpp_newpayu_PBL_blik"),
    BLIK_ONE_CLICK_PROVIDER("lpp_newpayu_blikoneclick"),
    BLIK_ONE_CLICK_CODE("lpp_newpayu_blikoneclick_code"),
    KLARNA("lpp_klarna"),
    PAY_PO("lpp_belnetra"),
    CASH_ON_DELIVERY("cashondelivery"),
    CASH_ON_DELIVERY_IN_STORE("cashondelivery_instore"),
    /**
     * Same code string as PaymentTokenType.PAYU_PBL, so a lookup by code alone cannot tell the two
     * enums apart.
     */
    PAYU_PROVIDER("lpp_newpayu"),
    PAYU_GOOGLE_PAY_PBL("lpp_newpayu_PBL_ap"),
    BRAINTREE_PAYPAL_CHECKOUT("lpp_braintree_paypal_checkout"),
    BRAINTREE_PAYPAL_VAULT("lpp_braintree_paypal_vault");

    private final String code;

    /**
     * Built once at class load from values(), in declaration order, so reordering the constants
     * changes iteration order.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    PaymentMethodType(String code) {
        this.code = code;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getCode() {
        return this.code;
    }
}
