package app.quamerio

import com.prirovan.app.R

/**
 * The small icon of push notifications and of their buttons when the push names no icon of its
 * own, or one that no drawable has.
 */
internal object DefaultNotificationIcon {
    val defaultIcon = R.drawable.notification_small_icon
}
