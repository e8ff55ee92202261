package app.payment.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import app.cart.coupon.labeledTextField
import app.payment.braintree.VaultRequest
import app.payment.model.PaymentDataReceived
import app.resources2.R
import app.ui.theme2.ThemeProvider
import blik.BlikTeaser
import com.prirovan.app.domain.payment.PaymentMethod
import payu.blik.teaser.PblTeaser

/**
 * The chosen payment method (a tap on it chooses again) and, while [isOpen], the data it needs from
 * the buyer: for BLIK (and BLIK one-click's code option) the code from the banking app, handed on as it is typed; for a saved PayPal
 * account its e-mail, a tap on which opens the account's info sheet ([destinationCallbacks]).
 */
@Composable
fun PaymentMethodSection(
    activePaymentMethods: PaymentMethod,
    onClick: () -> Unit,
    onChangePaymentData: (PaymentDataReceived) -> Unit,
    destinationCallbacks: PaymentInfoNavigationActions,
    isOpen: Boolean = true,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = activePaymentMethods.title,
            style = ThemeProvider.typography.body,
            modifier = Modifier.clickable(onClick = onClick),
        )
        if (isOpen && (activePaymentMethods.teaser is PblTeaser || activePaymentMethods.teaser is BlikTeaser)) {
            var code by rememberSaveable { mutableStateOf("") }
            labeledTextField(
                text = code,
                onValueChange = { code = it; onChangePaymentData(PaymentDataReceived(blikCode = it)) },
                label = stringResource(R.string.blik_code),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                maxLength = 6,
                testTag = "blikCodeInput",
            )
        }
        val teaser = activePaymentMethods.teaser
        if (isOpen && teaser is VaultRequest) {
            Text(
                text = teaser.email,
                style = ThemeProvider.typography.body,
                modifier = Modifier.clickable { destinationCallbacks.navToPaypalVaultInfo(teaser.email) }.testTag("paypalVaultInfoHint"),
            )
        }
    }
}
