package app.chat

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import ai.priledex.ui.view.NotificationBar
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.R
import com.prirovan.app.chatTexts
import com.prirovan.app.openHelpDeskChat
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * From the start: an answer that customer service posts reaches the open chat at once, over the subscription;
 * as answers arrive the list shows its last row, and a read receipt for the last one shown reaches the server; a lost
 * connection shows the notification bar until closed.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun customerServiceReplyShowsLive() {
        val main = startToDashboard()
        val (messages, conversationId) = openHelpDeskChat(main, backend)

        backend.chat.reply(conversationId, "How can we help?")

        assertNotNull(runUntil { chatTexts(messages).takeIf { "How can we help?" in it } })

        // Laid out at a small height, the list takes twelve more answers (two rows each: author, text).
        layOut(messages)
        repeat(12) { backend.chat.reply(conversationId, "Update $it") }
        assertNotNull(runUntil { messages.adapter!!.itemCount.takeIf { it == 26 } })
        layOut(messages)
        val layoutManager = messages.layoutManager as LinearLayoutManager
        assertTrue(layoutManager.findFirstVisibleItemPosition() > 0)
        assertEquals(25, layoutManager.findLastVisibleItemPosition())
        assertEquals("Update 11", messages.getChildAt(messages.childCount - 1).findViewById<TextView>(R.id.message_text)?.text?.toString())
        val conversation = backend.chat.conversations.getValue(conversationId)
        assertEquals("READ", runUntil { conversation.messages.last().status.takeIf { it == "READ" } })

        // The connection lost: the chat's notification bar tells so; its close button hides it.
        val bar = main.findViewById<NotificationBar>(R.id.notification_bar)!!
        val connectivity = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ConnectivityManager::class.java)

        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onLost(ShadowNetwork.newInstance(1)) }

        assertNotNull(runUntil { bar.takeIf { it.isShown } })
        assertEquals(main.getString(R.string.notification_failed), bar.binding.notificationText.text.toString())
        bar.binding.closeButton.performClick()
        assertNotNull(runUntil { bar.takeIf { !it.isShown } })
    }

    /** Lays [messages] out at its host's width and 300 px high, as a drawn frame would. */
    private fun layOut(messages: RecyclerView) {
        val width = messages.width.takeIf { it > 0 } ?: messages.rootView.width
        messages.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        messages.layout(messages.left, messages.top, messages.left + width, messages.top + 300)
    }
}
