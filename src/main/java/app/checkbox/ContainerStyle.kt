/*
 * Defines container styles that all carry a minimum-width rule. The two variants are a bordered
 * rectangle and a filled rounded shape with its own text colour, and both also carry a top
 * padding. createSearchBarStyle builds the rounded variant from ThemeProvider's current colours,
 * so it can only be called from a composable.
 */
package app.checkbox

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

sealed interface ContainerStyle {
    /**
     * Each variant must supply this, while their other fields differ.
     */
    val minWidthStyle: MinWidthStyle

    /**
     * Styled by a border width and colour, with no background colour.
     */
    data class RectangleContainerStyle(
        override val minWidthStyle: MinWidthStyle,
        val topPadding: Dp,
        val borderWidth: Dp,
        val borderColor: Color
    ) : ContainerStyle {
        /**
         * Prints under the short name Rectangle.
         */
        override fun toString(): String =
            "Rectangle(minWidthStyle=$minWidthStyle, topPadding=$topPadding, " +
                "borderWidth=$borderWidth, borderColor=$borderColor)"
    }

    /**
     * Styled by a filled background and a text colour, with no border.
     */
    data class RoundedContainerStyle(
        override val minWidthStyle: MinWidthStyle,
        val topPadding: Dp,
        val backgroundColor: Color,
        val textColor: Color
    ) : ContainerStyle {
        /**
         * Prints under the short name Rounded.
         */
        override fun toString(): String =
            "Rounded(minWidthStyle=$minWidthStyle, topPadding=$topPadding, " +
                "backgroundColor=$backgroundColor, textColor=$textColor)"
    }
}

/** The counter badge's style: a rounded container in the theme's container colours, 16/24/28dp wide for 1/2/more characters. */
@Composable
fun createSearchBarStyle(): ContainerStyle.RoundedContainerStyle = ContainerStyle.RoundedContainerStyle(
    MinWidthStyle.DynamicMinWidthStyle(16.dp, 24.dp, 28.dp),
    10.dp,
    ThemeProvider.currentColors.container,
    ThemeProvider.currentColors.onContainer,
)
