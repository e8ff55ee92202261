/*
 * Supplies fixed implementations of the payment lookup interfaces. Each public method builds a new
 * anonymous object through its private create method on every call. The five results are: a lookup
 * returning null everywhere, a lookup mapping provider getters to ResourceIds fields, a Boolean
 * flag provider, a provider answering null throughout, and a set of event-name strings. Only the
 * flag provider depends on input, through the ConfigCache it captures; the others hold no state of
 * their own. The two lookups override the same getters with Void and with Integer, so the
 * interface's declared return types must accept both.
 */
package app.di;

import app.market.config.ConfigCache;
import app.payment.provider.BaseProviderLookup;
import app.payment.view.PaymentEventNames;
import app.payment6.PaymentCountProvider;
import app.payment6.PaymentProvider;
import app.resources2.ResourceIds;

import kotlin.collections.CollectionsKt;

public abstract class StubFactory {
    /**
     * Each of the fourteen getters of the result yields null.
     */
    public static final BaseProviderLookup nullStubs() {
        return createNullStub();
    }

    /**
     * Has the same fourteen getters as nullStubs, but thirteen return ResourceIds values;
     * getPayuPbl alone still returns null.
     */
    public static final BaseProviderLookup integerStubs() {
        return createIntegerStub();
    }

    /**
     * The provider is captured here, not read; its default store id is read only when
     * cashOnDeliveryInStore is called.
     */
    public static final PaymentProvider booleanStubs(ConfigCache provider) {
        return createBooleanStub(provider);
    }

    /**
     * Each of the seven answers of the result is null.
     */
    public static final PaymentCountProvider voidStubs() {
        return createVoidStub();
    }

    /**
     * Six getters return fixed names, and getNoEvent returns null.
     */
    public static final PaymentEventNames eventNameStubs() {
        return createEventNameStub();
    }

    /**
     * The Void return types leave null as the only value any getter here can give.
     */
    private static final BaseProviderLookup createNullStub() {
        return new BaseProviderLookup() {
            @Override // app.payment.provider.BaseProviderLookup
            public Void getPayuCardPbl() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getPayuGooglePayPbl() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getPayuPbl() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getPayuProvider() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getBlikOneClickCode() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getBlikOneClickProvider() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getBlikOneClickToken() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getBraintreePaypalCheckout() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getBraintreePaypalVault() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getCashOnDelivery() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getCashOnDeliveryInStore() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getKlarna() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getBelneTra() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Void getPayuBlikPbl() {
                return null;
            }
        };
    }

    private static final BaseProviderLookup createIntegerStub() {
        return new BaseProviderLookup() {
            @Override // app.payment.provider.BaseProviderLookup
            public Integer getPayuCardPbl() {
                // Each Integer getter reads its ResourceIds field at call time rather than holding
                // it in the stub.
                return ResourceIds.payuCardPbl;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getPayuGooglePayPbl() {
                return ResourceIds.payuGooglePayPbl;
            }

            // This is the one getter in this stub left without a resource id; it answers null, as
            // the null stub does.
            @Override // app.payment.provider.BaseProviderLookup
            public Void getPayuPbl() {
                return null;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getPayuProvider() {
                return ResourceIds.payuProvider;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getBlikOneClickCode() {
                return ResourceIds.blikOneClickCode;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getBlikOneClickProvider() {
                return ResourceIds.blikOneClickProvider;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getBlikOneClickToken() {
                return ResourceIds.blikOneClickToken;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getBraintreePaypalCheckout() {
                return ResourceIds.paypal;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getBraintreePaypalVault() {
                // Returns the same id as the checkout getter above, so the two cannot be told
                // apart by id.
                return ResourceIds.paypal;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getCashOnDelivery() {
                return ResourceIds.cashOnDelivery;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getCashOnDeliveryInStore() {
                // Shares ResourceIds.cashOnDelivery with the plain cash-on-delivery getter above.
                return ResourceIds.cashOnDelivery;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getKlarna() {
                return ResourceIds.klarna;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getBelneTra() {
                return ResourceIds.belneTra;
            }

            @Override // app.payment.provider.BaseProviderLookup
            public Integer getPayuBlikPbl() {
                return ResourceIds.payuBlikPbl;
            }
        };
    }

    /**
     * Every flag except cashOnDeliveryInStore is a constant TRUE; that one depends on the captured
     * cache.
     */
    private static final PaymentProvider createBooleanStub(final ConfigCache provider) {
        return new PaymentProvider() {
            @Override
            public Boolean belneTra() {
                return Boolean.TRUE;
            }

            @Override
            public Boolean payPal() {
                return Boolean.TRUE;
            }

            @Override
            public Boolean klarna() {
                return Boolean.TRUE;
            }

            @Override
            public Boolean cashOnDeliveryInStore() {
                // Is true only if the default store id equals 87, 151, 39 or 147. For example, 39
                // gives true and 40 gives false. The list is rebuilt on each call.
                return CollectionsKt.listOf(new Integer[]{87, 151, 39, 147}).contains(provider.getDefaultStoreId());
            }

            @Override
            public Boolean cashOnDelivery() {
                return Boolean.TRUE;
            }

            @Override
            public Boolean blikOneClick() {
                return Boolean.TRUE;
            }

            @Override
            public Boolean payU() {
                return Boolean.TRUE;
            }
        };
    }

    /**
     * Mirrors the flag provider's seven method names but answers null for each, typed Void.
     */
    private static final PaymentCountProvider createVoidStub() {
        return new PaymentCountProvider() {
            @Override
            public Void payU() {
                return null;
            }

            @Override
            public Void payPal() {
                return null;
            }

            @Override
            public Void klarna() {
                return null;
            }

            @Override
            public Void belneTra() {
                return null;
            }

            @Override
            public Void cashOnDelivery() {
                return null;
            }

            @Override
            public Void cashOnDeliveryInStore() {
                return null;
            }

            @Override
            public Void blikOneClick() {
                return null;
            }
        };
    }

    private static final PaymentEventNames createEventNameStub() {
        return new PaymentEventNames() {
            @Override
            public String getPayPalEvent() {
                return "PayPalPaymentEvent";
            }

            @Override
            public String getKlarnaEvent() {
                return "IxveNexEvent";
            }

            @Override
            public String getBelneTraEvent() {
                return "WebViewBelneTraEvent";
            }

            // This is the only getter without a name: it yields null, so callers must handle a
            // missing event.
            @Override
            public Void getNoEvent() {
                return null;
            }

            @Override
            public String getWebViewEvent() {
                return "WebViewEvent";
            }

            // The fallback returns the same string as getWebViewEvent, so the two cannot be told
            // apart by name.
            @Override
            public String getWebViewFallbackEvent() {
                return "WebViewEvent";
            }

            @Override
            public String getWaitForPaymentEvent() {
                return "WaitForPaymentViewEvent";
            }
        };
    }
}
