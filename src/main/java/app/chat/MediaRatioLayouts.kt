/*
 * Sets this frame layout's aspect ratio inside the given constraint layout, based on an attachment
 * ratio.
 */
package app.chat

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.chat4.ElementAttachment

fun FrameLayout.applyMediaRatio(
    mediaRatio: ElementAttachment,
    containerConstraintLayout: ConstraintLayout,
) {
    // Ratios use ConstraintLayout's "width:height" string form. For example, RatioCustom with
    // width 4 and height 3 gives "4:3".
    val ratio = when (mediaRatio) {
        ElementAttachment.RatioLandscape -> "1.91:1"
        ElementAttachment.RatioSquare -> "1:1"
        is ElementAttachment.RatioCustom -> "${mediaRatio.width}:${mediaRatio.height}"
    }
    val cs = ConstraintSet()
    // Cloning copies the container's current constraints, so applying them back changes only this
    // view's ratio.
    cs.clone(containerConstraintLayout)
    cs.setDimensionRatio(id, ratio)
    cs.applyTo(containerConstraintLayout)
}
