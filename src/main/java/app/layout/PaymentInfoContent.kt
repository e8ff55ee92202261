/*
 * Renders a payment-info block as a vertical column of three slots that the given PaymentUi
 * supplies: two text slots and one button-link slot. Each slot's data object is created inside
 * remember, keyed on its own inputs, so it is rebuilt only when one of those inputs changes. The
 * button's click handler captures accountEmailText and forwards it to buttonLinkOnClick.
 */
package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.colors.PaymentUi
import payment.input.StyledText
import payment.input.ToastConfig

/**
 * Both texts are always left-aligned with TextAlign.Start, whatever styles the caller passes.
 */
@Composable
fun PaymentInfo(
    modifier: Modifier = Modifier,
    paymentLayout: PaymentUi,
    dismissible: Boolean,
    paymentInfoText: String,
    paymentInfoTextStyle: TextStyle,
    paymentInfoTextColor: Color,
    accountEmailText: String,
    accountEmailTextStyle: TextStyle,
    accountEmailTextColor: Color,
    buttonLinkText: String,
    buttonLinkColor: Color,
    buttonLinkOnClick: (String) -> Unit,
    buttonLinkIconResId: Int?,
) {
    // Rebuilt whenever paymentInfoText, its style or color changes.
    val paymentInfoState = remember(paymentInfoText, paymentInfoTextStyle, paymentInfoTextColor) {
        // Nothing here writes to this state after it is created, so the shown value changes only
        // when a remember key changes and a new state replaces it.
        mutableStateOf(
            StyledText(
                paymentInfoText,
                paymentInfoTextStyle,
                TextAlign.Start,
                paymentInfoTextColor,
            )
        )
    }
    // Same rule: rebuilt whenever accountEmailText, its style or color changes.
    val accountEmailState = remember(accountEmailText, accountEmailTextStyle, accountEmailTextColor) {
        mutableStateOf(
            StyledText(
                accountEmailText,
                accountEmailTextStyle,
                TextAlign.Start,
                accountEmailTextColor,
            )
        )
    }
    // Rebuilt whenever any of its inputs changes.
    val buttonLinkState = remember(buttonLinkText, buttonLinkIconResId, dismissible, accountEmailText, buttonLinkOnClick, buttonLinkColor) {
        // accountEmailText is a key because the click lambda captures it; without it, clicks would
        // keep sending an outdated email after the email changed.
        mutableStateOf(
            ToastConfig(
                buttonLinkText,
                buttonLinkIconResId,
                dismissible,
                {
                    // The click sends the account email, not the button text: with
                    // accountEmailText "a" and buttonLinkText "b", a click calls
                    // buttonLinkOnClick("a").
                    buttonLinkOnClick.invoke(accountEmailText)
                },
                buttonLinkColor,
            )
        )
    }
    // Children stack top to bottom in call order, and the caller's modifier applies only to the
    // Column.
    Column(
        modifier = modifier,
    ) {
        // Display payment info.
        paymentLayout.components.text.invoke(
            paymentInfoState.value,
        )
        // Display account email info.
        paymentLayout.components.text.invoke(
            accountEmailState.value,
        )
        // Display button link action
        paymentLayout.components.buttonLink.invoke(
            buttonLinkState.value,
        )
    }
}
