/*
 * Supplies the id of the one-click payment method.
 */
package blik;

import app.payment6.PaymentMethod2;
import app.payment.model.IdProvider;

public final class BlikOneClickName implements IdProvider {
    public static final BlikOneClickName INSTANCE = new BlikOneClickName();
    /**
     * Read once from the enum when the class initializes, so getId returns the same string on
     * every call.
     */
    private static final String NAME = PaymentMethod2.BLIK_ONE_CLICK.getCode();

    private BlikOneClickName() {
    }

    @Override
    public String getId() {
        return NAME;
    }
}
