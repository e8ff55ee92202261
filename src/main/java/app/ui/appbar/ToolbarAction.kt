/*
 * Describes what a toolbar action slot can hold as a closed set of cases, so callers can match
 * them exhaustively with when. The cases are a single icon, an icon with text and an optional
 * badge, two icon-and-label buttons, arbitrary composable content, or nothing.
 */
package app.ui.appbar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.button.BadgeContent

sealed class ToolbarAction {
    /**
     * The cases are plain classes, not data classes, so two instances with equal fields still
     * compare unequal.
     */
    class IconAction(
        @DrawableRes val iconRes: Int,
        val color: Color,
        val label: String? = null,
        val onClick: () -> Unit,
        val contentDescription: String? = null,
        val testTag: String? = null,
    ) : ToolbarAction()

    class TextAction(
        @DrawableRes  val iconRes: Int,
        val text: String,
        val onClick: () -> Unit,
        val badge: BadgeContent? = null,
        val contentDescription: String? = null,
        val testTag: String? = null,
    ) : ToolbarAction()

    /**
     * Each of the two buttons carries its own icon, text and click handler, and none of them is
     * optional.
     */
    class DualButtons(
        @DrawableRes val iconRes: Int,
        val primaryButtonText: String,
        val primaryButtonClick: () -> Unit,
        @DrawableRes val secondaryIconRes: Int,
        val secondaryButtonText: String,
        val secondaryButtonClick: () -> Unit
    ) : ToolbarAction()

    class ComposableContent(val endContent: @Composable () -> Unit) : ToolbarAction()
    object Empty : ToolbarAction()

}
