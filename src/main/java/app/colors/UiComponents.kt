/*
 * Bundles the composable slots that payment screens draw for theme, inputs, buttons, text, spacer,
 * loaders and checkbox.
 */
package app.colors

import androidx.compose.runtime.Composable

/**
 * Every slot except fullScreenLoader takes one Any argument, so the compiler does not check what
 * callers pass against what an implementation expects.
 */
class UiComponents(
    val theme: @Composable (Any) -> kotlin.Unit,
    val textInput: @Composable (Any) -> kotlin.Unit,
    val buttonLink: @Composable (Any) -> kotlin.Unit,
    val spacer: @Composable (Any) -> Unit,
    val text: @Composable (Any) -> kotlin.Unit,
    val buttonLargePrimary: @Composable (Any) -> kotlin.Unit,
    val buttonLargeSecondary: @Composable (Any) -> kotlin.Unit,
    val fullScreenLoader: @Composable () -> kotlin.Unit,
    val fullScreenRefresh: @Composable (Any) -> kotlin.Unit,
    val fullScreenPaymentWait: @Composable (Any) -> kotlin.Unit,
    val checkbox: @Composable (Any) -> kotlin.Unit,
)
