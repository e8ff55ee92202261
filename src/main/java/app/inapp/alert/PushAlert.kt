package app.inapp.alert

import android.app.Dialog
import push.message.PushMessage

/**
 * An in-app alert on screen; it expires lifetimeMs after it was shown.
 */
class PushAlert(
    val pushMessage: PushMessage,
    private val dialog: Dialog,
    private val shownAt: Long = System.currentTimeMillis(),
    private val lifetimeMs: Long = 24 * 60 * 60 * 1000L
) {
    fun isExpired(now: Long): Boolean = now - shownAt >= lifetimeMs

    fun dismiss() = dialog.dismiss()

    fun isDismissed(): Boolean = !dialog.isShowing
}
