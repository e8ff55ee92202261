/*
 * Places the products content in a top-start column whose measured width may exceed the parent's
 * maximum width by 2dp.
 */
package app.category2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

@Composable
fun ProductsLayoutContent(
    state: ProductsScreenState,
    onEvent: (ProductsEvent) -> Unit,
) = Column(
    // Lets the content measure 2dp wider than the incoming maximum width
    modifier = Modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = constraints.maxWidth + 2.dp.roundToPx(),
            )
        )
        // Reports the child's full size; when that is wider than the incoming maxWidth, Compose
        // treats the excess as overflow and centres it, so at density 2 the 4px extra spills about
        // 2px past each side.
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    ProductsContent(state, onEvent)
}
