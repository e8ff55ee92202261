/*
 * Inflates the chat fragment layout and gathers its required child views into a
 * PriledexFragmentChatBinding. The views are looked up in a fixed order, and the first one not
 * found ends the chain and is named in the thrown exception.
 */
package app.chat

import ai.priledex.databinding.PriledexFragmentChatBinding
import ai.priledex.ui.view.ChatInputView
import ai.priledex.ui.view.NotificationBar
import ai.priledex.ui.view.PriledexLogoView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.res.IdRes
import app.res.LayoutRes

internal object ChatBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PriledexFragmentChatBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): PriledexFragmentChatBinding {
        // Inflation never attaches the view itself; it is attached by hand below, and only when
        // attachToParent is true.
        val root = inflater.inflate(LayoutRes.fragmentChat, parent, false)
        if (attachToParent) {
            // The parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent!!.addView(root)
        }
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = IdRes.chatInputView
        val chatInputView = ViewBindings.findChildViewById<ChatInputView>(root, id)
        if (chatInputView != null) {
            // The layout's root must be a ConstraintLayout or the cast throws; the same view fills
            // two binding fields, the root and a second layout field.
            val layout = root as ConstraintLayout
            id = IdRes.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, id)
            if (progressBar != null) {
                id = IdRes.notificationBar
                val notificationBar = ViewBindings.findChildViewById<NotificationBar>(root, id)
                if (notificationBar != null) {
                    id = IdRes.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, id)
                    if (recyclerView != null) {
                        id = IdRes.logoView
                        val logoView = ViewBindings.findChildViewById<PriledexLogoView>(root, id)
                        if (logoView != null) {
                            return PriledexFragmentChatBinding(
                                layout,
                                chatInputView,
                                layout,
                                progressBar,
                                notificationBar,
                                recyclerView,
                                logoView
                            )
                        }
                    }
                }
            }
        }
        // id still holds the last lookup tried: for example, if progressBar was not found, id is
        // IdRes.progressBar and its name is reported.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
