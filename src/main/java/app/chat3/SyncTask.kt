package app.chat3

import app.message.Message

internal class SyncTask(private val owner: ChatViewModel) {

    suspend fun run() {
        // Without a stored message that has an id, there is no anchor, so nothing is synced.
        val headState = owner.chatMessagesHolder.latest() ?: return
        val headId = headState.messageId

        val pendingItems = ArrayList<Message>()
        var timestamp: Long? = System.currentTimeMillis()
        while (timestamp != null) {
            val page = owner.getConversationHistoryUseCase(timestamp)
            val pageItems = page.messages
            // Only the messages that come after the newest stored one are new
            val newItems = pageItems.takeLastWhile { it.messageId != headId }
            // Older pages are prepended, keeping pendingItems in page order across pages.
            pendingItems.addAll(0, newItems)
            // Keep paging back only while the whole page was new
            timestamp = if (pageItems.isNotEmpty() && newItems.size == pageItems.size) page.nextOffset else null
        }

        if (pendingItems.isNotEmpty()) {
            owner.chatMessagesHolder.addAll(pendingItems)
        }
    }
}
