package app.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ai.priledex.ui.view.ActionButtonsContainerView
import ai.priledex.ui.view.ChatInputView
import ai.priledex.ui.view.ImageWithLoadingView
import ai.priledex.ui.view.TextViewWithClickableLinks
import R.VideoBubbleBinding
import R.VideoMessageBinding
import app.domain.Downloader
import app.message.DownloadRequest
import app.message.FileType
import app.message.ContentUri
import app.message.Message
import app.message.MessageButton
import app.message.MessageStatus
import app.message.MimeType
import app.message.Sender
import app.chat3.messageIdUi
import app.processor.ChatProcessor
import app.sdk.ChatSdk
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

    /** The screen's state: the conversation's items; it sends texts and files. */
    private lateinit var viewModel: ChatViewModel

    /** The chat SDK's processor under [viewModel]: quick answers and retries (over the chat controller). */
    private lateinit var chatProcessor: ChatProcessor

    /**
     * Ids of the messages shown, by server id and bubble id: a message sent here is shown as its draft,
     * then comes back from the server and over the subscription.
     */
    private val shown = mutableSetOf<String>()

    /** The retry button under each of the user's messages whose send failed, by bubble id. */
    private val retries = mutableMapOf<String, Button>()

    /** The attachment picker: the picked file is sent to the conversation. */
    private val pickAttachment = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) sendFile(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChatSdk.install(requireContext())
        val before = ChatSdk.lastDependencies
        viewModel = ViewModelProvider(this, ChatViewModel.ChatViewModelInitializer)[ChatViewModel::class.java]
        chatProcessor = checkNotNull(ChatSdk.lastDependencies).chatProcessor
        // Observed once per view model: one kept over a configuration change observes already.
        if (ChatSdk.lastDependencies !== before) viewModel.observeState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.priledex_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messages = view.findViewById<LinearLayout>(R.id.priledex_chat_messages)!!
        view.findViewById<ChatInputView>(R.id.chat_input_view)!!.apply {
            onSendTextButtonClick = ::send
            onPickAttachmentButtonClick = { pickAttachment.launch("*/*") }
        }
        load()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startUserStatusPolling()
    }

    override fun onPause() {
        viewModel.stopUserStatusPolling()
        super.onPause()
    }

    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatItems.collect { items -> items.forEach { showOrUpdate(it.message) } }
        }
    }

    private fun send(text: String) = viewModel.sendMessage(text, dependencies.sessionData.sessionId().orEmpty())

    /** Sends a quick answer: the id of the button tapped (its caption shows as the user's message). */
    private fun sendButton(button: MessageButton.DefaultButton) {
        viewLifecycleOwner.lifecycleScope.launch { chatProcessor.sendButton(button.buttonId, button.caption) }
    }

    /** Shows a message not shown yet; a message of the user's own gets a retry button while its send has failed. */
    private fun showOrUpdate(message: Message) {
        val bubbleId = message.messageIdUi
        if (bubbleId !in shown && message.messageId !in shown) show(message)
        shown += listOf(bubbleId, message.messageId)
        val failed = message.author == Sender.RequestResult && message.messageStatus == MessageStatus.ERROR
        if (failed && bubbleId !in retries) {
            retries[bubbleId] = Button(requireContext()).apply {
                setText(R.string.message_status_retry)
                setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { chatProcessor.resendMessage(bubbleId) } }
                messages.addView(this)
            }
        } else if (!failed) {
            retries.remove(bubbleId)?.let(messages::removeView)
        }
    }

    /** Sends a picked file to the conversation (the chat controller uploads a copy of it). */
    private fun sendFile(uri: Uri) {
        viewModel.onAttachmentPicked(ContentUri(uri))
    }

    private val imageTypes = setOf(FileType.IMAGE_JPEG, FileType.IMAGE_PNG, FileType.IMAGE_GIF)

    private fun show(message: Message) {
        val text = when (message) {
            is Message.Text -> message.text
            is Message.File -> message.getFileName() ?: message.getFileId()
            is Message.Button -> message.caption
            is Message.QuickButtonsTemplate -> message.message
            is Message.UrlButtonTemplate -> message.message
            is Message.CallButtonTemplate -> message.message
            is Message.Announcement -> message.text
            is Message.VideoTemplate -> return showVideoTemplate(message)
            else -> return
        }
        // An image file shows itself above its name; a tap on it downloads it as on the name.
        val imageUrl = (message as? Message.File)?.takeIf { it.fileType in imageTypes }?.fileUrl
        if (imageUrl != null) {
            val image = ImageWithLoadingView(requireContext()).apply { setOnClickListener { download(message as Message.File) } }
            messages.addView(image)
            image.loadImageUrl(imageUrl)
        }
        // A video file shows its thumbnail with a play button above its name; a tap on the thumbnail plays it.
        val videoUrl = (message as? Message.File)?.takeIf { it.fileType == FileType.VIDEO_MP4 }?.fileUrl
        if (videoUrl != null) {
            val bubble = inflateVideoBubble()
            bubble.video.onPlayVideoAction = { VideoUrlHandler(this)(message, videoUrl) }
            messages.addView(bubble.root)
        }
        messages.addView(TextViewWithClickableLinks(requireContext()).apply {
            this.text = text
            if (message is Message.File) setOnClickListener { download(message) }
        })
        val buttons = when (message) {
            is Message.QuickButtonsTemplate -> message.buttons
            is Message.UrlButtonTemplate -> listOf(message.urlActionButton)
            is Message.CallButtonTemplate -> listOf(message.callActionButton)
            else -> emptyList()
        }
        if (buttons.isNotEmpty()) {
            messages.addView(ActionButtonsContainerView(requireContext()).apply {
                bindButtons(buttons, shouldRemainRounded = false)
                onActionButtonClick = ::onButton
            })
        }
    }

    private fun inflateVideoBubble(): VideoBubbleBinding {
        val root = layoutInflater.inflate(R.layout.video_bubble, messages, false) as ConstraintLayout
        return VideoBubbleBinding(root, root.findViewById(R.id.frame), root.findViewById(R.id.status), root.findViewById(R.id.container), root.findViewById(R.id.video))
    }

    /** A video template: its thumbnail with a play button (a tap plays the video) and its buttons below. */
    private fun showVideoTemplate(message: Message.VideoTemplate) {
        val root = layoutInflater.inflate(R.layout.video_message, messages, false) as ConstraintLayout
        val binding = VideoMessageBinding(root, root.findViewById(R.id.actions), root.findViewById(R.id.content), root.findViewById(R.id.image), root.findViewById(R.id.frame), root.findViewById(R.id.thumbnail))
        binding.image.visibility = View.GONE
        binding.thumbnail.onPlayVideoAction = { VideoUrlHandler(this)(message, message.url) }
        binding.actions.bindButtons(message.buttons, shouldRemainRounded = false)
        binding.actions.onActionButtonClick = ::onButton
        messages.addView(binding.root)
    }

    /** A quick answer sends its id to the conversation; a link opens in the browser, a number in the dialler. */
    private fun onButton(button: MessageButton) {
        val intent = when (button) {
            is MessageButton.DefaultButton -> return sendButton(button)
            is MessageButton.UrlButton -> Intent(Intent.ACTION_VIEW, Uri.parse(button.url))
            is MessageButton.CallButton -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${button.phoneNumber}"))
        }
        runCatching { startActivity(intent) }.onFailure { SdkLogger.error("no app opens the button", it) }
    }

    /** Downloads a file of the conversation, then opens it in an app that shows its type. */
    private fun download(file: Message.File) {
        val url = file.fileUrl ?: return
        val mimeType = MimeType.valueOf(file.fileType.name)
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = dependencies.downloader.download(DownloadRequest(file.getFileId(), url, mimeType, file.getFileName()))) {
                is Downloader.DownloadResult.Success -> runCatching {
                    startActivity(
                        Intent(Intent.ACTION_VIEW).setDataAndType(result.contentUri.uri, mimeType.value)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    )
                }.onFailure { SdkLogger.error("no app opens the file", it) }
                is Downloader.DownloadResult.Failure -> SdkLogger.error("file download failed: ${result.reason}")
            }
        }
    }
}
