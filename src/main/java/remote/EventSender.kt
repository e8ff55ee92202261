package remote

import engagement.PushEvent

/**
 * Sends one engagement event to the push provider's events endpoint (implemented by EventService).
 */
interface EventSender {
    suspend fun sendEvent(event: PushEvent): Result<Unit>
}
