package subscription

import app.message.Message
import kotlinx.coroutines.flow.Flow

/** The chat's live updates over the server's subscription: new messages; [reset] drops them all. */
interface SubscriptionObserver {
    fun observeNewMessages(): Flow<Message>

    fun reset()
}
