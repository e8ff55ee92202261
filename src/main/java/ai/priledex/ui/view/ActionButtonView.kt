/*
 * A card-shaped chat action button whose label color and idle or pressed background come from the
 * SDK chat color palette. Construction inflates the layout into the card, checks that both
 * required children exist and builds the binding. It then styles the card and colors the label.
 * Pressing the card swaps the background between the two palette colors. buttonText reads and
 * writes the bound label.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import colors.ColorsProvider
import databinding.ViewMessageTextActionButtonBinding
import extensions.doOnPressedStateChanged
import extensions.dpToPx
import app.res.IdRes
import app.res.LayoutRes
import app.res.PriledexSdk

internal class ActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access, which happens during init through setupCard, and the same provider
     * is reused after that.
     */
    private val colorsProvider: ColorsProvider by lazy {
        PriledexSdk.dependencies.colorsProvider
    }

    /**
     * Converted once at construction, as are the elevation values, and reused by setupCard.
     */
    private val cornerRadius = dpToPx(12)
    private val cardElevation = dpToPx(3)

    private lateinit var binding: ViewMessageTextActionButtonBinding

    /**
     * The property initializers above run before this block, so the sizes are ready for setupCard.
     * The binding must be assigned before applyButtonTextColor reads it.
     */
    init {
        inflateLayout()
        setupCard()
        applyButtonTextColor()
    }

    var buttonText: String
        get() = binding.messageActionButtonText.text.toString()
        set(value) = binding.messageActionButtonText.run { text = value }

    /**
     * Inflates with this card as the root, then looks up the text view followed by the Space. If
     * either is missing it throws with the name of the first missing id. For example, if the text
     * view is found but the Space is not, the message names messageActionButtonSpace.
     */
    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(LayoutRes.viewMessageTextActionButton, this)
        // Tracks the id of the view being looked up, for the error message
        var missingId = IdRes.messageActionButtonText
        val textView = ViewBindings.findChildViewById<TextView>(this, missingId)
        if (textView != null) {
            missingId = IdRes.messageActionButtonSpace
            if (ViewBindings.findChildViewById<Space>(this, missingId) != null) {
                // The Space is only checked for presence and is not kept in the binding.
                binding = ViewMessageTextActionButtonBinding(this, textView)
                return
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun applyButtonTextColor() {
        val textColor = colorsProvider.getChatColors().chatActionButtonLabelTextColor
        binding.messageActionButtonText.setTextColor(textColor)
    }

    /**
     * Sets the idle background first so the card is colored before any press, then recolors on
     * every later pressed-state change.
     */
    private fun setupCard() {
        setPressedStateDependentBackgroundColor(false)
        radius = cornerRadius
        setCardElevation(cardElevation)
        doOnPressedStateChanged(::setPressedStateDependentBackgroundColor)
    }

    /**
     * Palette colors are read again on every call rather than cached.
     */
    private fun setPressedStateDependentBackgroundColor(isPressed: Boolean) {
        setCardBackgroundColor(when (isPressed) {
            true -> colorsProvider.getChatColors().chatActionButtonBackgroundPressedColor
            else -> colorsProvider.getChatColors().chatActionButtonBackgroundIdleColor
        })
    }
}
