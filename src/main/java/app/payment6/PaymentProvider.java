/*
 * PaymentMethodSource with Boolean results, answered by ProviderSelector from a PaymentMethod2 or
 * a raw code.
 */
package app.payment6;

public abstract class PaymentProvider implements PaymentMethodSource {
    @Override
    public Boolean forProvider(PaymentMethod2 method) {
        return (Boolean) PaymentMethodSource.ProviderSelector.INSTANCE.select(this, method);
    }

    /**
     * Uses selectById rather than select, so a caller can pass a code string without a
     * PaymentMethod2.
     */
    public Boolean isMethodEnabled(String code) {
        return (Boolean) PaymentMethodSource.ProviderSelector.INSTANCE.selectById(this, code);
    }

    /**
     * Returns the same value as isMethodEnabled, typed as Object.
     */
    public Object checkEnabled(String code) {
        return isMethodEnabled(code);
    }
}
