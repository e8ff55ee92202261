/*
 * Builds a sheet with the PayPal title, the terms text and two buttons. Each button passes its
 * callback straight on, with no state of its own: accept calls onAccept and cancel calls onAbort.
 */
package app.payment.checkout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.media.VerticalSpacer
import app.payment.result.ResultCallbacks
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import app.ui.theme2.ThemeProvider

/** The PayPal terms: accepting them or cancelling answers through [callbacks]. */
@Composable
internal fun PaymentResultItem(callbacks: ResultCallbacks) {
    // SheetContainer gives the sheet frame; the column inside it insets all the content by 16 dp.
    SheetContainer {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            StringText(
                text = stringResource(ResourceIds.paypal),
                style = ThemeProvider.currentTypography.title,
                color = ThemeProvider.currentColors.textPrimary,
            )
            StringText(
                text = stringResource(ResourceIds.termsAndConditions),
                style = ThemeProvider.currentTypography.body,
                color = ThemeProvider.currentColors.textPrimary,
            )
            // The 24 dp gap separates the text from the buttons; the 8 dp gap below sits between
            // the two buttons.
            VerticalSpacer(24.dp)
            // The fixed test tags identify the accept and cancel buttons.
            PrimaryButton(onClick = callbacks.onAccept, text = stringResource(ResourceIds.accept), testTag = "paypalTermsAcceptButton")
            VerticalSpacer(8.dp)
            SecondaryButton(onClick = callbacks.onAbort, text = stringResource(ResourceIds.cancel), testTag = "paypalTermsCancelButton")
        }
    }
}
