package app.cart.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Composable content wrapper with conditional padding and centered alignment.
 *
 * Adds top padding when a label is present to keep spacing between
 * the label and the content. Content is always centered within its container.
 *
 * @property label Optional composable label to determine if padding should be applied
 * @property topPadding Padding applied to top when label is present
 * @property content The composable content to wrap with padding
 */
class PaddedContent(
    private val label: (@Composable () -> Unit)?,
    private val topPadding: Dp,
    private val content: @Composable () -> Unit
) {
    /**
     * Renders the content wrapped in a Box with conditional top padding.
     *
     * The padding is applied only when a label is present. Content is always
     * centered within the Box using [Alignment.Center].
     */
    @Composable
    fun renderContent() {
        Box(
            modifier = if (label != null) {
                // Padding depends only on whether a label lambda was given, not on what it draws.
                // A label that renders nothing still adds topPadding.
                Modifier.padding(top = topPadding)
            } else {
                // Without a label, the content sits with no top padding.
                Modifier
            },
            contentAlignment = Alignment.Center
        ) {
            // The Box gets no size modifier here, so it wraps the content and the centering takes
            // effect only when the content is smaller than the Box.
            content()
        }
    }
}
