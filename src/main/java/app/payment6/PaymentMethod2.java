/*
 * Lists the checkout payment methods, each tied to a fixed code string read through getCode.
 */
package app.payment6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentMethod2 {
    PAYU("lpp_newpayu"),
    BLIK_ONE_CLICK("lpp_newpayu_blikoneclick"),
    CASH_ON_DELIVERY("cashondelivery"),
    CASH_ON_DELIVERY_IN_STORE("cashondelivery_instore"),
    PAY_PO("lpp_belnetra"),
    KLARNA("lpp_klarna"),
    PAYPAL("lpp_braintree_paypal");

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    /**
     * Set once by the constructor. All seven codes are distinct, so a code names at most one
     * constant.
     */
    private final String code;

    PaymentMethod2(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
