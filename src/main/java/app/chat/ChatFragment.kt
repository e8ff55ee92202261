package app.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.errors.MissingMetadataException
import app.message.Message
import app.res.PriledexSdk
import app.res.SdkLogger
import com.prirovan.app.R
import kotlinx.coroutines.launch

/**
 * The chat screen PriledexSdk.createChatFragment gives the app: the conversation's messages, loaded
 * through the SDK's conversation repository once the chat session has started (sign-in), and an
 * input whose text is sent to the conversation.
 * The user counts as active in the chat while the screen is resumed.
 */
class ChatFragment : Fragment() {

    private val dependencies get() = PriledexSdk.dependencies

    private lateinit var messages: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.priledex_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messages = view.findViewById<LinearLayout>(R.id.priledex_chat_messages)!!
        val input = view.findViewById<EditText>(R.id.priledex_chat_input)!!
        view.findViewById<Button>(R.id.priledex_chat_send)!!.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                input.text.clear()
                send(text)
            }
        }
        load()
    }

    override fun onResume() {
        super.onResume()
        dependencies.userStatusManager.setActive()
    }

    override fun onPause() {
        dependencies.userStatusManager.setInactive()
        super.onPause()
    }

    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                dependencies.startSession()
                // Offset 0 asks for the newest page.
                dependencies.conversationRepository.getMessage(conversationId(), 0L)
            }.onSuccess { page ->
                messages.removeAllViews()
                page.messages.filterNotNull().forEach(::show)
            }.onFailure { SdkLogger.error("loading messages failed", it) }
        }
    }

    private fun send(text: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                dependencies.startSession()
                dependencies.conversationRepository.fetchMessages(conversationId(), text)
            }
                .onSuccess(::show)
                .onFailure { SdkLogger.error("sending a message failed", it) }
        }
    }

    private fun conversationId(): String =
        dependencies.sessionData.sessionId() ?: throw MissingMetadataException()

    private fun show(message: Message) {
        val text = (message as? Message.Text)?.text ?: return
        messages.addView(TextView(requireContext()).apply { this.text = text })
    }
}
