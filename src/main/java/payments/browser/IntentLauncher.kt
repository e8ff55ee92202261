/*
 * Opens URLs and intent: URIs as launches into other apps. Each function builds an Intent, adds
 * launch flags through addLaunchFlags, and passes it to startIntentOrToast. That function first
 * checks that some activity can handle the intent, then starts it. If the check or the launch
 * fails, it shows errorMessage as a long Toast.
 */
package payments.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import java.net.URISyntaxException
import com.weltetro.payment.common.application.exception.IntentNotSupportedException
import common.result.unwrap

fun Context.openUrl(url: String, errorMessage: String) {
    Intent(Intent.ACTION_VIEW, Uri.parse(url))
        .apply { addLaunchFlags() }
        .also { intent ->
            startIntentOrToast(intent, errorMessage)
        }
}

fun Context.openUrlWithType(url: String, mimeType: String?, errorMessage: String) {
    Intent(Intent.ACTION_VIEW)
        .apply {
            // Data and type are set in one call because setting them separately would clear the
            // other.
            setDataAndType(Uri.parse(url), mimeType)
            addLaunchFlags()
        }.also { intent ->
            startIntentOrToast(intent, errorMessage)
        }
}

fun Context.openIntentUri(url: String, errorMessage: String) {
    val parsedIntent = try {
        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
    } catch (e: URISyntaxException) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        return
    }
    parsedIntent.also { intent ->
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing component and selector leaves only action, data and categories to choose the
        // target.
        intent.component = null
        intent.selector = null
        intent.addLaunchFlags()
        // This runs after addLaunchFlags, so it also removes the read-grant flag added there,
        // along with any grant flags the URI carried.
        intent.flags = intent.flags and URI_PERMISSION_GRANT_FLAGS.inv()
        startIntentOrToast(intent, errorMessage)
    }
}

private val URI_PERMISSION_GRANT_FLAGS: Int =
    Intent.FLAG_GRANT_READ_URI_PERMISSION or
        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION

private fun Intent.addLaunchFlags() {
    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}

private fun Context.startIntentOrToast(intent: Intent, errorMessage: String) {
    val isOpen = runCatching {
        // A missing handler is raised as an exception so it falls into the same false-then-Toast
        // path as a failed startActivity.
        if (!isIntentResolvable(intent)) {
            throw IntentNotSupportedException()
        }
        startActivity(intent)
        true
    }.unwrap().getOrElse { false }

    if (!isOpen) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
    }
}

private fun Context.isIntentResolvable(intent: Intent): Boolean =
    packageManager.queryIntentActivities(intent, 0).isNotEmpty()
