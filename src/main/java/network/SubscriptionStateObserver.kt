/*
 * Exposes whether the Apollo client's subscription manager is active, as a Boolean flow. On
 * construction it emits the current state, then registers a listener that emits on each state
 * change. Both paths map ACTIVE to true and every other state to false. Observers receive the flow
 * with consecutive duplicates removed.
 */
package network

import app.flow.latest
import app.source.AuthenticatedApolloClientProvider
import com.apollographql.apollo.subscription.SubscriptionManagerState as SubscriptionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import monitoring.SubscriptionStateSource

class SubscriptionStateObserver(authenticatedApolloClientProvider: AuthenticatedApolloClientProvider) :
    SubscriptionStateSource {

    private val stateFlow = latest<Boolean>()
    /**
     * Built once, so every observeState call returns the same filtered flow.
     */
    private val distinctStateFlow = stateFlow.distinctUntilChanged()
    private val apolloClient = authenticatedApolloClientProvider.client

    override fun observeState(): Flow<Boolean> {
        return distinctStateFlow
    }

    init {
        emitCurrentState()
        registerStateListener()
    }

    fun emitCurrentState() {
        val currentSubscriptionState = apolloClient.subscriptionManagerState

        stateFlow.tryEmit(
            when (currentSubscriptionState) {
                SubscriptionState.ACTIVE -> true
                else -> false
            }
        )
    }

    private fun onSubscriptionStateChanged(
        previousState: SubscriptionState,
        toState: SubscriptionState
    ) {
        stateFlow.tryEmit(
            when (toState) {
                SubscriptionState.ACTIVE -> true
                else -> false
            }
        )
    }

    fun registerStateListener() {
        apolloClient.addStateListener(
            onStateChanged = ::onSubscriptionStateChanged
        )
    }
}
