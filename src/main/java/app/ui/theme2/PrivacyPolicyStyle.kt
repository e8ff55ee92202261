/*
 * Wraps the single text colour used for the privacy policy.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

data class PrivacyPolicyStyle(
    val textColor: Color
)
