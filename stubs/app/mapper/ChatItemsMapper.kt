// Stand-in for the chat SDK's mapper of the conversation's messages to the chat screen's items (the SDK's
// core is not published).
package app.mapper

import app.chat3.messageIdUi
import app.chat4.ChatItem
import app.chat4.ChatItemContent
import app.message.Message

class ChatItemsMapper {

    /**
     * The item of one message. The built chat's texts open every link in the browser (UrlClickNotifier),
     * so the widget's link settings change nothing in the item.
     */
    fun mapToChatItem(
        chatMessageContent: Message,
        openLinksInTheBrowserPattern: String?,
        openLinksInTheBrowserEnabled: Boolean,
    ): ChatItem = when (chatMessageContent) {
        is Message.File -> ChatItem.FileItem(chatMessageContent, chatMessageContent.getFileId())
        else -> ChatItem.MessageItem(
            chatMessageContent,
            chatMessageContent.messageIdUi,
            ChatItemContent.author(chatMessageContent.author),
            chatMessageContent.timestampMillis,
        )
    }
}
