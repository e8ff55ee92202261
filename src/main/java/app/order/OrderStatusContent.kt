/*
 * Builds the pieces of the order-status screen as composable functions, each of which resolves one
 * or more string resources and passes them to a single TextFieldImpl call, sometimes with colors
 * from typographyStyle(). The object holds no state. Callers supply dates, messages, click
 * callbacks and the enabled and loading flags, and these go straight through to TextFieldImpl. The
 * button variants differ only in resource ids, test tags and color choices, so a change to
 * TextFieldImpl's parameters affects every function here. Because stringResource is composable,
 * each function must be called during composition.
 */
package app.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.textfield.TextFieldImpl
import app.ui.theme2.typographyStyle

object OrderStatusContent {
    @Composable
    fun showBanner() {
        TextFieldImpl(
            label = stringResource(ResourceIds.my_orders_label),
        )
    }

    @Composable
    fun showBannerWithSubtitle() {
        TextFieldImpl(
            label = stringResource(ResourceIds.my_orders_label),
            supportingText = stringResource(ResourceIds.order_status_inactive),
        )
    }

    @Composable
    fun showBannerWithNote() {
        TextFieldImpl(
            label = stringResource(ResourceIds.my_orders_label),
            supportingText = stringResource(ResourceIds.return_details_note),
        )
    }

    @Composable
    fun showLabelWithNote() {
        TextFieldImpl(
            label = stringResource(ResourceIds.past_order_details_label),
            supportingText = stringResource(ResourceIds.order_details_subtitle),
        )
    }

    @Composable
    fun showDateLabel(date: String) {
        TextFieldImpl(
            label = stringResource(ResourceIds.order_date_label, date),
            containerColor = typographyStyle().labelSmall(),
            contentColor = typographyStyle().titleLarge(),
        )
    }

    @Composable
    fun showLabelWithHint() {
        TextFieldImpl(
            label = stringResource(ResourceIds.past_order_details_label),
            supportingText = stringResource(ResourceIds.past_order_details_subtitle),
        )
    }

    @Composable
    fun showFinishPaymentButton(onButtonClick: () -> Unit, isButtonEnabled: Boolean, isLoading: Boolean) {
        TextFieldImpl(
            label = stringResource(ResourceIds.finish_payment_label),
            labelTestTag = "finishPaymentLabel",
            supportingText = stringResource(ResourceIds.finish_payment_supporting_text),
            buttonText = stringResource(ResourceIds.finish_payment_button),
            buttonTestTag = "finishPaymentButton",
            enabled = isButtonEnabled,
            isLoading = isLoading,
            onButtonClick = onButtonClick,
            containerColor = typographyStyle().labelSmall(),
            contentColor = typographyStyle().titleLarge(),
            buttonContainerColor = typographyStyle().primaryContainer(),
            buttonBorderColor = typographyStyle().primaryContainer(),
            buttonContentColor = typographyStyle().onPrimaryContainer(),
        )
    }

    @Composable
    fun showOrderStatus() {
        TextFieldImpl(
            label = stringResource(ResourceIds.order_status_label),
            containerColor = typographyStyle().labelSmall(),
            contentColor = typographyStyle().titleLarge(),
        )
    }

    @Composable
    fun showOrderStatusWithNote() {
        TextFieldImpl(
            label = stringResource(ResourceIds.order_status_label),
            supportingText = stringResource(ResourceIds.order_status_pending),
            containerColor = typographyStyle().labelSmall(),
            contentColor = typographyStyle().titleLarge(),
        )
    }

    @Composable
    fun showOrderAgainButton(onButtonClick: () -> Unit, isButtonEnabled: Boolean, isLoading: Boolean) {
        TextFieldImpl(
            label = stringResource(ResourceIds.order_status_label),
            labelTestTag = "orderAgainTitleLabel",
            supportingText = stringResource(ResourceIds.order_details_past_supporting_text),
            buttonText = stringResource(ResourceIds.order_again_button),
            buttonTestTag = "orderAgainButton",
            enabled = isButtonEnabled,
            isLoading = isLoading,
            onButtonClick = onButtonClick,
            containerColor = typographyStyle().labelSmall(),
            contentColor = typographyStyle().titleLarge(),
            buttonContentColor = typographyStyle().onOutline(),
            buttonBorderColor = typographyStyle().outline(),
        )
    }

    @Composable
    fun showDateNote(date: String) {
        TextFieldImpl(
            label = stringResource(ResourceIds.date_note_format, date),
            containerColor = typographyStyle().bodyMedium(),
            contentColor = typographyStyle().labelMedium(),
        )
    }

    @Composable
    fun showHeading() {
        TextFieldImpl(
            label = stringResource(ResourceIds.label_your_order),
        )
    }

    @Composable
    fun showSubheading() {
        TextFieldImpl(
            label = stringResource(ResourceIds.order_status_heading),
        )
    }

    @Composable
    fun showFormattedMessage(message: String?) {
        TextFieldImpl(
            label = stringResource(ResourceIds.order_status_forward_slash),
            supportingText = message?.let { stringResource(ResourceIds.order_status_subtitle, it) },
        )
    }

    @Composable
    fun showNoteText() {
        TextFieldImpl(
            label = stringResource(ResourceIds.label_payment),
            supportingText = stringResource(ResourceIds.order_status_pay_with_note),
        )
    }

    @Composable
    fun showStatusTitle() {
        TextFieldImpl(
            label = stringResource(ResourceIds.label_summary),
            supportingText = stringResource(ResourceIds.order_status_note),
        )
    }

    @Composable
    fun showSupportingText() {
        TextFieldImpl(
            supportingText = stringResource(ResourceIds.order_status_pay_by),
            supportingStyle = TextFieldDefaultsImpl.impl().defaultSupportingStyle(),
            containerColor = TextFieldDefaultsImpl.impl().defaultSupportingColor(),
        )
    }

    @Composable
    fun showComplaintButton(onButtonClick: () -> Unit, isButtonEnabled: Boolean, isLoading: Boolean) {
        TextFieldImpl(
            label = stringResource(ResourceIds.label_previous_orders),
            labelTestTag = "complaintTitleLabel",
            singleLineLabel = true,
            buttonText = stringResource(ResourceIds.order_status_button_label),
            buttonTestTag = "complaintButton",
            enabled = isButtonEnabled,
            isLoading = isLoading,
            onButtonClick = onButtonClick,
            containerColor = typographyStyle().labelLarge(),
        )
    }

    @Composable
    fun showReturnButton(onButtonClick: () -> Unit, isButtonEnabled: Boolean, isLoading: Boolean) {
        TextFieldImpl(
            label = stringResource(ResourceIds.label_return_order),
            labelTestTag = "returnTitleLabel",
            singleLineLabel = true,
            buttonText = stringResource(ResourceIds.order_status_return_button),
            buttonTestTag = "returnButton",
            enabled = isButtonEnabled,
            isLoading = isLoading,
            onButtonClick = onButtonClick,
            icon = ColorConstants.ICON_ARROW_BACK,
            note = stringResource(ResourceIds.order_status_going_back_to_shop),
            noteColor = typographyStyle().bodySmall(),
            noteTestTag = "returnDescriptionLabel",
            containerColor = typographyStyle().labelLarge(),
        )
    }
}
