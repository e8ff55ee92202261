package app.chat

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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** P12.6 from the start: an answer that customer service posts reaches the open chat at once, over the subscription; a lost connection shows the notification bar until closed. */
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

        // The connection lost: the chat's notification bar tells so; its close button hides it.
        val bar = main.findViewById<NotificationBar>(R.id.notification_bar)!!
        val connectivity = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ConnectivityManager::class.java)

        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onLost(ShadowNetwork.newInstance(1)) }

        assertNotNull(runUntil { bar.takeIf { it.isShown } })
        assertEquals(main.getString(R.string.notification_failed), bar.binding.notificationText.text.toString())
        bar.binding.closeButton.performClick()
        assertNotNull(runUntil { bar.takeIf { !it.isShown } })
    }
}
