/*
 * Coroutine-style call fetching a token for a PayuProvider and a string.
 */
package app.payment.token;

import kotlin.coroutines.Continuation;

import payu.provider.PayuProvider;

public interface TokenApi {
    Object fetchToken(PayuProvider payuProvider, String str, Continuation continuation);
}
