// Stand-in for the chat SDK's mapper of the conversation's messages to the chat screen's items (the SDK's
// core is not published).
package app.mapper

import app.chat.ChatItem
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
    ): ChatItem = ChatItem(chatMessageContent)
}
