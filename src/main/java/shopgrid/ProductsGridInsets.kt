package shopgrid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Space added over a product grid's first row, on top of the padding its caller asks for. */
@Immutable
class ProductsGridInsets(val top: Dp)

@Composable
fun rememberProductsGridInsets(): ProductsGridInsets = ProductsGridInsets(top = 0.dp)
