package app.download

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prirovan.app.chatViews
import com.prirovan.app.openHelpDeskChat
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.util.ReflectionHelpers

/**
 * From the start: tapping a file that customer service sent in the chat asks for storage permission while it is
 * denied; once granted, the file's URL goes to the DownloadManager, then the file opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatDownloadTest.CompletedDownloads::class])
class ChatDownloadTest {
    /** Robolectric's DownloadManager, where each download ends at once. */
    @Implements(DownloadManager::class)
    class CompletedDownloads : ShadowDownloadManager() {
        @Implementation
        override fun enqueue(request: DownloadManager.Request): Long =
            super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL }
    }

    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /** The system's permission dialog answers the activity's request: [result] for each permission asked, which it returns. */
    private fun answerPermissionRequest(activity: Activity, result: Int): List<String> {
        val request = runUntil {
            shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        }!!
        val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result })
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer)
        return names.toList()
    }

    @Test
    fun tappedAttachmentIsDownloaded() {
        val main = startToDashboard()
        val (messages, conversationId) = openHelpDeskChat(main, backend)
        val fileId = backend.chat.upload("invoice.pdf", "application/pdf", "%PDF-1.4".toByteArray())

        backend.chat.reply(conversationId, fileId = fileId, baseUrl = backend.url)
        // A tap on the file's name lands on its bubble (the name's view takes no clicks).
        val name = runUntil { chatViews(messages).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "invoice.pdf" } }!!
        val tap = { generateSequence<View>(name) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        val downloads = shadowOf(ContextCompat.getSystemService(main, DownloadManager::class.java))

        // The dashboard's notification permission request is refused.
        answerPermissionRequest(main, PackageManager.PERMISSION_DENIED)
        // Storage permission is checked on Android 9 and older only (StoragePermissionChecker reads the SDK level).
        val storage = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(main.application).denyPermissions(*storage.toTypedArray())
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            tap()
            runUntil { shadowOf(main).peekNextStartedActivityForResult() }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(0, downloads.requestCount)
        shadowOf(main.application).grantPermissions(*storage.toTypedArray())
        assertEquals(storage, answerPermissionRequest(main, PackageManager.PERMISSION_GRANTED))

        runUntil { downloads.requestCount.takeIf { it > 0 } }
        assertEquals("${backend.url}chat/files/$fileId/invoice.pdf", shadowOf(downloads.getRequest(0)).uri.toString())

        // Once downloaded, the file opens; a second tap opens the stored copy without downloading it again.
        val opened = runUntil { shadowOf(main.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }!!
        assertEquals("application/pdf", opened.type)
        shadowOf(main.contentResolver).registerInputStream(opened.data, "%PDF-1.4".byteInputStream())
        tap()
        assertEquals(opened.data, runUntil { shadowOf(main.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }!!.data)
        assertEquals(1, downloads.requestCount)
    }
}
