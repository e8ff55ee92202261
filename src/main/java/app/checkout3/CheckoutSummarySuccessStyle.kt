package app.checkout3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.theme2.ThemeProvider

/**
 * bodyTextStyle is copied with textColor and centred; annotationTagColor tints the link.
 */
data class CheckoutSummarySuccessStyle(
    val textColor: Color,
    val annotationTagColor: Color,
    val bodyTextStyle: TextStyle,
)

/**
 * The Kotlin form of checkout/ThemeProvider.createTheme: read from the current theme on every call.
 */
@Composable
fun defaultCheckoutSummarySuccessStyle(): CheckoutSummarySuccessStyle = CheckoutSummarySuccessStyle(
    textColor = ThemeProvider.colors.textPrimary,
    annotationTagColor = ThemeProvider.colors.primary,
    bodyTextStyle = ThemeProvider.typography.body,
)
