/*
 * PaymentMethodSource whose forProvider result is the ProviderSelector's select result, cast to
 * Integer.
 */
package app.payment6;

public abstract class PaymentCountProvider implements PaymentMethodSource {
    @Override
    public Integer forProvider(PaymentMethod2 method) {
        return (Integer) PaymentMethodSource.ProviderSelector.INSTANCE.select(this, method);
    }
}
