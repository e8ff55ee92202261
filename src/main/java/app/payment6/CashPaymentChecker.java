/*
 * Tells whether a payment code belongs to either cash-on-delivery method.
 */
package app.payment6;

import kotlin.collections.CollectionsKt;

public abstract class CashPaymentChecker {
    /**
     * Returns true only for an exact, case-sensitive match. A null code matches neither, because
     * both listed codes are non-null.
     */
    public static final boolean isCashOnDelivery(String code) {
        return CollectionsKt.contains((Iterable) CollectionsKt.listOf(new String[]{PaymentMethod2.CASH_ON_DELIVERY.getCode(), PaymentMethod2.CASH_ON_DELIVERY_IN_STORE.getCode()}), code);
    }
}
