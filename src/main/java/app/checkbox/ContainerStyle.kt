package app.checkbox

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

sealed interface ContainerStyle {
    /**
     * Declared on the interface so callers can read the min-width style without matching the
     * variant.
     */
    val minWidthStyle: MinWidthStyle

    /**
     * Rectangle takes a border width and colour, while Rounded takes background and text colours.
     * Both carry topPadding.
     */
    data class RectangleContainerStyle(
        override val minWidthStyle: MinWidthStyle,
        val topPadding: Dp,
        val borderWidth: Dp,
        val borderColor: Color
    ) : ContainerStyle {
        override fun toString(): String =
            "Rectangle(minWidthStyle=$minWidthStyle, topPadding=$topPadding, " +
                "borderWidth=$borderWidth, borderColor=$borderColor)"
    }

    data class RoundedContainerStyle(
        override val minWidthStyle: MinWidthStyle,
        val topPadding: Dp,
        val backgroundColor: Color,
        val textColor: Color
    ) : ContainerStyle {
        override fun toString(): String =
            "Rounded(minWidthStyle=$minWidthStyle, topPadding=$topPadding, " +
                "backgroundColor=$backgroundColor, textColor=$textColor)"
    }
}
