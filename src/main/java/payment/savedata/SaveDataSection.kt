/*
 * Builds a Compose section for saving payment data by handing three state objects to the rendering
 * slots of the given PaymentUi: a styled text, a checkbox state and a link-button config. The
 * saveDataChecked flag sets the checkbox's enabled state on every composition and rebuilds the
 * link config whenever it changes, while the user's toggles go out through onChangeSaveData. The
 * text and checkbox share one row, with the link placed below them.
 */
package payment.savedata

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.colors.PaymentUi
import payment.input.PaymentCheckboxState
import payment.input.StyledText
import payment.input.ToastConfig
import payment.input.rememberPaymentCheckboxState

/**
 * Renders a section asking the user about saving their data: a row with the text and a
 * checkbox, followed by a link button.
 */
@Suppress("LongParameterList")
@Composable
fun RenderSaveDataSection(
    modifier: Modifier = Modifier,
    paymentLayout: PaymentUi,
    saveDataChecked: Boolean,
    saveDataText: String,
    saveDataTextStyle: TextStyle,
    saveDataTextColor: Color,
    onChangeSaveData: (checked: Boolean) -> Unit,
    buttonLinkText: String,
    buttonLinkColor: Color,
    buttonLinkOnClick: () -> Unit,
    buttonLinkIconRes: Int?,
) {
    // Remembered without keys, so the text, style and color are read only on first composition.
    // Later changes to these parameters are not shown.
    val paymentState: StyledText by remember {
        mutableStateOf(
            StyledText(
                saveDataText,
                saveDataTextStyle,
                TextAlign.Start,
                saveDataTextColor,
            ),
        )
    }

    val paymentCheckboxState: PaymentCheckboxState =
        rememberPaymentCheckboxState(
            checked = false,
            enabled = saveDataChecked,
            onChangeValue = onChangeSaveData,
        ).also {
            // Runs on every composition, so the enabled flag follows the current saveDataChecked
            // even though the state object itself is remembered.
            it.setEnabled(saveDataChecked)
        }

    // Keyed on saveDataChecked, so the config is rebuilt only when that flag flips (true to false
    // gives a new config holding false). Changes to the link text, icon, color or click handler
    // alone are not picked up.
    val buttonLinkState: ToastConfig by remember(saveDataChecked) {
        mutableStateOf(
            ToastConfig(
                buttonLinkText,
                buttonLinkIconRes,
                saveDataChecked,
                buttonLinkOnClick,
                buttonLinkColor,
            ),
        )
    }

    Column(modifier = modifier) {
        // SpaceBetween keeps the text at the start and the checkbox at the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weighted children are measured after unweighted ones, so the checkbox keeps its size
            // and the text wraps within the width left over.
            Box(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(end = 12.dp),
            ) {
                paymentLayout.components.text.invoke(paymentState)
            }

            paymentLayout.components.checkbox.invoke(paymentCheckboxState)
        }

        paymentLayout.components.buttonLink.invoke(buttonLinkState)
    }
}
