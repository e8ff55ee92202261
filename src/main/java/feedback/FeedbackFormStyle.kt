/*
 * Holds the color used for tags in the feedback form.
 */
package feedback

import androidx.compose.ui.graphics.Color

data class FeedbackFormStyle(val tagsColor: Color)
