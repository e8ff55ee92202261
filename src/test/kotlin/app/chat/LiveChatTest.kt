package app.chat

import android.widget.Button
import android.widget.EditText
import com.prirovan.app.chatTexts
import com.prirovan.app.openHelpDeskChat
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P12.6 from the start: an answer that customer service posts reaches the open chat at once, over the subscription. */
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
    }
}
