/*
 * Inflates a play-button layout into this ConstraintLayout and styles it: 8 dp elevation, a
 * resolved background drawable tinted by press state, and a fill color on the icon. All colors
 * come from the SDK colors provider. The init block runs inflation first because applyFillColor
 * reads the binding. The background tint is set once for the unpressed state and is then switched
 * by the press-state listener.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import R.VectorBinding
import app.res.DrawableRes
import app.res.IdRes
import app.res.LayoutRes
import app.res.PriledexSdk
import style.BackgroundColorType
import extensions.doOnPressedStateChanged
import extensions.dpToPx
import extensions.resolveDrawable

/**
 * Zero passed as defStyleAttr or defStyleRes means no default style attribute or resource is
 * applied.
 */
private val DEFAULT_ARG = 0

internal class PlayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_ARG,
    defStyleRes: Int = DEFAULT_ARG,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved on first access, which already happens during init through the tint and fill color
     * steps.
     */
    private val colorsProvider by lazy { PriledexSdk.dependencies.colorsProvider }
    private val elevationPx = dpToPx(8)
    private val background = context.resolveDrawable(DrawableRes.playButtonBackground)
    /**
     * Assigned only by inflateBinding. Reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VectorBinding

    /**
     * Order matters: the binding must exist before applyFillColor touches binding.icon.
     */
    init {
        inflateBinding()
        applyElevation()
        setupBackground()
        applyFillColor()
    }

    private fun setupBackground() {
        setBackground(background)
        changePressedStateColors(false)
        doOnPressedStateChanged(::changePressedStateColors)
    }

    /**
     * For example, a press passes true and tints with pressedColor; the release passes false and
     * restores defaultColor.
     */
    private fun changePressedStateColors(isPressed: Boolean) {
        val color = if (isPressed) colorsProvider.colors.pressedColor else colorsProvider.colors.defaultColor
        // A single-color state list replaces the whole tint each time, so there are no per-state
        // entries to keep in sync.
        backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun inflateBinding() {
        LayoutInflater.from(context).inflate(LayoutRes.playButtonView, this)
        // The spacer is required by the layout but is not kept in the binding
        var id = IdRes.playButtonSpace
        // id always holds the view currently being checked. If the spacer is missing, the error
        // names the spacer; if only the icon is missing, it names the icon.
        if (ViewBindings.findChildViewById<Space>(this, id) != null) {
            id = IdRes.playButtonIcon
            val icon = ViewBindings.findChildViewById<PriledexVectorView>(this, id)
            if (icon != null) {
                binding = VectorBinding(this, icon)
                return
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun applyElevation() {
        this.elevation = elevationPx
    }

    private fun applyFillColor() {
        val fillColorType = BackgroundColorType.FillColor(color = colorsProvider.colors.fillColor)
        binding.icon.setFillColorType(fillColorType)
    }
}
