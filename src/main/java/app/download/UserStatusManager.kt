/*
 * Reports whether the user is active by setting a flag in the conversation repository for the
 * current session id. setActive starts a periodic loop on activeScope that resends the active
 * flag. setInactive stops that loop and sends a single inactive flag on a separate scope, so
 * cancelling active sends cannot cancel the inactive one. A missing session id throws
 * MissingMetadataException inside the action, where onError logs it.
 */
package app.download

import app.errors.MissingMetadataException
import app.coroutines2.DispatcherProvider
import app.flow.MetadataSender
import app.flow.collectWithDefaults
import app.flow.launchWithCallbacks
import app.flow.periodicFlow
import app.res.SdkLogger
import domain.UserStatusPort
import app.remote.ConversationRepository
import repository.SessionDataRepository

internal class UserStatusManager(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository,
    private val dispatchersProvider: DispatcherProvider,
) : UserStatusPort {

    private val inactiveScope = MetadataSender(dispatchersProvider.io)
    private val activeScope = MetadataSender(dispatchersProvider.io)

    override fun setActive() {
        // Cancels any earlier loop first, so repeated setActive calls do not stack several
        // periodic senders.
        activeScope.cancel()
        // Re-sends the active status every 10 seconds, starting immediately
        collectWithDefaults(activeScope, { periodicFlow(0L, 10000L) }) {
            activeScope.launchWithCallbacks(
                onError = { error -> SdkLogger.error("set active userStatus error", error) },
                action = {
                    val sessionId = sessionDataRepository.sessionId() ?: throw MissingMetadataException()
                    conversationRepository.setFlag(true, sessionId)
                    SdkLogger.debug("set active userStatus success")
                }
            )
        }
    }

    override fun setInactive() {
        // Stops further active resends before the inactive flag is sent.
        activeScope.cancel()
        inactiveScope.launchWithCallbacks(
            onError = { error -> SdkLogger.error("set inactive userStatus error", error) },
            action = {
                val sessionId = sessionDataRepository.sessionId() ?: throw MissingMetadataException()
                conversationRepository.setFlag(false, sessionId)
                SdkLogger.debug("set inactive userStatus success")
            }
        )
    }
}
