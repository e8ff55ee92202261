/*
 * Shows the chosen method's title and, below it, the input section that the selected teaser
 * drives. Three paths lead out: a title tap calls onClick, data entered in the section goes to
 * onChangePaymentData, and the three hint links call the navigation lambdas of
 * destinationCallbacks. The section's style and texts are built here from the theme and string
 * resources on each composition.
 */
package app.payment.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment.model.PaymentDataReceived
import app.resources2.R
import app.title.PaymentInputSection
import app.title.PaymentInputSectionStyle
import app.title.PaymentInputTranslations
import app.ui.theme2.ThemeProvider
import com.prirovan.app.domain.payment.PaymentMethod

/**
 * The chosen payment method (a tap on it chooses again) and, while [isOpen], its [PaymentInputSection]: the data it
 * needs from the buyer (a BLIK code, PayPal's save-data choice), handed on as it changes, and links to the methods'
 * info sheets ([destinationCallbacks]).
 */
@Composable
fun PaymentMethodSection(
    activePaymentMethods: PaymentMethod,
    onClick: () -> Unit,
    onChangePaymentData: (PaymentDataReceived) -> Unit,
    destinationCallbacks: PaymentInfoNavigationActions,
    isOpen: Boolean = true,
) {
    // The 16 dp horizontal inset applies to both the title and the input section.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // Only the title's own bounds take the tap, not the whole column.
        Text(
            text = activePaymentMethods.title,
            style = ThemeProvider.typography.body,
            modifier = Modifier.clickable(onClick = onClick),
        )
        // isOpen defaults to true; when false, only the title shows and the section is not
        // composed, so no data changes come from it.
        if (isOpen) {
            // Style and translations are passed by position, so their order must match the
            // constructors' parameters. Strings are wrapped in lambdas and resolved only when the
            // section calls them. The section always gets enabled set to true and no preselected
            // value.
            PaymentInputSection(
                style = PaymentInputSectionStyle(
                    ThemeProvider.colors.primary, ThemeProvider.typography.body, ThemeProvider.colors.secondary,
                    ThemeProvider.colors.primary, ThemeProvider.typography.caption, ThemeProvider.colors.primary,
                ),
                translations = PaymentInputTranslations(
                    { stringResource(R.string.blik_code) },
                    { stringResource(R.string.blik_code_incorrect) },
                    { stringResource(R.string.blik_pay_without_code) },
                    { stringResource(R.string.paypal_save_data_info) },
                    { stringResource(R.string.paypal_more_info) },
                    { stringResource(R.string.paypal_vault_payment_info) },
                ),
                selectedTeaser = activePaymentMethods.teaser,
                enabled = true,
                selectedValue = null,
                onClickBlikWithoutCodeHint = destinationCallbacks.navToBlikOneClickInfo,
                onClickPaypalCheckoutHint = destinationCallbacks.navToPaypalCheckoutInfo,
                onClickPaypalVaultHint = destinationCallbacks.navToPaypalVaultInfo,
                onChangeData = onChangePaymentData,
            )
        }
    }
}
