/*
 * Pairs a composable content block with a visibility flag that callers check.
 */
package payment.input

import androidx.compose.runtime.Composable

class ConditionalContent(
    val visible: Boolean,
    val content: @Composable () -> Unit
)
