/*
 * Maps payment input models to app UI widgets through a set of composable lambdas held in one
 * object. Each lambda reads values from its config or state object and passes them into a widget.
 * User events go back out only through callbacks on that object, such as onValueChange,
 * setChecked, onClick or onRefresh. The lambdas share no state with each other. Only
 * paymentSheetContent applies AppTheme.
 */
package app.payment.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart.coupon.labeledTextField
import app.checkbox.ColoredLoader
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.payment.blik4.FennoRelScreen
import app.status.refreshButton
import app.ui.button.LoadingButton
import app.ui.button.TextIconButton
import app.ui.button.TextLinkButton
import app.ui.button.ToggleRow
import app.ui.theme2.AppTheme
import app.ui.theme2.ThemeProvider
import payment.input.ButtonConfig
import payment.input.ConditionalContent
import payment.input.LinkConfig
import payment.input.PaymentCheckboxState
import payment.input.PaymentMethodResolution
import payment.input.PaymentTextInputState
import payment.input.RefreshAction
import payment.input.SpacingValues
import payment.input.StyledText
import payment.input.ToastConfig
import systembars.rememberSystemBarsController

internal object PaymentComposables {

    val paymentSheetContent: @Composable (ConditionalContent) -> Unit = { content ->
        AppTheme {
            // While content is not visible, the system bar colour is set to the theme background
            // on every recomposition. The colour is read inside AppTheme. The content is rendered
            // whether or not it is visible.
            if (!content.visible) {
                rememberSystemBarsController().setBarsColor(ThemeProvider.currentColors().background)
            }
            content.content()
        }
    }

    /**
     * The field shows state.data.value.value. Edits go only to state.onValueChange, so typed text
     * appears only if that callback writes it back into state.
     */
    val paymentTextField: @Composable (PaymentTextInputState) -> Unit = { state ->
        labeledTextField(
            text = state.data.value.value,
            onValueChange = { newValue ->
                state.onValueChange(newValue)
            },
            label = state.label,
            modifier = Modifier.fillMaxWidth(),
            placeholder = state.hint,
            isError = state.data.isError.value,
            enabled = state.data.enabled.value,
            errorMessage = state.errorMessage,
            visualTransformation = state.visualTransformation,
            keyboardOptions = state.keyboardOptions,
            keyboardActions = state.keyboardActions,
        )
    }

    val paymentInfoItem: @Composable (ToastConfig) -> Unit = { config ->
        TextIconButton(
            text = config.text,
            onClick = config.onClick,
            icon = config.iconResId,
        )
    }

    /**
     * end becomes a vertical gap and start a horizontal one, and any value of 0.dp or less is
     * skipped. For example, end = 8.dp and start = 4.dp emit a height spacer of 8 followed by a
     * width spacer of 4.
     */
    val paymentSpacer: @Composable (SpacingValues) -> Unit = { values ->
        if (values.end > 0.dp) {
            SpacerHeight(values.end)
        }
        if (values.start > 0.dp) {
            SpacerWidth(values.start)
        }
    }

    val paymentLabel: @Composable (StyledText) -> Unit = { text ->
        StringText(
            text = text.text,
            style = text.style,
            color = text.style.color,
        )
    }

    val paymentTitle: @Composable (ButtonConfig) -> Unit = { config ->
        LoadingButton(
            text = config.text,
            onClick = config.onClick,
            enabled = config.enabled
        )
    }

    /**
     * TextLinkButton gets no enabled flag, so the link always shows. Clicks are dropped while
     * config.enabled is false.
     */
    val paymentHint: @Composable (LinkConfig) -> Unit = { config ->
        TextLinkButton(
            text = config.text,
            onClick = { if (config.enabled) config.onClick() },
        )
    }

    val paymentProgress: @Composable () -> Unit = {
        ColoredLoader()
    }

    val paymentIcon: @Composable (RefreshAction) -> Unit = { action ->
        refreshButton(onClick = action.onRefresh)
    }

    /**
     * options, type and onResolveStatus are passed positionally in that order.
     */
    val paymentActionButton: @Composable (PaymentMethodResolution) -> Unit = { action ->
        FennoRelScreen(
            action.options,
            action.type,
            action.onResolveStatus,
        )
    }

    /**
     * The checked value is read from state.data.checked.value. Toggles are routed through
     * setChecked rather than changed locally.
     */
    val paymentToggle: @Composable (PaymentCheckboxState) -> Unit = { state ->
        ToggleRow(
            checked = state.data.checked.value,
            onCheckedChange = { checked ->
                state.setChecked(checked)
            }
        )
    }
}
