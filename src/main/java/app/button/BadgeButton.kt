package app.button

import Z1.L_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import E1.o0_2
import m2.h_2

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
    containerColor: o0_2,
    contentColor: o0_2,
    disabledColor: o0_2 = contentColor,
    buttonLoader: @Composable () -> Unit,
    loaderSize: h_2,
    subtitle: String? = null,
    badgeText: String? = null,
    iconSize: h_2 = h_2(12f),
    paddingValue: h_2 = h_2(16f),
    autoFocus: Boolean = false,
) {
    // The caller's modifier comes first, so any size it sets constrains the full width and 56
    // height added after it. disabledColor defaults to contentColor, so disabled content keeps the
    // same color unless one is passed.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(height = h_2(56f)),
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
