/*
 * Reacts to (previous, current) connection pairs. A true-to-false drop shows an error notice, sets
 * the shared flag and clears loading. Any later connected state while that flag is set shows a
 * restored notice.
 */
package app.chat3

import app.flow.launchWithCallbacks
import app.message.GlobalNotificationType
import kotlin.jvm.internal.Ref.BooleanRef

internal class ConnectionStateHandler(
    private val connectionFlag: BooleanRef,
    private val chat: ChatViewModel,
) {
    suspend fun handle(state: Pair<Boolean, Boolean>) {
        val (prev, curr) = state

        if (prev && !curr) {
            chat.globalNotificationNotifier.show(GlobalNotificationType.CHAT_CONNECTION_ERROR)
            connectionFlag.element = true
            chat.loadingState.value = false
        } else if (curr && connectionFlag.element) {
            chat.globalNotificationNotifier.show(GlobalNotificationType.CHAT_CONNECTION_RESTORED)
            // Cancels the job held in chat.job first, so it does not keep running alongside the
            // new sync.
            chat.job?.cancel()
            chat.job = chat.coroutineScope.launchWithCallbacks {
                SyncTask(chat).run()
            }
        }
    }
}
