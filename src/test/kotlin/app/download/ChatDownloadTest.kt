package app.download

import android.app.DownloadManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prirovan.app.R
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
        tap(main, "accountButton")
        tap(main, "helpAndContactButton")
        tap(main, "optionCell_0")
        tap(main, "subjectCell")
        tap(main, "chatCell")
        val messages = runUntil { main.findViewById<LinearLayout>(R.id.priledex_chat_messages) }!!
        val conversationId = runUntil { backend.chat.users.values.singleOrNull()?.conversationId?.takeIf { !backend.chat.subscribers[it].isNullOrEmpty() } }!!
        val fileId = backend.chat.upload("invoice.pdf", "application/pdf", "%PDF-1.4".toByteArray())

        backend.chat.reply(conversationId, fileId = fileId, baseUrl = backend.url)
        runUntil { (0 until messages.childCount).mapNotNull { messages.getChildAt(it) as? TextView }.firstOrNull { it.text == "invoice.pdf" } }!!.performClick()

        val downloads = shadowOf(ContextCompat.getSystemService(main, DownloadManager::class.java))
        runUntil { downloads.requestCount.takeIf { it > 0 } }
        assertEquals("${backend.url}chat/files/$fileId/invoice.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
