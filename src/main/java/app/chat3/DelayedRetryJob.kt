/*
 * Waits 30 seconds, then asks the chat view model to refresh.
 */
package app.chat3

import kotlinx.coroutines.delay

internal class DelayedRetryJob(
    private val chat: ChatViewModel,
) {
    suspend fun execute() {
        delay(30_000)
        chat.requestRefresh()
    }
}
