package monitoring

import kotlinx.coroutines.flow.Flow

/** Whether the chat's live subscription is active, and its changes. */
interface SubscriptionStateSource {
    fun observeState(): Flow<Boolean>
}
