/*
 * Supplies a Modifier.placeholder overload that takes only an on/off flag and a corner radius. It
 * fills in colors from the theme's placeholder style and passes everything to the shared
 * placeholder modifier.
 */
package app.presentation.utils

import android.annotation.SuppressLint
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.placeholderStyle
import app.ui.util.placeholder

@Suppress("UnusedReceiverParameter")
object PlaceholderModifiers {
    @SuppressLint("ModifierFactoryExtensionFunction")
    fun Modifier.placeholder(
        enabled: Boolean,
        cornerRadius: Dp = 4.dp,
    ): Modifier = composed {
        // The style is read inside composed, so it is resolved where the modifier is applied.
        val style = placeholderStyle()
        // Resolves to the imported app.ui.util.placeholder, not this function, since these
        // arguments don't fit this overload.
        placeholder(
            visible = enabled,
            color = style.color.copy(alpha = 0.6f),
            highlightColor = style.color,
            shape = RoundedCornerShape(cornerRadius),
        )
    }
}
