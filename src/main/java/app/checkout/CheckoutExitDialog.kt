/*
 * Shows a sheet asking whether to leave order placement, with a centred title and two stacked
 * buttons. Confirm pops the back stack down to the cart destination. Cancel only navigates up one
 * step. The titleLabel, confirmButton and cancelButton test tags let UI tests find the three
 * elements.
 */
package app.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.PrimaryButton as filledButton
import app.ui.button.SecondaryButton as outlinedTextButton
import app.media.StringText as BaseText
import app.media.VerticalSpacer
import app.navigation.CartDestination
import app.resources2.R
import app.sheet.SheetContainer
import app.ui.theme2.ThemeProvider
import androidx.compose.ui.platform.testTag
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ExitDialog(destinationsNavigator: DestinationsNavigator) {
    // Colours and text style are read from ThemeProvider, so the sheet follows whichever theme is
    // current.
    SheetContainer(
        shape = 48.dp,
        content = {
            Column(
                modifier = Modifier
                    .background(color = ThemeProvider.currentColors.background)
            ) {
                // Only the title has horizontal padding. The buttons carry no modifier beyond
                // their test tags.
                BaseText(
                    text = stringResource(R.string.rs_cart_placeOrder_exitDialog_title),
                    style = ThemeProvider.currentTypography.title,
                    modifier = Modifier.padding(horizontal = 16.dp).testTag("titleLabel"),
                    color = ThemeProvider.currentColors.textPrimary,
                    textAlign = TextAlign.Center
                )
                // The gap under the title is 24 dp and the gap between the buttons is 8 dp, which
                // sets the two actions apart from the title as one group.
                VerticalSpacer(24.dp)
                // The filled style marks confirm as the primary action. It leaves order placement
                // by removing every destination above the cart route.
                filledButton(
                    modifier = Modifier.testTag("confirmButton"),
                    onClick = { destinationsNavigator.navBackToCart() },
                    text = stringResource(R.string.rs_cart_placeOrder_exitDialog_confirm)
                )
                VerticalSpacer(8.dp)
                // Cancel goes up one destination, back to whatever lies beneath this sheet, and
                // leaves the rest of the stack as it is.
                outlinedTextButton(
                    modifier = Modifier.testTag("cancelButton"),
                    onClick = { destinationsNavigator.navigateUp() },
                    text = stringResource(R.string.rs_cart_placeOrder_exitDialog_cancel)
                )
            }
        }
    )
}

// Pops the back stack down to the cart screen, keeping the cart itself.
private fun DestinationsNavigator.navBackToCart() =
    popBackStack(CartDestination.route, inclusive = false)
