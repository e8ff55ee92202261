package feedback

import E1.o0_2

/**
 * Holds the color used for tags in the feedback form.
 */
data class FeedbackFormStyle(val tagsColor: o0_2)
