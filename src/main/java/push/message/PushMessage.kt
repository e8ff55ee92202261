package push.message

import push.action.Action
import push.action.ActionButtons

/**
 * A push of the push provider: the FCM data map as received. Every field is read from the map
 * when asked for, so the map travels alone (intent extras, work data, the in-app push).
 */
class PushMessage(val data: Map<String, String>) {

    val id: String?
        get() = data[KEY_ID]

    val title: String?
        get() = data[KEY_TITLE]

    val message: String?
        get() = data[KEY_MESSAGE]

    /**
     * The action of a tap on the notification itself; null when absent or not valid JSON.
     */
    val action: Action?
        get() = runCatching { Action.fromJson(data[KEY_ACTION]) }.getOrNull()

    fun hasKey(key: String): Boolean = data.containsKey(key)

    /**
     * The buttons of the notification; null when absent or not valid JSON.
     */
    internal fun actionButtons(): ActionButtons? =
        runCatching { ActionButtons.fromJson(data[KEY_ACTION_BUTTONS]) }.getOrNull()

    internal fun getActionButtons(): ActionButtons? = actionButtons()

    fun bigText(): String? = data[KEY_BIG_TEXT]

    fun bigPictureUrl(): String? = data[KEY_BIG_PICTURE_URL]

    fun largeIconUrl(): String? = data[KEY_LARGE_ICON_URL]

    fun smallIconName(): String? = data[KEY_SMALL_ICON]

    fun soundName(): String? = data[KEY_SOUND]

    fun toMap(): Map<String, String> = data

    override fun toString(): String = "PushMessage(data=$data)"

    companion object {
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_ACTION = "action"
        const val KEY_ACTION_BUTTONS = "action_buttons"
        const val KEY_BIG_TEXT = "big_text"
        const val KEY_BIG_PICTURE_URL = "big_picture_url"
        const val KEY_LARGE_ICON_URL = "large_icon_url"
        const val KEY_SMALL_ICON = "small_icon"
        const val KEY_SOUND = "sound"
    }
}
