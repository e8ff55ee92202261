/*
 * A vertical column of exactly three ActionButtonView children taken from the inflated layout.
 * bindButtons first hides all three, then labels and shows one slot per MessageButton, up to
 * three. Each click goes through onActionButtonClick, which is read at click time, so replacing it
 * changes what existing listeners call. clearButtons hides every slot and swaps in an empty
 * callback, so later clicks do nothing. The binding must exist before either method runs, which
 * init ensures.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import databinding.ViewMessageActionButtonsContainerBinding
import extensions.setVisible
import extensions.setVisibleOrInvisible
import app.message.MessageButton
import app.res.IdRes
import app.res.LayoutRes

internal class ActionButtonsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: ViewMessageActionButtonsContainerBinding

    /**
     * Starts as a no-op so clicks do nothing until a caller assigns a handler.
     */
    var onActionButtonClick: (MessageButton) -> Unit = { }

    init {
        inflateBinding()
        configureContainer()
    }

    /**
     * With two buttons, slots 1 and 2 get captions and are shown, and slot 3 stays hidden. With an
     * empty list, all slots stay hidden. Entries past the third are ignored. shouldRemainRounded
     * picks setVisibleOrInvisible(false) over setVisible(false) for hiding.
     */
    fun bindButtons(actionButtons: List<MessageButton>, shouldRemainRounded: Boolean) {
        // Hide all buttons by default
        getActionButtonViews().forEach {
            if (shouldRemainRounded) {
                it.setVisibleOrInvisible(false)
            } else {
                it.setVisible(false)
            }
        }

        // Show only used buttons
        actionButtons.take(3).forEachIndexed { index, actionButton ->
            val buttonView = getActionButtonViews()[index]
            buttonView.buttonText = actionButton.caption
            // The listener captures this button, but it looks up the current onActionButtonClick
            // on each click.
            buttonView.setOnClickListener { onActionButtonClick.invoke(actionButton) }
            buttonView.setVisible(true)
        }
    }

    /**
     * Checks the three ids in order. The exception names the first one that is missing.
     */
    private fun inflateBinding() {
        LayoutInflater.from(context).inflate(LayoutRes.viewMessageActionButtonsContainer, this)
        // Tracks the id of the view being looked up, for the error message
        var missingId = IdRes.actionButton1
        val actionButton1 = ViewBindings.findChildViewById<ActionButtonView>(this, missingId)
        if (actionButton1 != null) {
            missingId = IdRes.actionButton2
            val actionButton2 = ViewBindings.findChildViewById<ActionButtonView>(this, missingId)
            if (actionButton2 != null) {
                missingId = IdRes.actionButton3
                val actionButton3 = ViewBindings.findChildViewById<ActionButtonView>(this, missingId)
                if (actionButton3 != null) {
                    binding = ViewMessageActionButtonsContainerBinding(this, actionButton1, actionButton2, actionButton3)
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * With clipping off, children may draw outside their own bounds and outside this container's
     * padding and outline.
     */
    private fun configureContainer() {
        orientation = LinearLayout.VERTICAL
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
    }

    /**
     * Builds a new list on each call, in the fixed order 1, 2, 3, which is the order bindButtons
     * indexes.
     */
    private fun getActionButtonViews(): List<ActionButtonView> = listOf(
        binding.actionButton1,
        binding.actionButton2,
        binding.actionButton3
    )

    fun clearButtons() {
        getActionButtonViews().forEach { it.setVisible(false) }
        onActionButtonClick = { }
    }
}
