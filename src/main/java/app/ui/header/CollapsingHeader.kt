/*
 * Gives a composable one ProductsNestedScrollState for a header height, kept across recompositions
 * and rebuilt only when that height or the screen density changes.
 */
package app.ui.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import designsystem.ProductsNestedScrollState

@Composable
fun rememberCollapsingHeaderState(height: Dp): ProductsNestedScrollState {
    val density = LocalDensity.current
    return remember(height, density) { ProductsNestedScrollState(height, density) }
}
