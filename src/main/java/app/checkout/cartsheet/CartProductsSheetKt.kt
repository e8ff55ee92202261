/*
 * Renders a sheet listing cart products: a heading with the total item count, an optional caption
 * for unavailable products, then a scrollable column of product rows. The destination composable
 * wraps this list in SheetContainer and builds its state from the navigation argument through
 * rememberCartProductsSheetState. The navigator extension copies the given list into an ArrayList
 * before routing, because the destination's parameter is typed as ArrayList.
 */
package app.checkout.cartsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringText
import app.navigation.CartProductsSheet as CartProductsSheetDestination
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreCartProduct
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun CartProductsSheet(
    state: CartProductsSheetState,
    onItemClick: ((CartProductsSheetItem) -> Unit)? = null,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StringText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(ResourceIds.cart_products_count, state.totalCount),
            style = ThemeProvider.currentExtras.titleStyle,
            color = ThemeProvider.currentColors.primaryText
        )

        // The caption and its 2dp gap appear only when unavailableCount is non-null, so a value of
        // zero still shows as "• 0".
        state.unavailableCount?.let { unavailableCount ->
            SpacerHeight(2.dp)
            StringText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(ResourceIds.unavailable_products) + " • " + unavailableCount,
                style = ThemeProvider.currentExtras.captionStyle,
                color = ThemeProvider.currentColors.secondaryText
            )
        }

        SpacerHeight(24.dp)

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row is followed by an 8dp spacer, including the last row.
            state.items.forEach { product ->
                drawCartProduct(
                    product = product.product,
                    status = product.status,
                    onClick = onItemClick?.let { { onItemClick(product) } }
                )
                SpacerHeight(8.dp)
            }
        }
    }
}

@Destination
@Composable
fun CartProductsSheetContent(products: ArrayList<CoreCartProduct>) {
    SheetContainer {
        // No click handler is passed here, so rows opened through this destination get null for
        // onClick.
        CartProductsSheet(
            state = rememberCartProductsSheetState(
                products = products
            )
        )
    }
}

fun DestinationsNavigator.showCartProductsSheet(products: List<CoreCartProduct>) {
    navigate(
        CartProductsSheetDestination.createRoute(
            products = ArrayList(products)
        )
    )
}
