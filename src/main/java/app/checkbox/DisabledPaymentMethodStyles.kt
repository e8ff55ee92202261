package app.checkbox

import androidx.compose.runtime.Composable
import app.payment.checkout.DisabledPaymentMethodStyle
import app.ui.theme2.ThemeProvider

/**
 * Muted colour for the title, label and reason; body type for the label, caption for the reason
 * (the values of ProgressStyles.createProgressStyle; its muted colour is the theme's textSecondary).
 */
@Composable
fun defaultDisabledPaymentMethodStyle(): DisabledPaymentMethodStyle = DisabledPaymentMethodStyle(
    ThemeProvider.currentColors.textSecondary,
    ThemeProvider.currentTypography.body,
    ThemeProvider.currentTypography.caption,
    ThemeProvider.currentColors.textSecondary,
    ThemeProvider.currentColors.textSecondary,
)
