/*
 * Routes a triggered push action to ActionProcessor by type. DEEPLINK opens the URL as a view
 * intent; WEBVIEW and NONE launch the app with the message and action attached; BROWSER opens the
 * default browser. Any other type is ignored. The default processor comes from the app component's
 * router.
 */
package push.action

import android.content.Context
import app.AppComponents
import push.ActionListener
import push.message.PushMessage

open class ActionHandler @JvmOverloads constructor(
        private val actionProcessor: ActionProcessor = AppComponents.getComponent().router
) : ActionListener {

    override fun handle(context: Context, action: Action, pushMessage: PushMessage?) {
        when (action.type) {
            ActionType.DEEPLINK -> actionProcessor.openDeepLink(context, action)
            ActionType.WEBVIEW,
            ActionType.NONE -> actionProcessor.launchApp(context, pushMessage, action)
            ActionType.BROWSER -> actionProcessor.openBrowser(context, action)
            else -> {
            }
        }
    }
}
