/*
 * Resolves an Integer id for a key through PaymentSource.TeaserResolver, passing itself.
 */
package app.payment.provider;

public abstract class ProviderLookup implements PaymentSource {
    public Integer resolveId(String key) {
        return (Integer) PaymentSource.TeaserResolver.INSTANCE.resolveByTeaserId(this, key);
    }
}
