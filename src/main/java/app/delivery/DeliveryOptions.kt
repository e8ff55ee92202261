/*
 * Renders delivery methods inside a bottom sheet. Both public composables hand their rows to the
 * private renderDeliverySection, which draws a scrollable surface-coloured column with the sheet
 * indicator, a heading and a 16 dp gap, then calls the supplied content. renderCartDeliveryMethods
 * lists a cart's methods for display only, priced in the cart's currency. renderDeliveryMethodList
 * wraps each row in a full-width clickable Box that sends the tapped method back through
 * ResultBackNavigator. In both, a blank logo string is passed to priceSection as null.
 */
package app.delivery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.appbar.BottomSheetIndicator
import app.cells.priceSection
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.resources2.R
import components.AppText as StyledText
import app.media.VerticalSpacer
import app.ui.util.withOptionalTestTag as withTestTag
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreDeliveryMethod

/**
 * Shows every delivery method of the cart in list order; the rows have no click handling, so this
 * sheet returns nothing to its caller.
 */
@Composable
fun renderCartDeliveryMethods(cart: CoreCart) {
    renderDeliverySection(sheetTitle = stringResource(R.string.delivery_options_description_label)) {
        for(dm in cart.deliveryMethods) {
            priceSection(
                title = dm.title,
                subtitle = dm.description,
                price = dm.price,
                currency = cart.currency,
                // A blank logo is treated as missing
                logo = dm.logo.takeIf { it.isNotBlank() }
            )
        }
    }
}

/**
 * The caller supplies one currency for all rows; an empty list yields just the indicator and the
 * heading.
 */
@Composable
fun renderDeliveryMethodList(deliveryMethods: ArrayList<CoreDeliveryMethod>, currency: String, resultPusher: ResultBackNavigator<CoreDeliveryMethod>) {
    renderDeliverySection(sheetTitle = stringResource(R.string.droppointlist_select_droppoint)) {
        for (deliveryMethod in deliveryMethods) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Returns the tapped method as the navigation result and leaves this
                        // destination.
                        resultPusher.navigateBack(deliveryMethod)
                    }
            ) {
                val logo = deliveryMethod.logo
                priceSection(
                    logo = logo.takeIf { it.isNotBlank() },
                    title = deliveryMethod.title,
                    subtitle = deliveryMethod.description,
                    price = deliveryMethod.price,
                    currency = currency
                )
            }
        }
    }
}

@Composable
private fun renderDeliverySection(sheetTitle: String, deliveryMethodList: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeProvider.colors.surface)
            .verticalScroll(rememberScrollState())
            .withTestTag("deliveryOptionsList"),
        horizontalAlignment = Alignment.Start,
    ) {
        BottomSheetIndicator()
        StyledText(
            sheetTitle,
            style = ThemeProvider.typography.heading,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = ThemeProvider.colors.textPrimary,
            testTag = "deliveryOptionsTitleLabel"
        )
        VerticalSpacer(16.dp)
        deliveryMethodList()
    }
}
