/*
 * Starts other apps through intents: web links, the dialer, the Play Store, Messenger and PDF
 * viewers. URL helpers check the string with java.net.URL first and do nothing on a
 * MalformedURLException. The launchers that call isIntentResolvable first start nothing when no
 * app matches; openPdfUri also reports the outcome through its callback and a toast.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import resources.DeepLinkPatternRes
import java.io.File
import java.net.MalformedURLException
import java.net.URL

fun Context.openUrl(url: String) {
    try {
        URL(url)
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        // NEW_TASK lets this start from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.isIntentResolvable(this)) startActivity(intent)
    } catch (e: MalformedURLException) {
    }
}

fun Context.openUrlInBrowser(url: String) {
    try {
        URL(url) // Validate URL
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        // On Android 13 and later the intent is made explicit to the first resolved activity from
        // another package, so this app's own deep-link handlers never catch the link.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val resolvedActivities =
                packageManager.queryIntentActivities(
                    intent,
                    PackageManager.ResolveInfoFlags.of(0x0002_0000L), // MATCH_ALL
                )
            // Open the first activity that does not belong to this app
            for (resolvedActivity in resolvedActivities) {
                if (resolvedActivity.activityInfo.packageName != packageName) {
                    intent.component = null
                    resolvedActivity.activityInfo.let {
                        intent.setClassName(it.packageName, it.name)
                    }
                    ContextCompat.startActivity(this, intent, null)
                    return
                }
            }
        } else {
            // Below Android 13 a main selector in the browser category sends the URL to a browser
            // app instead of any handler of the link.
            val selectorIntent =
                Intent.makeMainSelectorActivity(
                    Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_BROWSER,
                )
            selectorIntent.data = url.toUri()
            if (selectorIntent.isIntentResolvable(this)) {
                ContextCompat.startActivity(this, selectorIntent, null)
            }
        }
    } catch (e: MalformedURLException) {
    }
}

fun Context.dialPhone(phoneNumber: String) {
    Intent(Intent.ACTION_DIAL).let { intent ->
        intent.data = "tel:$phoneNumber".toUri()
        startActivity(intent)
    }
}

fun Context.openPlayStore(applicationId: String) {
    // The market: scheme opens the store app; when nothing handles it the web store page is opened
    // through openUrl instead.
    val marketUrl: Uri = "market://details?id=$applicationId".toUri()
    val intent = Intent(Intent.ACTION_VIEW, marketUrl).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    if (intent.isIntentResolvable(this)) startActivity(intent)
    else openUrl("http://play.google.com/store/apps/details?id=$applicationId")
}

fun Context.openMessenger(messengerPageId: String) {
    val intent = Intent(Intent.ACTION_VIEW, "http://m.me/$messengerPageId".toUri())
    startActivity(intent)
}

fun openFile(context: Context, file: File, applicationId: String, onResult: ((Boolean) -> Unit)?) {
    // The authority must match a FileProvider declared as "<applicationId>.fileprovider", and
    // FileProvider throws for a file outside its configured paths.
    openPdfUri(FileProvider.getUriForFile(context, "$applicationId.fileprovider", file), context, onResult)
}

fun openPdfUri(uri: Uri?, context: Context, callback: ((Boolean) -> Unit)?) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The read grant lets the viewer app open a content URI that this app owns.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    if (intent.isIntentResolvable(context)) {
        context.startActivity(intent)
        // true means only that a viewer was started, not that the file opened.
        callback?.invoke(true)
    } else {
        Toast.makeText(context, context.getString(DeepLinkPatternRes.noPdfAppFound), Toast.LENGTH_LONG).show()
        callback?.invoke(false)
    }
}
