/*
 * Groups the two colors used for the form's policy text and its link.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

data class ContactFormStyle(
    val policyTextColor: Color,
    val policyLinkColor: Color
)
