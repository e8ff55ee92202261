package app.payment6;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt___CollectionsKt;

public abstract class CashPaymentChecker {
    /**
     * Matches both cash-on-delivery variants, including the in-store one.
     */
    public static final boolean isCashOnDelivery(String code) {
        return CollectionsKt___CollectionsKt.c0((Iterable) CollectionsKt__CollectionsKt.j(new String[]{PaymentMethod2.CASH_ON_DELIVERY.getCode(), PaymentMethod2.CASH_ON_DELIVERY_IN_STORE.getCode()}), code);
    }
}
