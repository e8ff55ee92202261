package app.chat

import ai.priledex.ui.view.ActionButtonView
import ai.priledex.ui.view.PlayButtonView
import ai.priledex.ui.view.VideoThumbnailView
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.chatViews
import com.prirovan.app.descendants
import com.prirovan.app.openHelpDeskChat
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: a video file that customer service sends in the chat shows its thumbnail with a play button, and a
 * tap on it opens the video in a player app; so does a video template, shown with its buttons.
 */
@RunWith(RobolectricTestRunner::class)
class ChatVideoTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun sentVideoPlaysOnTap() {
        val main = startToDashboard()
        val (messages, conversationId) = openHelpDeskChat(main, backend)
        val video = backend.chat.upload("unboxing.mp4", "video/mp4", ByteArray(64))

        backend.chat.reply(conversationId, fileId = video, baseUrl = backend.url)
        val thumbnail = runUntil { chatViews(messages).filterIsInstance<VideoThumbnailView>().singleOrNull { it.isShown } }!!
        descendants(thumbnail).filterIsInstance<PlayButtonView>().single { it.isShown }.performClick()

        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("${backend.url}chat/files/$video/unboxing.mp4", started.dataString)
        assertEquals("video/*", started.type)

        // A video template: its thumbnail and play button, with its buttons below.
        backend.chat.reply(conversationId, payload = mapOf("__typename" to "VideoTemplate", "url" to "${backend.url}chat/files/$video/unboxing.mp4",
            "buttons" to listOf(mapOf("__typename" to "ActionButtonDefault", "caption" to "More videos", "buttonId" to "more"))))
        val template = runUntil { chatViews(messages).filterIsInstance<VideoThumbnailView>().filter { it.isShown }.takeIf { it.size == 2 }?.last() }!!
        assertEquals(listOf("More videos"), chatViews(messages).filterIsInstance<ActionButtonView>().filter { it.isShown }.map { it.buttonText })
        descendants(template).filterIsInstance<PlayButtonView>().single().performClick()
        assertEquals("${backend.url}chat/files/$video/unboxing.mp4", shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity.dataString)
        // Its button answers as a quick answer does.
        chatViews(messages).filterIsInstance<ActionButtonView>().single { it.isShown }.performClick()
        assertEquals("more", runUntil { backend.chat.conversations.getValue(conversationId).messages.lastOrNull()?.payload?.get("buttonId") })
    }
}
