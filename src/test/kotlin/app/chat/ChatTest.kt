package app.chat

import ai.priledex.ui.view.ActionButtonView
import ai.priledex.ui.view.ImageWithLoadingView
import ai.priledex.ui.view.PriledexVectorView
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.usecase.IsAttachmentFileSizeCorrectUseCase
import com.prirovan.app.R
import com.prirovan.app.chatTexts
import com.prirovan.app.chatViews
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile

/**
 * From the start: the help desk's chat option opens the chat, which signs in and sends a text;
 * customer service's answer with quick buttons shows, and a tapped button goes back to the conversation;
 * an image that customer service sends shows (its file is fetched); a send that fails keeps the message and
 * a retry sends it; a call button dials, a link button opens the browser; a picked file too large to send
 * is not sent, and the chat says so; a small picked file is sent to the user's conversation and still shows
 * when the chat is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun helpDeskChatSendsAText() {
        val main = startToDashboard()
        tap(main, "accountButton")
        tap(main, "helpAndContactButton")
        tap(main, "optionCell_0")
        tap(main, "subjectCell")
        tap(main, "chatCell")
        val input = runUntil { main.findViewById<EditText>(R.id.input_edit_text) }
        assertNotNull(input)
        val messages = main.findViewById<RecyclerView>(R.id.recycler_view)!!

        input!!.setText("Hello chat")
        main.findViewById<View>(R.id.send_text_button)!!.performClick()

        val conversation = backend.chat.conversations.getValue(backend.chat.users.values.single().conversationId)
        assertEquals(listOf("Hello chat"), runUntil { conversation.messages.map { it.payload["value"] }.takeIf { it.isNotEmpty() } })
        // Shown once, when the server's reply and its echo over the subscription have both come.
        assertEquals(listOf("Hello chat"), runUntil { chatTexts(messages).takeIf { it == listOf("Hello chat") } } ?: chatTexts(messages))

        runUntil { backend.chat.subscribers[backend.chat.users.values.single().conversationId]?.takeIf { it.isNotEmpty() } }
        backend.chat.reply(backend.chat.users.values.single().conversationId, "Track your order?", buttons = mapOf("Yes" to "track-yes"))
        val yes = runUntil { chatViews(messages).filterIsInstance<ActionButtonView>().firstOrNull { it.isShown && it.buttonText == "Yes" } }
        assertNotNull(runUntil { chatTexts(messages).takeIf { "Track your order?" in it } })
        // The row shows only the buttons sent (its container has three).
        assertEquals(1, chatViews(messages).count { it is ActionButtonView && it.isShown })
        yes!!.performClick()
        assertEquals("track-yes", runUntil { conversation.messages.lastOrNull()?.payload?.get("buttonId") })

        val photo = backend.chat.upload("parcel.png", "image/png", ByteArray(64))
        backend.chat.reply(backend.chat.users.values.single().conversationId, fileId = photo, baseUrl = backend.url)
        assertNotNull(runUntil { chatViews(messages).filterIsInstance<ImageWithLoadingView>().singleOrNull { it.isShown } })
        assertNotNull(runUntil { drawFrame(main.findViewById<View>(R.id.priledex_chat_container)!!); "GET /chat/files/$photo/parcel.png".takeIf { it in backend.requestLog } })

        // A send that fails (500 on chat/graphql's SendText) keeps the message with its status view's retry; the retry sends it.
        val sent = conversation.messages.size
        backend.failures["POST /chat/graphql SendText"] = 1
        input.setText("Where is my parcel?")
        main.findViewById<View>(R.id.send_text_button)!!.performClick()
        val retry = runUntil { chatViews(messages).filterIsInstance<TextView>().firstOrNull { it.isShown && it.id == R.id.retry_button } }!!
        assertEquals(listOf("Where is my parcel?", "Not sent", "Retry"), chatTexts(messages).takeLast(3))
        assertEquals(sent, conversation.messages.size)
        retry.performClick()
        assertEquals("Where is my parcel?", runUntil { conversation.messages.last().payload["value"]?.takeIf { it == "Where is my parcel?" } })
        assertEquals("Where is my parcel?", runUntil { chatTexts(messages).takeIf { "Retry" !in it } }!!.last())
        // Each message shows once; the user's answer shows the caption of the button tapped, not its id.
        assertEquals(listOf("Hello chat", "Track your order?", "Yes", "Yes", "Where is my parcel?"), chatTexts(messages))

        // A call button dials its number; a link button opens its link.
        backend.chat.reply(backend.chat.users.values.single().conversationId, payload = mapOf("__typename" to "CallButtonTemplate", "message" to "Call us", "caption" to "Call", "phoneNumber" to "+48 111"))
        backend.chat.reply(backend.chat.users.values.single().conversationId, payload = mapOf("__typename" to "UrlButtonTemplate", "message" to "Terms", "caption" to "Open", "url" to "https://example.com/terms"))
        for ((caption, action, data) in listOf(Triple("Call", Intent.ACTION_DIAL, "tel:+48 111"), Triple("Open", Intent.ACTION_VIEW, "https://example.com/terms"))) {
            runUntil { chatViews(messages).filterIsInstance<ActionButtonView>().firstOrNull { it.isShown && it.buttonText == caption } }!!.performClick()
            val opened = runUntil { generateSequence { shadowOf(main.application).nextStartedActivity }.firstOrNull { it.action == action } }!!
            assertEquals(Uri.parse(data), opened.data)
        }

        val large = File(main.cacheDir, "scan.pdf").apply {
            RandomAccessFile(this, "rw").use { it.setLength(IsAttachmentFileSizeCorrectUseCase.MAX_SIZE + 1) }
        }
        main.findViewById<View>(R.id.pick_attachment_button)!!.performClick()
        val picker = runUntil { shadowOf(main).nextStartedActivityForResult }!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(large)))
        assertEquals("Too large attachment file", runUntil { ShadowToast.getTextOfLatestToast() })
        assertEquals(0, backend.chat.files.values.count { it.name == "scan.pdf" })

        val receipt = File(main.cacheDir, "paragon-8812.pdf").apply { writeBytes(ByteArray(3 * 1024) { it.toByte() }) }
        main.findViewById<View>(R.id.pick_attachment_button)!!.performClick()
        shadowOf(main).receiveResult(runUntil { shadowOf(main).nextStartedActivityForResult }!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(receipt)))
        val fileId = runUntil { backend.chat.files.entries.firstOrNull { it.value.name == receipt.name }?.key }!!
        assertEquals(fileId, runUntil { conversation.messages.lastOrNull()?.payload?.get("fileId")?.takeIf { it == fileId } })
        @Suppress("DEPRECATION") main.onBackPressed()
        tap(main, "chatCell")
        val reopened = runUntil { main.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it !== messages } }!!
        assertEquals(receipt.name, runUntil { chatTexts(reopened).lastOrNull()?.takeIf { it == receipt.name } })
        // The chat left with its screen: the reopened chat is the only chat fragment.
        assertEquals(1, (main as FragmentActivity).supportFragmentManager.fragments.count { it.id == R.id.priledex_chat_container })

        // The chat's vector view: a vector set on a view already laid out is filled, in the vector's colour.
        val icon = PriledexVectorView(main).apply {
            setPadding(16, 0, 0, 0)
            measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
            layout(0, 0, 40, 40)
        }
        fun read(field: String) = PriledexVectorView::class.java.getDeclaredField(field).apply { isAccessible = true }.get(icon)
        icon.setVectorDrawableResourceId(R.drawable.add)
        assertEquals(0xFF808080.toInt(), (read("fillPaint") as Paint?)?.color)
        // Its square (24 px) lies in the area inside the padding (16 px on the left), where the fill is.
        val shape = RectF().also { (read("vectorModel") as PriledexVectorView.VectorModel).scaledPath!!.computeBounds(it, true) }
        assertEquals(RectF(16f, 8f, 40f, 32f), shape)
        // A path whose colour names a colour resource: appcompat's back arrow, filled with @android:color/white.
        icon.setVectorDrawableResourceId(R.drawable.abc_ic_ab_back_material)
        assertEquals(Color.WHITE, (read("fillPaint") as Paint?)?.color)
    }

    /**
     * Compose lays out the views it hosts when it draws, and no frame is drawn here: lay the chat's views out at
     * their host's size and let them know a frame comes, as a drawn frame would (the image loader waits for it).
     */
    private fun drawFrame(host: View) {
        host.measure(View.MeasureSpec.makeMeasureSpec(host.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(host.height, View.MeasureSpec.EXACTLY))
        host.layout(host.left, host.top, host.right, host.bottom)
        host.viewTreeObserver.dispatchOnPreDraw()
    }
}
