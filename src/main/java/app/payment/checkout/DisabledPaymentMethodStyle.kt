/*
 * Bundles the title color plus the text style and color for the unavailable label and the reason
 * text.
 */
package app.payment.checkout

import androidx.compose.ui.text.TextStyle

data class DisabledPaymentMethodStyle(
    val titleColor: androidx.compose.ui.graphics.Color,
    val unavailableLabelStyle: TextStyle,
    val reasonStyle: TextStyle,
    val unavailableLabelColor: androidx.compose.ui.graphics.Color,
    val reasonColor: androidx.compose.ui.graphics.Color,
)
