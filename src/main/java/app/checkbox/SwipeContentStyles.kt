/*
 * Groups the edit icon resource with the hidden-content style for each swipe case.
 */
package app.checkbox

import app.media.SwipeHiddenContentStyle

data class SwipeContentStyles(
    val editIconResId: Int,
    val defaultStyle: SwipeHiddenContentStyle,
    val removeStyle: SwipeHiddenContentStyle,
    val removeFromWishlistStyle: SwipeHiddenContentStyle,
    val notifyStyle: SwipeHiddenContentStyle
)
