/*
 * Resolves an Integer id for a key through PaymentSource.TeaserResolver, passing itself;
 * resolveIdObject returns that value untyped.
 */
package app.payment.provider;

public abstract class BaseProviderLookup implements PaymentSource {
    public Integer resolveId(String key) {
        return (Integer) PaymentSource.TeaserResolver.INSTANCE.resolveByTeaserId(this, key);
    }

    public Object resolveIdObject(String key) {
        return resolveId(key);
    }
}
