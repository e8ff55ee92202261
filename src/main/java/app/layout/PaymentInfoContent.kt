package app.layout

import Z1.L_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import app.colors.PaymentUi
import k2.j_2
import payment.input.StyledText
import payment.input.ToastConfig

@Composable
fun PaymentInfo(
    modifier: Modifier = Modifier,
    paymentLayout: PaymentUi,
    dismissible: Boolean,
    paymentInfoText: String,
    paymentInfoTextStyle: L_2,
    paymentInfoDurationMillis: Long,
    accountEmailText: String,
    accountEmailTextStyle: L_2,
    accountEmailDurationMillis: Long,
    buttonLinkText: String,
    buttonLinkDuration: Long,
    buttonLinkOnClick: (String) -> Unit,
    buttonLinkIconResId: Int?,
) {
    // Built once per composition entry with no keys, so later changes to paymentInfoText, its
    // style or duration are not picked up here.
    val paymentInfoState = remember {
        mutableStateOf(
            StyledText(
                paymentInfoText,
                paymentInfoTextStyle,
                j_2.b.f(),
                paymentInfoDurationMillis,
            )
        )
    }
    // Same rule: accountEmailText, its style and duration are fixed at first composition.
    val accountEmailState = remember {
        mutableStateOf(
            StyledText(
                accountEmailText,
                accountEmailTextStyle,
                j_2.b.f(),
                accountEmailDurationMillis,
            )
        )
    }
    // Rebuilt whenever the dismissible flag changes.
    val buttonLinkState = remember(dismissible) {
        mutableStateOf(
            ToastConfig(
                buttonLinkText,
                buttonLinkIconResId,
                dismissible,
                {
                    // The click hands over the account email, not the button text. This lambda
                    // captures accountEmailText and buttonLinkOnClick as they were when the config
                    // was last rebuilt.
                    buttonLinkOnClick.invoke(accountEmailText)
                },
                buttonLinkDuration,
            )
        )
    }
    // Children stack top to bottom: payment info, account email, then the button link.
    Column(
        modifier = modifier,
    ) {
        // Display payment info.
        paymentLayout.components.textContent.invoke(
            paymentInfoState.value,
        )
        // Display account email info.
        paymentLayout.components.textContent.invoke(
            accountEmailState.value,
        )
        // Display button link action
        paymentLayout.components.buttonLinkContent.invoke(
            buttonLinkState.value,
        )
    }
}
