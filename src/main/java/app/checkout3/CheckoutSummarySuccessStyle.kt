package app.checkout3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * bodyTextStyle is copied with textColor and centred; annotationTagColor tints the link.
 */
data class CheckoutSummarySuccessStyle(
    val textColor: Color,
    val annotationTagColor: Color,
    val bodyTextStyle: TextStyle,
)
