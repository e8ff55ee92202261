/*
 * Suspends for the given milliseconds, then passes that same value, as Int, to updateProgress.
 */
package app.chat

import kotlinx.coroutines.delay

internal suspend fun delayedAction(
    milliseconds: Long,
    fragment: ChatFragment
) {
    delay(milliseconds)
    fragment.updateProgress(milliseconds.toInt())
}
