package app.chat

import android.content.Intent
import android.net.Uri
import app.message.Message
import app.res.SdkLogger

internal class VideoUrlHandler(private val fragment: ChatFragment) : (Message, String) -> Unit {

    override fun invoke(message: Message, videoUrl: String) {
        // The video opens in an app that plays it; without one the tap only logs.
        runCatching { fragment.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoUrl), "video/*")) }
            .onFailure { SdkLogger.error("no app plays the video", it) }
    }
}
