/*
 * Wraps the single colour used for the newsletter sheet's body text.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

data class NewsletterSheetStyle(
    val bodyTextColor: Color
)
