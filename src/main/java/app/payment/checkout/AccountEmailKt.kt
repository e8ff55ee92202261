/*
 * Renders an info sheet for a PayPal vault: a title, an account label, the given account email and
 * a description, stacked from the top and aligned to the start. Side padding, the gap under the
 * title and text alignment come from a style object, and the defaults apply when the caller passes
 * none. A navigator extension opens the vault info destination and carries the email as the
 * argument of its route, so that destination can show it.
 */
package app.payment.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringResourceText
import app.media.StringText
import app.navigation.BraintreeVaultInfoDestination
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.theme2.ThemeProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun AccountEmailText(
    accountEmailText: String,
    style: BraintreePaypalVaultInfoSheetStyle = defaultBraintreePaypalVaultInfoSheetStyle(),
) {
  // The side padding wraps the whole sheet. The style's alignment is passed to each of the four
  // texts, so they line up together.
  SheetContainer(modifier = Modifier.padding(horizontal = style.paddingHorizontal)) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      StringResourceText(
          resId = ResourceIds.paypalVaultInfoTitle,
          style = ThemeProvider.currentExtras.titleStyle,
          color = ThemeProvider.currentColors.textColor,
          textAlign = style.textAlign,
      )
      SpacerHeight(style.headerBottomPadding)
      StringResourceText(
          resId = ResourceIds.paypalVaultInfoAccountLabel,
          style = ThemeProvider.currentExtras.bodyStyle,
          color = ThemeProvider.currentColors.labelColor,
          textAlign = style.textAlign,
      )
      StringText(
          text = accountEmailText,
          style = ThemeProvider.currentExtras.bodyStyle,
          color = ThemeProvider.currentColors.labelColor,
          textAlign = style.textAlign,
      )
      // The gap under the title comes from the style, but this gap before the description is
      // fixed.
      SpacerHeight(16.dp)
      StringResourceText(
          resId = ResourceIds.paypalVaultInfoDescription,
          style = ThemeProvider.currentExtras.bodyStyle,
          color = ThemeProvider.currentColors.labelColor,
          textAlign = style.textAlign,
      )
    }
  }
}

fun DestinationsNavigator.addAccountEmailText(accountEmailText: String) {
  navigate(BraintreeVaultInfoDestination.buildRoute(accountEmailText))
}
