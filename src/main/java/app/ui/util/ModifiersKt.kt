/*
 * Compose modifier helpers for content descriptions, a fading scrollbar drawn over a lazy grid,
 * clicks with an optional ripple, a flat placeholder overlay and optional test tags. The scrollbar
 * reads the grid's layout info on each draw and pairs it with an animated alpha. The parameterless
 * clickable delegates to clickableWithIndication.
 */
package app.ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.withContentDescription(description: String?): Modifier {
    return semantics(mergeDescendants = false) {
        applyContentDescription(description, this)
    }
}

/**
 * A null description is stored as an empty string, so the property is always set rather than left
 * absent.
 */
private fun applyContentDescription(description: String?, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = description ?: ""
}

fun Modifier.lazyGridVerticalScrollbar(
    state: LazyGridState,
    columns: Int = 2,
    thickness: Dp = 4.dp,
    color: Color = Color.Gray,
) = composed {
    // The scrollbar fades in over 150 ms when scrolling starts and fades out over 500 ms after it
    // stops, and the draw block keeps drawing while alpha is above zero.
    val alpha by animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 1f else 0f,
        animationSpec = tween(durationMillis = if (state.isScrollInProgress) 150 else 500),
        label = "LazyGridVerticalScrollbarAlphaAnimation"
    )

    drawWithContent {
        drawContent()

        // Taken from the first visible item. When nothing is visible this is null, and drawing is
        // skipped.
        val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
        val needDrawScrollbar = state.isScrollInProgress || alpha > 0f

        // A non-null first index means at least one item exists, so totalItemsCount is at least
        // one and the division below is never by zero.
        if (needDrawScrollbar && firstVisibleElementIndex != null) {
            // Each item gets an equal slice of the viewport height: a 1000 px viewport with 50
            // items gives 20 px slices, and first visible index 10 puts the thumb top at 200 px.
            val elementHeight = this.size.height / state.layoutInfo.totalItemsCount
            val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
            // The row count is rounded up: 7 items in 2 columns give 3 + 1 = 4 rows.
            val rows = state.layoutInfo.totalItemsCount / columns + (if (state.layoutInfo.totalItemsCount % columns != 0) 1 else 0)
            // Thumb height scales with the visible share of the full content height (row height times row count)
            val scrollbarHeight = this.size.height * this.size.height / (state.layoutInfo.visibleItemsInfo.first().size.height * rows)

            // The thumb sits against the right edge and is thickness pixels wide.
            drawRect(
                color = color,
                topLeft = Offset(this.size.width - thickness.toPx(), scrollbarOffsetY),
                size = Size(thickness.toPx(), scrollbarHeight),
                alpha = alpha
            )
        }
    }
}

fun Modifier.clickableWithIndication(
    onClick: () -> Unit,
    enabled: Boolean = true,
    showIndication: Boolean = true,
    bounded: Boolean = true,
    color: Color = Color.Unspecified,
) = composed {
    // The remembered interaction source stays the same across recompositions.
    val mutableInteractionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = mutableInteractionSource,
        indication = if (showIndication) ripple(bounded = bounded, color = color) else null,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * The click handler does nothing and shows no ripple.
 */
fun Modifier.clickable() = clickableWithIndication(showIndication = false, onClick = {})

fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    highlightColor: Color,
    shape: Shape
) = composed {
    // The base color is applied at 60% opacity.
    // The placeholder library is not on the class path: while visible, the shape is drawn in the
    // base color over the content (highlightColor is not animated).
    val baseColor = color.copy(alpha = 0.6f)
    // When visible is false, the modifier is returned unchanged and the content draws normally.
    if (visible) drawWithContent { drawOutline(shape.createOutline(size, layoutDirection, this), baseColor) } else this
}

fun Modifier.withOptionalTestTag(tag: String?): Modifier = if (tag == null) this else testTag(tag)
