/*
 * Carries a single checkout style value, the top spacing for the terms, as a Dp.
 */
package app.checkout

import androidx.compose.ui.unit.Dp

data class CheckoutScreenStyle(
    val termsTopSpacing: Dp,
);
