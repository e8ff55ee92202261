package app.chat

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ai.priledex.databinding.PriledexFragmentChatBinding
import app.message.ContentUri
import app.message.Message
import app.chat4.ChatItem
import app.sdk.ChatSdk
import app.res.PriledexSdk
import app.res.SdkLogger
import app.res.StringRes
import com.prirovan.app.R
import extensions.setVisible
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The chat screen PriledexSdk.createChatFragment gives the app: the conversation's messages, loaded
 * through the SDK's conversation repository once the chat session has started (sign-in), and an
 * input whose text is sent to the conversation.
 * The user counts as active in the chat while the screen is resumed.
 */
class ChatFragment : Fragment() {

    private val dependencies get() = PriledexSdk.dependencies

    /** The chat's list of messages, drawn by the SDK's chat cells. */
    internal val chatAdapter = ChatAdapter(
        { dependencies.sessionData.getUserId() },
        { file -> FileDownloadHandler(this)(ChatItem.FileItem(file, file.getFileId())) },
        { message, url -> VideoUrlHandler(this)(message, url) },
        ImageUrlHandler(this),
        ActionButtonHandler(this),
        QuickButtonClickHandler(this),
        ItemRetryHandler(this)
    )

    /** The screen's state: the conversation's items; it sends texts and files. */
    internal lateinit var viewModel: ChatViewModel

    internal fun requireViewModel() = viewModel

    /** The attachment picker: the picked file is sent to the conversation. */
    private val pickAttachment = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) sendFile(uri)
    }

    /** The storage permission a file tap asks for (Android 9 and older); once granted, the kept file action runs. */
    private val requestStoragePermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val action = viewModel.fileAction as? ChatViewModel.FileAction.DownloadOrOpenFile
        // An interrupted request gives no results; it grants nothing.
        if (action != null && results.isNotEmpty() && results.values.all { it }) {
            viewModel.fileAction = null
            viewModel.launchInScope(operation = loadMessagesJob(viewModel, action.fileId))
        }
    }

    /** Set when the list is to show its last row once the adapter takes the next list (each list that arrives). */
    private val shouldScrollBottom = Ref.BooleanRef()

    /** The chat's views, while the screen has them. */
    internal var _binding: PriledexFragmentChatBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChatSdk.install(requireContext())
        val before = ChatSdk.lastDependencies
        viewModel = ViewModelProvider(this, ChatViewModel.ChatViewModelInitializer)[ChatViewModel::class.java]
        // Observed once per view model: one kept over a configuration change observes already.
        if (ChatSdk.lastDependencies !== before) viewModel.observeState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChatBindingInflater(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding!!
        binding.chatRecyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.chatRecyclerView.adapter = chatAdapter
        binding.chatRecyclerView.addOnScrollListener(ScrollListener(this))
        binding.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Also called after a layout that changes the rows shown: the messages up to the last row shown are read.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) =
                ScrollToItemAction(this@ChatFragment)((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        })
        binding.chatInputView.apply {
            onSendTextButtonClick = ::send
            onPickAttachmentButtonClick = { pickAttachment.launch("*/*") }
        }
        binding.notificationBar.onCloseButtonClick = CancelJobAction(this)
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

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatItems.collect { items ->
                chatAdapter.submitList(items)
                scrollToBottom()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.isLoadingFlow.collect { _binding?.progressBar?.setVisible(it) } }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notificationState.collect { state ->
                when (state) {
                    is ChatViewModel.NotificationState.Visible -> _binding?.notificationBar?.showNotification(state.notification)
                    ChatViewModel.NotificationState.Hidden -> _binding?.notificationBar?.setVisible(false)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { for (event in viewModel.navigationEvents) navigate(event) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.isFirstLoadFlow.collect { scrollToBottom() } }
        viewLifecycleOwner.lifecycleScope.launch { for (error in viewModel.errorEvents) showError(error) }
        viewLifecycleOwner.lifecycleScope.launch { for (error in viewModel.errorMessageEvent) showError(error) }
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.downloadFileEvents) {
                requestStoragePermission.launch(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            for (url in viewModel.openUrlEvents) url?.let { navigate(ChatViewModel.NavigationEvent.WebBrowser(it)) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.dismissEvents) requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The send control takes a text while no message has failed and none of the user's is being sent.
        viewLifecycleOwner.lifecycleScope.launch {
            combine(viewModel.isErrorFlow, viewModel.isSendingFlow) { isError, isSending -> !isError && !isSending }
                .collect { enabled -> _binding?.chatInputView?.findViewById<View>(R.id.send_text_button)?.isEnabled = enabled }
        }
    }

    /** Shows the list's last row. */
    private fun scrollToBottom() {
        shouldScrollBottom.element = true
        ScrollToBottomAction(shouldScrollBottom, this)()
    }

    /** Tells the user why a picked attachment is not sent. */
    private fun showError(error: ChatViewModel.AttachmentError?) {
        val message = when (error) {
            ChatViewModel.AttachmentError.TOO_LARGE_ATTACHMENT_FILE -> StringRes.tooLargeAttachmentFile
            null -> return
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun send(text: String) = viewModel.sendMessage(text, dependencies.sessionData.sessionId().orEmpty())

    /** Sends a picked file to the conversation (the chat controller uploads a copy of it). */
    private fun sendFile(uri: Uri) {
        viewModel.onAttachmentPicked(ContentUri(uri))
    }

    /**
     * Opens what the chat's handlers ask for: a call button's number in the dialler, an image in its viewer, a link in the
     * browser, a file in an app that shows its type.
     */
    private fun navigate(event: ChatViewModel.NavigationEvent) {
        val intent = when (event) {
            is ChatViewModel.NavigationEvent.PhoneApp -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${event.phoneNumber}"))
            is ChatViewModel.NavigationEvent.Gallery -> Intent(Intent.ACTION_VIEW, Uri.parse(event.imageUrl))
            is ChatViewModel.NavigationEvent.WebBrowser -> Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
            is ChatViewModel.NavigationEvent.FilePreviewApp -> return openFile(event)
            else -> return
        }
        runCatching { startActivity(intent) }.onFailure { SdkLogger.error("no app opens $event", it) }
    }

    /** Opens a downloaded file in an app that shows its type. */
    private fun openFile(file: ChatViewModel.NavigationEvent.FilePreviewApp) {
        runCatching {
            startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(file.contentUri.uri, file.mimeType)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }.onFailure { SdkLogger.error("no app opens the file", it) }
    }
}
