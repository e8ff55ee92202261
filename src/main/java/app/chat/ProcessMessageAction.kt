package app.chat

/** A quick answer or default button tapped: sends its id, with its caption, through the chat processor. */
internal fun processMessageAction(viewModel: ChatViewModel, buttonId: String, caption: String): suspend () -> Unit =
    { viewModel.chatProcessor.sendButton(buttonId, caption) }
