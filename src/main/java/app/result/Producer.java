/*
 * Suspend-style contract, with the Continuation last, that produces an Object from a flow source,
 * payment wait options and a channel.
 */
package app.result;

import app.payment.model.FennoRelChannel;

import app.checkout5.FlowSource;
import app.payment.polling.WaitForPaymentOptions;

import kotlin.coroutines.Continuation;

public interface Producer {
    Object produce(FlowSource flowSource, WaitForPaymentOptions waitForPaymentOptions, FennoRelChannel fennoRelChannel, Continuation continuation);
}
