/*
 * Immutable value holding one placeholder color, compared by value.
 */
package app.presentation.utils

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class PlaceholderStyle(val color: Color)
