// Stand-in for the chat SDK's entry point: the chat screen's objects, built over the app's SDK
// dependencies (PriledexSdk.dependencies) with the SDK core's stand-in (stubs/app/chat3/ChatCore.kt).
package app.sdk

import android.content.Context
import app.chat3.ChatMessagesHolder
import app.chat3.ChatViewModel
import app.chat3.CreateTempFileUseCase
import app.chat3.GetConversationHistoryUseCase
import app.chat3.GetFileDimensionsUseCase
import app.chat3.GetFileNameUseCase
import app.chat3.GetFileTypeUseCase
import app.chat3.IdGenerator
import app.chat3.NotifyMessageDeliveredUseCase
import app.chat3.NotifyMessageReadUseCase
import app.chat3.RemoveFileUseCase
import app.chat3.SendButtonUseCase
import app.chat3.SendFileUseCase
import app.chat3.SendInitialReferralUseCase
import app.chat3.SendTextUseCase
import app.chat3.SubscribeToNewMessagesUseCase
import app.chat3.SubscribeToWebSocketConnectionStatusChangesUseCase
import app.mapper.ChatItemsMapper
import app.notification.GlobalNotificationNotifier
import app.processor.ChatProcessor
import app.res.PriledexSdk
import app.usecase.ActiveUserStatusInterval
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
import chat.messages.MessageStore
import network.StoragePermissionChecker

internal object ChatSdk {
    @Volatile
    private var context: Context? = null

    /** Keeps the application's context for the chat's file use cases. */
    fun install(context: Context) {
        this.context = context.applicationContext
    }

    /** The set the last chat screen's view model was made with (its processor also takes the screen's quick answers and retries). */
    @Volatile
    var lastDependencies: ChatDependencies? = null
        private set

    /** A new set of the chat screen's objects (one conversation list and controller per screen). */
    fun getDependencies(): ChatDependencies =
        ChatDependencies(checkNotNull(context) { "ChatSdk.install not called" }).also { lastDependencies = it }
}

internal class ChatDependencies(context: Context) {
    private val sdk = PriledexSdk.dependencies
    private val holder = ChatMessagesHolder(MessageStore(sdk.dispatchers()))
    private val getFileName = GetFileNameUseCase(context)
    private val activeUserStatusInterval = ActiveUserStatusInterval(sdk.userStatusManager)
    val globalNotificationNotifier = GlobalNotificationNotifier()
    val checkInternetConnectionStatusUseCase = CheckInternetConnectionStatusUseCase(sdk)

    val chatProcessor = ChatProcessor(
        holder = holder,
        controller = ChatViewModel(
            chatMessagesHolder = holder,
            sendTextUseCase = SendTextUseCase(sdk),
            subscribeToNewMessagesUseCase = SubscribeToNewMessagesUseCase(sdk),
            sendInitialReferralUseCase = SendInitialReferralUseCase(sdk),
            getConversationHistoryUseCase = GetConversationHistoryUseCase(sdk),
            sendFileUseCase = SendFileUseCase(sdk),
            sendButtonUseCase = SendButtonUseCase(sdk),
            createTempFileUseCase = CreateTempFileUseCase(context, getFileName),
            idGenerator = IdGenerator(),
            getFileNameUseCase = getFileName,
            getFileTypeUseCase = GetFileTypeUseCase(context),
            getFileDimensionsUseCase = GetFileDimensionsUseCase(context),
            removeFileUseCase = RemoveFileUseCase(),
            notifyMessageReadUseCase = NotifyMessageReadUseCase(sdk),
            notifyMessageDeliveredUseCase = NotifyMessageDeliveredUseCase(sdk, holder),
            globalNotificationNotifier = globalNotificationNotifier,
            subscribeToWebSocketConnectionStatusChangesUseCase = SubscribeToWebSocketConnectionStatusChangesUseCase(sdk),
            checkInternetConnectionStatusUseCase = checkInternetConnectionStatusUseCase,
            dispatchersProvider = sdk.dispatchers(),
        )
    )

    val chatItemsMapper = ChatItemsMapper()
    val downloadFileUseCase = DownloadFileUseCase(sdk.downloader)
    val checkDownloadDirectoryPermissionsUseCase = CheckDownloadDirectoryPermissionsUseCase(StoragePermissionChecker(context))
    val checkIfFileExistsUseCase = CheckIfFileExistsUseCase(CheckIfFileExistsUseCase.FileStorage(context))
    val isAttachmentFileSizeCorrectUseCase = IsAttachmentFileSizeCorrectUseCase(context)
    val updateMessagePreviewUseCase = UpdateMessagePreviewUseCase(sdk)
    val getWidgetConfigUseCase = GetWidgetConfigUseCase()
    val notifyInitializationErrorOccurredUseCase = NotifyInitializationErrorOccurredUseCase()
    val startActiveUserStatusIntervalUseCase = StartActiveUserStatusIntervalUseCase(activeUserStatusInterval)
    val stopActiveUserStatusIntervalUseCase = StopActiveUserStatusIntervalUseCase(activeUserStatusInterval)
    val dispatchersProvider = sdk.dispatchers()
    val urlClickNotifier = sdk.urlClickNotifier
}
