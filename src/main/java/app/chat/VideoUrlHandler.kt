package app.chat

import app.chat4.ChatItem

internal class VideoUrlHandler(private val fragment: ChatFragment) : (ChatItem, String) -> Unit {

    override fun invoke(chatItem: ChatItem, videoUrl: String) {
        // The trySend result is ignored, so the event is dropped if the channel cannot take it.
        fragment.requireViewModel().dismissEvents.trySend(ChatViewModel.Event.VideoApp(videoUrl))
    }
}
