/*
 * A closed set of loader styles: light, dark, or a custom color.
 */
package app.checkbox

import androidx.compose.ui.graphics.Color

sealed interface LoaderStyle {
    data object Light : LoaderStyle
    data object Dark : LoaderStyle
    data class Custom(private val color: Color) : LoaderStyle
}
