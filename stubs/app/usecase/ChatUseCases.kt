// Stand-ins for the chat SDK core's use cases that the chat screen's view model (app/chat/ChatViewModel.kt)
// holds (the SDK's core is not published), over the app's SDK dependencies; only the members it calls.
package app.usecase

import android.content.Context
import app.di.SdkDependencies
import app.domain.Downloader
import app.download.UserStatusManager
import app.errors.MissingMetadataException
import app.message.ContentUri
import app.message.DownloadRequest
import app.res.SdkLogger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import monitoring.PermissionChecker

/** Downloads a chat file to the device; a failed download throws, its reason in the message. */
class DownloadFileUseCase(private val downloader: Downloader) {
    suspend operator fun invoke(fileId: String, data: DownloadRequest): ContentUri =
        when (val result = downloader.download(data)) {
            is Downloader.DownloadResult.Success -> result.contentUri
            is Downloader.DownloadResult.Failure -> throw IOException("file $fileId not downloaded: ${result.reason}")
        }
}

/** Whether chat files may be saved to the device's downloads (the downloader's own check). */
class CheckDownloadDirectoryPermissionsUseCase(val permissionChecker: PermissionChecker)

/** Whether a file downloaded before is still on the device. */
class CheckIfFileExistsUseCase(val fileStorage: FileStorage) {
    /** The device's files, as the content resolver opens them. */
    class FileStorage(private val context: Context) {
        fun exists(file: ContentUri): Boolean =
            runCatching { context.contentResolver.openInputStream(file.uri)?.use { true } }.getOrNull() == true
    }
}

/** Whether a picked file is small enough to send: up to [MAX_SIZE] bytes (one that cannot be read is left to the send). */
class IsAttachmentFileSizeCorrectUseCase(private val context: Context) {
    suspend operator fun invoke(contentUri: ContentUri): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            context.contentResolver.openInputStream(contentUri.uri)?.use { input ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var size = 0L
                while (size <= MAX_SIZE) {
                    val read = input.read(buffer).takeIf { it >= 0 } ?: break
                    size += read
                }
                size <= MAX_SIZE
            }
        }.getOrNull() ?: true
    }

    companion object {
        const val MAX_SIZE = 10L * 1024 * 1024
    }
}

/** Sends the text being typed as the conversation's preview (the UpdateMessagePreview mutation). */
class UpdateMessagePreviewUseCase(private val dependencies: SdkDependencies) {
    suspend operator fun invoke(previewText: String) {
        dependencies.startSession()
        val conversationId = dependencies.sessionData.sessionId() ?: throw MissingMetadataException()
        dependencies.conversationRepository.getDetails(conversationId, previewText)
    }
}

/** The chat widget's settings: links open in the browser (no pattern: every link). */
class GetWidgetConfigUseCase {
    operator fun invoke() = WidgetConfig(OpenExternalLink(pattern = null, enabled = true))

    class WidgetConfig(val openExternalLink: OpenExternalLink)

    class OpenExternalLink(val pattern: String?, val enabled: Boolean)
}

/** The chat could not start: logged (the app has no other report of it). */
class NotifyInitializationErrorOccurredUseCase {
    operator fun invoke() {
        SdkLogger.error("The chat could not be initialized")
    }
}

/** Whether the device is connected to the internet now. */
class CheckInternetConnectionStatusUseCase(private val dependencies: SdkDependencies) {
    operator fun invoke(): Boolean = dependencies.networkMonitor.isConnected()
}

/** The user's "active in the chat" status, re-sent while started (UserStatusManager). */
class ActiveUserStatusInterval internal constructor(private val manager: UserStatusManager) {
    fun start() = manager.setActive()

    fun stop() = manager.setInactive()
}

class StartActiveUserStatusIntervalUseCase(val activeUserStatusInterval: ActiveUserStatusInterval)

class StopActiveUserStatusIntervalUseCase(val activeUserStatusInterval: ActiveUserStatusInterval)
