package app.title

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.ComponentsProvider
import app.colors.PaymentUi
import app.layout.PaymentInfoContent
import app.payment.PaymentTextInputs
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentItem
import auth.result.PaypalCheckoutTeaser
import blik.BlikTeaser
import payment.savedata.SaveDataSection
import payu.blik.teaser.PblTeaser
import vault.VaultRequest

@Composable
internal fun PaymentInputSection(
    modifier: Modifier = Modifier,
    ui: PaymentUi = ComponentsProvider.rememberComponents(),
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
    // The first matching branch wins if an item matches more than one type.
    when (selectedTeaser) {
        is PblTeaser -> {
            // The PblTeaser input has no pay-without-code link and ignores selectedValue. Each
            // input change is sent with only blikCode set.
            PaymentTextInputs.PaymentTextInput(
                modifier = modifier,
                components = ui,
                editable = enabled,
                onChange = { onChangeData(PaymentDataReceived(blikCode = it)) },
                label = translations.blikCodeInputLabel(),
                errorLabel = translations.blikCodeInputIncorrect(),
                testTag = ui.testTags.blikCodeInput,
            )
        }

        is BlikTeaser -> {
            // Same code input and callback as the PblTeaser branch, plus a link that calls
            // onClickBlikWithoutCodeHint.
            PaymentTextInputs.PaymentTextInputWithLink(
                modifier = modifier,
                components = ui,
                editable = enabled,
                onChange = { onChangeData(PaymentDataReceived(blikCode = it)) },
                label = translations.blikCodeInputLabel(),
                errorLabel = translations.blikCodeInputIncorrect(),
                testTag = ui.testTags.blikCodeInput,
                linkText = translations.blikCodePayWithoutCodeHint(),
                linkColor = style.blikCodeHintColor,
                onClickLink = onClickBlikWithoutCodeHint,
                selectedValue = selectedValue,
            )
        }

        is PaypalCheckoutTeaser -> {
            // Changes here are sent with only paypalSaveToken set, never blikCode.
            SaveDataSection.renderSaveDataSection(
                modifier = modifier,
                ui = ui,
                enabled = enabled,
                text = translations.paypalSaveDataInfo(),
                textStyle = style.paypalSaveDataTextStyle,
                textColor = style.paypalSaveDataTextColor,
                onChangeValue = { onChangeData(PaymentDataReceived(paypalSaveToken = it)) },
                hintText = translations.paypalMoreInfoHint(),
                hintTextColor = style.paypalHintColor,
                onClickHint = onClickPaypalCheckoutHint,
                selectedValue = selectedValue,
            )
        }

        is VaultRequest -> {
            // The bullets come from the teaser itself and use the account email style. This branch
            // never calls onChangeData, and its hint callback receives a String.
            PaymentInfoContent.PaymentInfo(
                modifier = modifier,
                ui = ui,
                enabled = enabled,
                text = translations.paypalPaymentVaultInfo(),
                textStyle = style.paypalSaveDataTextStyle,
                textColor = style.paypalSaveDataTextColor,
                bullets = selectedTeaser.bullets,
                bulletsStyle = style.paypalAccountEmailTextStyle,
                bulletsColor = style.paypalAccountEmailTextColor,
                hintText = translations.paypalMoreInfoHint(),
                hintColor = style.paypalHintColor,
                onClickHint = onClickPaypalVaultHint,
                selectedValue = selectedValue,
            )
        }

        else -> Unit
    }
}
