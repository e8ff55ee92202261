// Stand-in for the chat SDK's entry point: the chat screen's objects, built over the app's SDK
// dependencies (PriledexSdk.dependencies) with the SDK core's stand-in (stubs/app/chat3/ChatCore.kt).
package app.sdk

import android.content.Context
import app.chat3.ChatMessagesHolder
import app.chat3.ChatViewModel
import app.chat3.CheckInternetConnectionStatusUseCase
import app.chat3.CreateTempFileUseCase
import app.chat3.GetConversationHistoryUseCase
import app.chat3.GetFileDimensionsUseCase
import app.chat3.GetFileNameUseCase
import app.chat3.GetFileTypeUseCase
import app.chat3.GlobalNotificationNotifier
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
import app.processor.ChatProcessor
import app.res.PriledexSdk
import chat.messages.MessageStore

internal object ChatSdk {
    @Volatile
    private var context: Context? = null

    /** Keeps the application's context for the chat's file use cases. */
    fun install(context: Context) {
        this.context = context.applicationContext
    }

    /** A new set of the chat screen's objects (one conversation list and controller per screen). */
    fun getDependencies(): ChatDependencies =
        ChatDependencies(checkNotNull(context) { "ChatSdk.install not called" })
}

internal class ChatDependencies(context: Context) {
    private val sdk = PriledexSdk.dependencies
    private val holder = ChatMessagesHolder(MessageStore(sdk.dispatchers()))
    private val getFileName = GetFileNameUseCase(context)

    val chatProcessor = ChatProcessor(
        ChatViewModel(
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
            globalNotificationNotifier = GlobalNotificationNotifier(),
            subscribeToWebSocketConnectionStatusChangesUseCase = SubscribeToWebSocketConnectionStatusChangesUseCase(sdk),
            checkInternetConnectionStatusUseCase = CheckInternetConnectionStatusUseCase(sdk),
            dispatchersProvider = sdk.dispatchers(),
        )
    )
}
