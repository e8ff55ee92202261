/*
 * Turns push-notification actions into activity launches. It can reopen the app with the message
 * and action attached as JSON extras, open a URL in a browser, hand it to any matching app as a
 * deep link, or show it in a Custom Tab with an in-app web view as fallback. Each method does
 * nothing when the context is null, and the URL methods also do nothing when the action has no
 * URL.
 */
package push.action

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.quamerio.SdkLogger
import io.CustomTabsPackageHelper
import pl.quamerio.push.web.WebviewActivity
import push.CustomTabProvider
import push.message.PushMessage
import util.mapToJson

class ActionProcessor(private val customTabProvider: CustomTabProvider) {

    fun launchApp(context: Context?, pushMessage: PushMessage? = null, action: Action? = null) {
        // getLaunchIntentForPackage can return null, and then nothing is started.
        context?.packageManager?.getLaunchIntentForPackage(context.packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            pushMessage?.let {
                putExtra("pl.quamerio.push.fcm.extra-push-message", mapToJson(it.data))
            }
            action?.let {
                putExtra("pl.quamerio.push.fcm.extra-action", Action.toJson(it))
            }
            context.startActivity(this)
        }
    }

    fun openBrowser(context: Context?, action: Action) {
        val actionUrl = action.url ?: return
        try {
            context?.startActivity(Intent(Intent.ACTION_VIEW).apply {
                // The selector limits resolution to apps in the browser category, while data still
                // carries the URL to open.
                selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                data = Uri.parse(actionUrl)
            })
        } catch (e: ActivityNotFoundException) {
            SdkLogger.logError("ActivityNotFoundException while getting browser handlers")
        }
    }

    /**
     * No selector is set here, unlike openBrowser, so any app registered for the URL's scheme or
     * host can handle it.
     */
    fun openDeepLink(context: Context?, action: Action) {
        action.url?.let { url ->
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                try {
                    context?.startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    SdkLogger.logError("ActivityNotFoundException while opening deep link")
                }
            }
        }
    }

    fun openWebView(context: Context?, action: Action) {
        val actionUrl = action.url ?: return
        context?.let {
            val packageName = CustomTabsPackageHelper.getCustomTabsPackageName(it)
            if (packageName != null) {
                customTabProvider.getSession()
                        .build()
                        .apply {
                            // Setting the detected package makes the tab open in that provider
                            // rather than through a chooser.
                            intent.setPackage(packageName)
                            launchUrl(context, Uri.parse(actionUrl))
                        }

            } else {
                // No Custom Tabs provider available, fall back to the in-app web view.
                WebviewActivity.start(it, actionUrl)
            }
        }
    }

}
