/*
 * Shows order items in a bottom sheet and opens that sheet through navigation.
 * showCartProductsSheet copies the items into a new ArrayList and navigates to the route built
 * from it. CartProductsSheetContent draws a fixed title above a scrolling column holding a
 * description and one clickable row per item.
 */
package app.ui.order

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
import app.checkout.cartsheet.drawCartProduct
import app.media.SpacerHeight
import app.media.StringText
import app.order.OrderDetailsScreens
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.navigation.OrderShortenedSheetDestination
import app.ui.theme2.ThemeProvider
import com.prirovan.app.presentation.checkout.gallery.CartProductsSheetItemStatus
import com.prirovan.core.data.CoreOrderDetailsItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun CartProductsSheetContent(
    destinationsNavigator: DestinationsNavigator,
    items: ArrayList<CoreOrderDetailsItem>
) {
    // The sheet adds no padding, so the item rows span the full width. The title and description add
    // their own 16dp side padding instead.
    SheetContainer {
        StringText(
            text = stringResource(id = ResourceIds.cartProductsSheetTitle),
            style = ThemeProvider.currentExtras.textStyle,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ThemeProvider.currentColors.textColor
        )
        SpacerHeight(height = 16.dp)
        // Only this column scrolls, so the title and the 16dp spacer above it stay in place while
        // the list moves.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StringText(
                text = stringResource(id = ResourceIds.cartProductsSheetDescription),
                style = ThemeProvider.currentExtras.bodyStyle,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ThemeProvider.currentColors.secondaryTextColor
            )
            SpacerHeight(height = 24.dp)
            // Every row gets the AVAILABLE status whatever the item holds; an empty list leaves
            // only the description and spacers.
            items.forEach { item ->
                drawCartProduct(
                    product = item.product,
                    status = CartProductsSheetItemStatus.AVAILABLE,
                    onClick = { OrderDetailsScreens.navigateToOrderItem(destinationsNavigator, item) })
                // The 8dp gap also follows the last row, so the list ends with 8dp plus the 24dp
                // spacer below.
                SpacerHeight(height = 8.dp)
            }
            SpacerHeight(height = 24.dp)
        }
    }
}

fun DestinationsNavigator.showCartProductsSheet(items: List<CoreOrderDetailsItem>) {
    // ArrayList(items) builds a new list, so later adds or removals on the caller's list do not
    // change what the route gets.
    navigate(OrderShortenedSheetDestination.createRoute(ArrayList(items)))
}
