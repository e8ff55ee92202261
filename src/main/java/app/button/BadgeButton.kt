/*
 * Wraps the shared Button composable in a fixed-size variant. The caller's modifier is extended
 * rather than replaced, iconResId is passed on as the start icon, and every other argument goes
 * through unchanged. disabledColor defaults to contentColor, so the disabled look keeps the
 * content color unless a caller sets one.
 */
package app.button

import Z1.L_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A full-width, 56dp tall loader button.
 */
@Composable
fun LoaderButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: CharSequence,
    textStyle: L_2,
    enabled: Boolean,
    loading: Boolean,
    iconResId: Int?,
    containerColor: Color,
    contentColor: Color,
    disabledColor: Color = contentColor,
    buttonLoader: @Composable () -> Unit,
    loaderSize: Dp,
    subtitle: String? = null,
    badgeText: String? = null,
    iconSize: Dp = Dp(12f),
    paddingValue: Dp = Dp(16f),
    autoFocus: Boolean = false,
) {
    // fillMaxWidth and the 56dp height are appended after the caller's modifier, so any modifiers
    // passed in stay in the chain ahead of them.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(height = Dp(56f)),
        onClick = onClick,
        text = text,
        textStyle = textStyle,
        enabled = enabled,
        loading = loading,
        buttonLoader = buttonLoader,
        startIconResId = iconResId,
        containerColor = containerColor,
        contentColor = contentColor,
        disabledColor = disabledColor,
        loaderSize = loaderSize,
        subtitle = subtitle,
        badgeText = badgeText,
        iconSize = iconSize,
        paddingValue = paddingValue,
        autoFocus = autoFocus
    )
}
