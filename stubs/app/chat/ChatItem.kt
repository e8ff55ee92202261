// Stand-in for the chat SDK's list item of the chat screen (the SDK's core is not published): one message
// of the conversation, as the chat screen's view model (app/chat/ChatViewModel.kt) gives it to ChatFragment.
package app.chat

import app.message.Message

data class ChatItem(val message: Message)
