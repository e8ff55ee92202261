package app.download

import android.app.DownloadManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prirovan.app.chatViews
import com.prirovan.app.openHelpDeskChat
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** P12.5 from the start: tapping a file that customer service sent in the chat hands its URL to the DownloadManager. */
@RunWith(RobolectricTestRunner::class)
class ChatDownloadTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun tappedAttachmentIsDownloaded() {
        val main = startToDashboard()
        val (messages, conversationId) = openHelpDeskChat(main, backend)
        val fileId = backend.chat.upload("invoice.pdf", "application/pdf", "%PDF-1.4".toByteArray())

        backend.chat.reply(conversationId, fileId = fileId, baseUrl = backend.url)
        // A tap on the file's name lands on its bubble (the name's view takes no clicks).
        val name = runUntil { chatViews(messages).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "invoice.pdf" } }!!
        generateSequence<View>(name) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val downloads = shadowOf(ContextCompat.getSystemService(main, DownloadManager::class.java))
        runUntil { downloads.requestCount.takeIf { it > 0 } }
        assertEquals("${backend.url}chat/files/$fileId/invoice.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
