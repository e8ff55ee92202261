package push

import android.content.Context
import push.action.Action
import push.message.PushMessage

/**
 * Carries out the action of a tapped notification or button; ActionHandler is the default, and
 * PushSdk.setActionHandler replaces it.
 */
interface ActionListener {
    fun handle(context: Context, action: Action, pushMessage: PushMessage?)
}
