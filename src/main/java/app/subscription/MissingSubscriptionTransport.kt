/*
 * Implements SubscriptionService so that subscribing, adding state listeners, starting and
 * stopping each fail with IllegalStateException, while state queries answer DISCONNECTED without
 * error.
 */
package app.subscription

import connection.StateChangeListener
import connection.SubscriptionState
import operation.SubscriptionOperation

/**
 * Stand-in used when no `SubscriptionTransport.Factory` has been configured on the `ApolloClient`.
 * Every operation except [getState] throws an exception explaining what is missing.
 */
class MissingSubscriptionTransport : SubscriptionService {
    /**
     * One message is shared by every throw and names the builder method that supplies the missing
     * factory.
     */
    private val message =
        "No `SubscriptionTransport.Factory` found, please add one to your `ApolloClient` with `ApolloClient.Builder.subscriptionTransportFactory`"

    override fun subscribe(subscription: SubscriptionOperation<*>) {
        throw IllegalStateException(message)
    }

    override fun addStateChangeListener(onStateChangeListener: StateChangeListener) {
        throw IllegalStateException(message)
    }

    /**
     * The callback is never invoked, because the throw happens first.
     */
    override fun subscribeWithCallback(
        subscription: SubscriptionOperation<*>,
        callback: SubscriptionService.Callback
    ) {
        throw IllegalStateException(message)
    }

    override fun getState(): SubscriptionState {
        // Returning a state instead of throwing lets callers check it without catching exceptions,
        // even with no factory configured.
        return SubscriptionState.DISCONNECTED
    }

    override fun start() {
        throw IllegalStateException(message)
    }

    override fun stop() {
        throw IllegalStateException(message)
    }
}
