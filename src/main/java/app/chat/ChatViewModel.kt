/*
 * Connects a chat processor and several use cases to a chat screen. observeState starts collectors
 * that copy the processor's loading, error, sending and item flows, plus global notifications,
 * into private state flows exposed as read-only properties, and then initializes the processor.
 * Attachment picks, sent messages and file downloads each launch a coroutine that calls the
 * processor. One-off results, such as navigation targets or attachment errors, go into channels
 * that the screen receives. A companion factory builds the model from the dependencies returned by
 * ChatSdk.getDependencies().
 */
package app.chat

import ai.priledex.ui.view.NotificationBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseViewModel
import app.base.collectWithDefaults
import app.base.launchWithCallbacks
import app.chat4.ChatItem
import app.flow.conflated as createConflatedChannel
import app.flow.latest as createEventSharedFlow
import app.coroutines2.DispatcherProvider
import app.mapper.ChatItemsMapper
import app.message.ContentUri
import app.notification.GlobalNotificationNotifier
import app.processor.ChatProcessor
import app.sdk.ChatSdk
import app.res.SdkLogger
import app.url.UrlClickNotifier
import app.usecase.CheckDownloadDirectoryPermissionsUseCase
import app.usecase.CheckIfFileExistsUseCase
import app.usecase.CheckInternetConnectionStatusUseCase
import app.usecase.DownloadFileUseCase
import app.usecase.GetWidgetConfigUseCase
import app.usecase.IsAttachmentFileSizeCorrectUseCase
import app.usecase.NotifyInitializationErrorOccurredUseCase
import app.usecase.StartActiveUserStatusIntervalUseCase
import app.usecase.StopActiveUserStatusIntervalUseCase
import app.usecase.UpdateMessagePreviewUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Each flow and channel below pairs a private writable source with a public read-only view. Only
 * this class and module-internal callers can emit into them.
 */
class ChatViewModel(
    internal val chatProcessor: ChatProcessor,
    private val chatItemsMapper: ChatItemsMapper,
    private val downloadFileUseCase: DownloadFileUseCase,
    internal val checkDownloadDirectoryPermissionsUseCase: CheckDownloadDirectoryPermissionsUseCase,
    internal val checkIfFileExistsUseCase: CheckIfFileExistsUseCase,
    private val isAttachmentFileSizeCorrectUseCase: IsAttachmentFileSizeCorrectUseCase,
    private val updateMessagePreviewUseCase: UpdateMessagePreviewUseCase,
    private val globalNotificationNotifier: GlobalNotificationNotifier,
    private val getWidgetConfigUseCase: GetWidgetConfigUseCase,
    private val notifyInitializationErrorOccurredUseCase: NotifyInitializationErrorOccurredUseCase,
    private val checkInternetConnectionStatusUseCase: CheckInternetConnectionStatusUseCase,
    private val startActiveUserStatusIntervalUseCase: StartActiveUserStatusIntervalUseCase,
    private val stopActiveUserStatusIntervalUseCase: StopActiveUserStatusIntervalUseCase,
    private val dispatchersProvider: DispatcherProvider,
    internal val urlClickNotifier: UrlClickNotifier
) : BaseViewModel() {

    /**
     * Starts as an empty list, so an observer has a list to show before the processor emits
     * anything.
     */
    private val _chatItems = MutableStateFlow<List<ChatItem>>(emptyList())
    val chatItems: StateFlow<List<ChatItem>>
        get() = _chatItems

    /**
     * Starts as Hidden until the global notifier emits a non-null notification.
     */
    private val _notificationState = MutableStateFlow<NotificationState>(NotificationState.Hidden)
    val notificationState: MutableStateFlow<NotificationState>
        get() = _notificationState

    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean>
        get() = _isLoading

    private val _isError = MutableStateFlow(false)
    val isErrorFlow: StateFlow<Boolean>
        get() = _isError

    private val _isSending = MutableStateFlow(false)
    val isSendingFlow: StateFlow<Boolean>
        get() = _isSending

    /**
     * The navigation channel is internal rather than private, so other code in the module can send
     * navigation events through it.
     */
    internal val _navigationEvents = createConflatedChannel<NavigationEvent>()
    val navigationEvents: ReceiveChannel<NavigationEvent>
        get() = _navigationEvents

    private val _dismissEvents = createConflatedChannel<Unit>()
    val dismissEvents: ReceiveChannel<Unit?>
        get() = _dismissEvents

    private val _errorEvents = createConflatedChannel<AttachmentError>()
    val errorEvents: ReceiveChannel<AttachmentError?>
        get() = _errorEvents

    private val _errorMessageEvents = createConflatedChannel<AttachmentError>()
    val errorMessageEvent: ReceiveChannel<AttachmentError?>
        get() = _errorMessageEvents

    internal val _downloadFileEvents = createConflatedChannel<Unit>()
    val downloadFileEvents: ReceiveChannel<Unit?>
        get() = _downloadFileEvents

    private val _openUrlEvents = createConflatedChannel<String>()
    val openUrlEvents: ReceiveChannel<String?>
        get() = _openUrlEvents

    /**
     * Built with the imported shared-flow helper rather than a channel, unlike the other event
     * streams.
     */
    internal val _isFirstLoadFlow = createEventSharedFlow<Unit>()
    val isFirstLoadFlow: Flow<Unit?>
        get() = _isFirstLoadFlow

    @Volatile
    internal var job: Job? = null
    internal var fileAction: FileAction? = null
    internal var isFirstLoad: Boolean = true

    /**
     * Registers five collectors and then launches processor initialization. All values reach the
     * UI only through the mirrored flows set here.
     */
    fun observeState() {
        collectWithDefaults({ chatProcessor.isLoading }) {
            _isLoading.value = it
        }
        collectWithDefaults({ chatProcessor.errorFlow }) {
            _isError.value = it
        }
        collectWithDefaults({ chatProcessor.isUserRespondingFlow }) {
            _isSending.value = it
        }
        // A null emission is treated as an empty list, so the screen is cleared rather than left
        // stale.
        collectWithDefaults({ chatProcessor.chatItemsFlow }) { chatItems ->
            val urlPattern = getWidgetConfigUseCase().openExternalLink.pattern
            val openInBrowserEnabled = getWidgetConfigUseCase().openExternalLink.enabled
            // Mapping is one to one and keeps order: three message contents give three ChatItems
            // in the same positions.
            val mappedItems: List<ChatItem> = (chatItems ?: emptyList()).map { chatMessageContent ->
                chatItemsMapper.mapToChatItem(
                    chatMessageContent = chatMessageContent,
                    openLinksInTheBrowserPattern = urlPattern,
                    openLinksInTheBrowserEnabled = openInBrowserEnabled
                )
            }
            _chatItems.value = mappedItems
        }
        // A null notification maps to Hidden and a non-null one is wrapped in Visible.
        collectWithDefaults({ globalNotificationNotifier.notification }) { notification: NotificationBar.Notification? ->
            _notificationState.value = notification?.let { NotificationState.Visible(it) } ?: NotificationState.Hidden
        }
        // Initialization runs with the argument false. Any failure is reported through
        // notifyInitializationErrorOccurredUseCase rather than the error flow mirrored above.
        launchWithCallbacks(
            errorHandler = {
                notifyInitializationErrorOccurredUseCase()
            },
            block = {
                chatProcessor.initialize(false)
            }
        )
    }

    /**
     * The size check runs inside the coroutine, so it may suspend. An oversized file is never
     * passed to the processor.
     */
    fun onAttachmentPicked(contentUri: ContentUri) {
        viewModelScope.launch {
            if (isAttachmentFileSizeCorrectUseCase(contentUri)) {
                chatProcessor.sendAttachment(contentUri)
            } else {
                // Too-large errors go to the errorMessageEvent channel, not to errorEvents.
                _errorMessageEvents.trySend(AttachmentError.TOO_LARGE_ATTACHMENT_FILE)
            }
        }
    }

    /**
     * Launches in viewModelScope, so processing stops when the view model is cleared.
     */
    fun sendMessage(message: String, chatId: String) {
        viewModelScope.launch {
            chatProcessor.processMessage(message, chatId)
        }
    }

    // Logs when there is no download data or the download could not be launched.
    internal suspend fun downloadFile(fileId: String) {
        // If getFileDownloadData returns null, the outer fallback runs and nothing is downloaded.
        chatProcessor.getFileDownloadData(fileId)?.let { downloadData ->
            launchWithCallbacks(
                errorHandler = {
                    chatProcessor.onFileDownloadFailed(fileId)
                },
                block = {
                    val contentUri = downloadFileUseCase(fileId, downloadData)
                    chatProcessor.onFileDownloaded(fileId, contentUri)
                    _navigationEvents.trySend(NavigationEvent.FilePreviewApp(contentUri, downloadData.mimeType.value))
                }
            ) ?: run {
                // This fallback runs only when launchWithCallbacks itself yields null.
                SdkLogger.debug("Cannot get file download data - aborting file download")
            }
        } ?: run {
            SdkLogger.debug("Cannot get file download data - aborting file download")
        }
    }

    fun stopUserStatusPolling() {
        // Stopping and starting use separate use cases, but each one acts on its own
        // activeUserStatusInterval object.
        stopActiveUserStatusIntervalUseCase.activeUserStatusInterval.stop()
    }

    fun startUserStatusPolling() {
        startActiveUserStatusIntervalUseCase.activeUserStatusInterval.start()
    }

    override fun onCleared() {
        // The processor is cleaned up before the base class cleanup runs.
        chatProcessor.onCleared()
        super.onCleared()
    }

    /**
     * Pending file operation. Its only variant carries the ID of a file to download or open.
     */
    sealed class FileAction {

        data class DownloadOrOpenFile(val fileId: String) : FileAction()
    }

    /**
     * Attachment failures sent through the error channels. An oversized file is the only case.
     */
    enum class AttachmentError {
        TOO_LARGE_ATTACHMENT_FILE
    }

    /**
     * Notification bar state for the UI, set by the global-notification collector in observeState.
     */
    sealed class NotificationState {

        object Hidden : NotificationState()

        data class Visible(
            val notification: NotificationBar.Notification
        ) : NotificationState()
    }

    /**
     * Destinations the UI may navigate to, sent through navigationEvents. Close and Dismiss carry
     * no data.
     */
    sealed class NavigationEvent {
        object Close: NavigationEvent()
        object Dismiss : NavigationEvent()

        data class WebBrowser(val url: String) : NavigationEvent()

        data class PhoneApp(val phoneNumber: String) : NavigationEvent()

        data class VideoApp(val url: String) : NavigationEvent()

        /**
         * Sent by downloadFile after a download succeeds, with the MIME type unwrapped to a plain
         * string.
         */
        data class FilePreviewApp(
            val contentUri: ContentUri,
            val mimeType: String
        ) : NavigationEvent()

        data class Gallery(val imageUrl: String) : NavigationEvent()

        /**
         * Raw MIME type strings that the attachment picker should accept.
         */
        data class AttachmentPicker(
            val rawMimeTypes: ArrayList<String>
        ) : NavigationEvent()
    }

    companion object {

        /**
         * Factory for ViewModelProvider. Each time it creates an instance, it reads the current
         * dependencies from ChatSdk and passes every constructor argument by name.
         */
        val ChatViewModelInitializer: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val dependencies = ChatSdk.getDependencies()
                ChatViewModel(
                    chatProcessor = dependencies.chatProcessor,
                    chatItemsMapper = dependencies.chatItemsMapper,
                    downloadFileUseCase = dependencies.downloadFileUseCase,
                    checkDownloadDirectoryPermissionsUseCase = dependencies.checkDownloadDirectoryPermissionsUseCase,
                    checkIfFileExistsUseCase = dependencies.checkIfFileExistsUseCase,
                    isAttachmentFileSizeCorrectUseCase = dependencies.isAttachmentFileSizeCorrectUseCase,
                    updateMessagePreviewUseCase = dependencies.updateMessagePreviewUseCase,
                    globalNotificationNotifier = dependencies.globalNotificationNotifier,
                    getWidgetConfigUseCase = dependencies.getWidgetConfigUseCase,
                    notifyInitializationErrorOccurredUseCase = dependencies.notifyInitializationErrorOccurredUseCase,
                    checkInternetConnectionStatusUseCase = dependencies.checkInternetConnectionStatusUseCase,
                    startActiveUserStatusIntervalUseCase = dependencies.startActiveUserStatusIntervalUseCase,
                    stopActiveUserStatusIntervalUseCase = dependencies.stopActiveUserStatusIntervalUseCase,
                    dispatchersProvider = dependencies.dispatchersProvider,
                    urlClickNotifier = dependencies.urlClickNotifier
                )
            }
        }
    }
}
