/*
 * Renders the payment input that matches the runtime type of the selected teaser. It shows a plain
 * BLIK code field, a BLIK code field with a pay-without-code link, a PayPal save-data toggle, or
 * PayPal vault info. All strings come from PaymentInputTranslations lambdas, and colors and text
 * styles come from PaymentInputSectionStyle. User edits flow back through onChangeData as a
 * PaymentDataReceived that sets only the field the branch owns. Any other teaser type renders
 * nothing.
 */
package app.title

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.colors.DialogFactory
import app.colors.PaymentUi
import app.layout.PaymentInfo
import app.payment.PaymentTextInput
import app.payment.PaymentTextInputWithLink
import app.payment.braintree.VaultRequest
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentItem
import auth.result.PaymentSessionInfo
import blik.BlikTeaser
import payment.savedata.RenderSaveDataSection
import payu.blik.teaser.PblTeaser

/**
 * The default ui is built from the application context, which must implement DialogFactory, and
 * remember keeps the first createUi result across recompositions. The enabled flag means something
 * different in each branch: it enables the BLIK inputs, sets the checked state of the save-data
 * toggle, and sets dismissible for the vault info. selectedValue is always forwarded as the link
 * icon resource id.
 */
@Composable
internal fun PaymentInputSection(
    modifier: Modifier = Modifier,
    // HELD OUT (ComponentsProvider waits on ErrorDialogFactory, which waits on app/colors/ComposableSingletons.kt):
    // ui: PaymentUi = ComponentsProvider.rememberComponents(),
    ui: PaymentUi = (LocalContext.current.applicationContext as DialogFactory).let { remember { it.createUi() } },
    style: PaymentInputSectionStyle,
    translations: PaymentInputTranslations,
    selectedTeaser: PaymentItem,
    enabled: Boolean,
    selectedValue: Int?,
    onClickBlikWithoutCodeHint: () -> Unit,
    onClickPaypalCheckoutHint: () -> Unit,
    onClickPaypalVaultHint: (String) -> Unit,
    onChangeData: (PaymentDataReceived) -> Unit,
) {
    // The when takes the first type check that matches, so a teaser that matched more than one
    // branch would get the earlier widget.
    when (selectedTeaser) {
        is PblTeaser -> {
            // PblTeaser gets the BLIK code field with no link and no hint, and each text change
            // emits a PaymentDataReceived that carries only blikCode.
            PaymentTextInput(
                modifier = modifier.testTag(ui.testTags.blikInput),
                paymentLayout = ui,
                isEnabled = enabled,
                textInputOnValueChange = { onChangeData(PaymentDataReceived(blikCode = it)) },
                textInputLabel = translations.blikCodeInputLabel(),
                textInputErrorMessage = translations.blikCodeInputIncorrect(),
                hint = null,
            )
        }

        is BlikTeaser -> {
            // BlikTeaser uses the same input, testTag and blikCode callback as PblTeaser. It adds
            // a link that calls onClickBlikWithoutCodeHint.
            PaymentTextInputWithLink(
                modifier = modifier.testTag(ui.testTags.blikInput),
                paymentLayout = ui,
                isEnabled = enabled,
                textInputOnValueChange = { onChangeData(PaymentDataReceived(blikCode = it)) },
                textInputLabel = translations.blikCodeInputLabel(),
                textInputErrorMessage = translations.blikCodeInputIncorrect(),
                hint = null,
                buttonLinkText = translations.blikCodePayWithoutCodeHint(),
                buttonLinkColor = style.blikCodeHintColor,
                buttonLinkOnClick = onClickBlikWithoutCodeHint,
                buttonLinkIconResId = selectedValue,
            )
        }

        is PaymentSessionInfo -> {
            // Each toggle change emits the new value as paypalSaveToken. The link text is shared
            // with the vault branch, but clicking it calls onClickPaypalCheckoutHint.
            RenderSaveDataSection(
                modifier = modifier,
                paymentLayout = ui,
                saveDataChecked = enabled,
                saveDataText = translations.paypalSaveDataInfo(),
                saveDataTextStyle = style.paypalSaveDataTextStyle,
                saveDataTextColor = style.paypalSaveDataTextColor,
                onChangeSaveData = { onChangeData(PaymentDataReceived(paypalSaveToken = it)) },
                buttonLinkText = translations.paypalMoreInfoHint(),
                buttonLinkColor = style.paypalHintColor,
                buttonLinkOnClick = onClickPaypalCheckoutHint,
                buttonLinkIconRes = selectedValue,
            )
        }

        is VaultRequest -> {
            // The account's email comes from the teaser itself and uses the account email style. This
            // branch never calls onChangeData, and its hint callback receives a String.
            PaymentInfo(
                modifier = modifier,
                paymentLayout = ui,
                dismissible = enabled,
                paymentInfoText = translations.paypalPaymentVaultInfo(),
                paymentInfoTextStyle = style.paypalSaveDataTextStyle,
                paymentInfoTextColor = style.paypalSaveDataTextColor,
                accountEmailText = selectedTeaser.email,
                accountEmailTextStyle = style.paypalAccountEmailTextStyle,
                accountEmailTextColor = style.paypalAccountEmailTextColor,
                buttonLinkText = translations.paypalMoreInfoHint(),
                buttonLinkColor = style.paypalHintColor,
                buttonLinkOnClick = onClickPaypalVaultHint,
                buttonLinkIconResId = selectedValue,
            )
        }

        else -> Unit
    }
}
