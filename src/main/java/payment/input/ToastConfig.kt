/*
 * Toast settings with no defaults; only iconResId may be null.
 */
package payment.input

import androidx.compose.ui.graphics.Color

class ToastConfig(
    val text: String,
    val iconResId: Int?,
    val dismissible: Boolean,
    val onClick: () -> Unit,
    val color: Color
)
