/*
 * Holds a stored composable lambda that draws a centered header: a title over a body line. Both
 * are read from string resources when composed and are separated by an 8.dp gap.
 */
package app.payment.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringText
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider

internal object PaypalVaultInfoSheetContent {
  val content: @Composable () -> Unit = {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Both texts share one center alignment, so wrapped lines center within each text. This
      // matches the column, which centers each text block horizontally.
      val textAlign = TextAlign.Center
      StringText(
        text = stringResource(ResourceIds.paypalVaultInfoHeaderTitle),
        style = ThemeProvider.currentExtras.titleStyle,
        color = ThemeProvider.currentColors.textColor,
        textAlign = textAlign,
      )
      SpacerHeight(8.dp)
      StringText(
        text = stringResource(ResourceIds.paypalVaultInfoHeaderText),
        style = ThemeProvider.currentExtras.bodyStyle,
        color = ThemeProvider.currentColors.labelColor,
        textAlign = textAlign,
      )
    }
  }
}
