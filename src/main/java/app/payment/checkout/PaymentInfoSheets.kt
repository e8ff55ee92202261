package app.payment.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.media.StringText
import app.navigation.BlikOneClickInfoSheetDestination
import app.navigation.BraintreePaypalCheckoutInfoSheetRoute
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.theme2.ThemeProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** The PayPal checkout's info sheet: what saving the PayPal account (the vault) means. */
@Composable
fun showHeader() {
    SheetContainer { PaypalVaultInfoSheetContent.content() }
}

/** The BLIK one-click info sheet: paying with the saved BLIK token. */
@Composable
fun showEmptySpacer() {
    SheetContainer {
        StringText(
            text = stringResource(ResourceIds.blikOneClickToken),
            style = ThemeProvider.currentExtras.titleStyle,
            color = ThemeProvider.currentColors.textColor,
        )
    }
}

fun DestinationsNavigator.navToBlikOneClickInfo() {
    navigate(BlikOneClickInfoSheetDestination.buildRoute())
}

fun DestinationsNavigator.navToPaypalCheckoutInfo() {
    navigate(BraintreePaypalCheckoutInfoSheetRoute())
}
