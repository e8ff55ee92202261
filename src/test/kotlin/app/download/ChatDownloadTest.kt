package app.download

import android.app.DownloadManager
import android.content.Intent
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager

/** P12.5 from the start: tapping a file that customer service sent in the chat hands its URL to the DownloadManager, then opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatDownloadTest.CompletedDownloads::class])
class ChatDownloadTest {
    /** Robolectric's DownloadManager, where each download ends at once. */
    @Implements(DownloadManager::class)
    class CompletedDownloads : ShadowDownloadManager() {
        @Implementation
        override fun enqueue(request: DownloadManager.Request): Long =
            super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL }
    }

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
        val tap = { generateSequence<View>(name) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        tap()

        val downloads = shadowOf(ContextCompat.getSystemService(main, DownloadManager::class.java))
        runUntil { downloads.requestCount.takeIf { it > 0 } }
        assertEquals("${backend.url}chat/files/$fileId/invoice.pdf", shadowOf(downloads.getRequest(0)).uri.toString())

        // Once downloaded, the file opens; a second tap opens the stored copy without downloading it again.
        val opened = runUntil { shadowOf(main.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }!!
        assertEquals("application/pdf", opened.type)
        shadowOf(main.contentResolver).registerInputStream(opened.data, "%PDF-1.4".byteInputStream())
        tap()
        assertEquals(opened.data, runUntil { shadowOf(main.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }!!.data)
        assertEquals(1, downloads.requestCount)
    }
}
