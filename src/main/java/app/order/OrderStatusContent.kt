/*
 * Supplies a set of stateless composables for an order-status screen. Each one renders a single
 * TextField from the app's UI library, filled with localized strings looked up through
 * ResourceIds. The functions share no state, and each reads its strings and style values fresh on
 * every composition. The three button variants pass the click callback, the enabled flag and the
 * loading flag straight through to TextField, so all button state stays with the caller. Test tags
 * on titles, buttons and the link give UI tests stable handles.
 */
package app.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.textfield.TextField
import app.ui.theme2.typographyStyle

object OrderStatusContent {
    @Composable
    fun showBanner() {
        // This is the minimal form, with only a title. Every other TextField argument is left at
        // its default.
        TextField(
            title = stringResource(ResourceIds.my_orders_label),
        )
    }

    @Composable
    fun showBannerWithSubtitle() {
        TextField(
            title = stringResource(ResourceIds.my_orders_label),
            description = stringResource(ResourceIds.order_status_inactive),
        )
    }

    @Composable
    fun showBannerWithNote() {
        TextField(
            title = stringResource(ResourceIds.my_orders_label),
            description = stringResource(ResourceIds.return_details_note),
        )
    }

    @Composable
    fun showLabelWithNote() {
        TextField(
            title = stringResource(ResourceIds.past_order_details_label),
            description = stringResource(ResourceIds.order_details_subtitle),
        )
    }

    /**
     * The date string is substituted unchanged as the format argument of order_date_label. It
     * isn't parsed or checked here, so the caller must pass it already formatted for display.
     */
    @Composable
    fun showDateLabel(date: String) {
        TextField(
            title = stringResource(ResourceIds.order_date_label, date),
            backgroundColor = typographyStyle().labelSmall(),
            textColor = typographyStyle().titleLarge(),
        )
    }

    /**
     * Shares its title resource with showLabelWithNote and differs from it only in the description
     * resource.
     */
    @Composable
    fun showLabelWithHint() {
        TextField(
            title = stringResource(ResourceIds.past_order_details_label),
            description = stringResource(ResourceIds.past_order_details_subtitle),
        )
    }

    /**
     * This is the only variant that sets the button background, border and content colours, all
     * from the primaryContainer pair. Enabled and loading are passed on as separate flags, so it
     * is up to the caller how the two combine.
     */
    @Composable
    fun showFinishPaymentButton(onButtonClick: () -> Unit, isButtonEnabled: Boolean, isLoading: Boolean) {
        TextField(
            title = stringResource(ResourceIds.finish_payment_label),
            titleTestTag = "finishPaymentLabel",
            description = stringResource(ResourceIds.finish_payment_supporting_text),
            buttonText = stringResource(ResourceIds.finish_payment_button),
            buttonTestTag = "finishPaymentButton",
            buttonEnabled = isButtonEnabled,
            buttonLoading = isLoading,
            onButtonClick = onButtonClick,
            backgroundColor = typographyStyle().labelSmall(),
            textColor = typographyStyle().titleLarge(),
            buttonBackgroundColor = typographyStyle().primaryContainer(),
            buttonBorderColor = typographyStyle().primaryContainer(),
            buttonContentColor = typographyStyle().onPrimaryContainer(),
        )
    }

    @Composable
    fun showOrderStatus() {
        TextField(
            title = stringResource(ResourceIds.order_status_label),
            backgroundColor = typographyStyle().labelSmall(),
            textColor = typographyStyle().titleLarge(),
        )
    }

    @Composable
    fun showOrderStatusWithNote() {
        TextField(
            title = stringResource(ResourceIds.order_status_label),
            description = stringResource(ResourceIds.order_status_pending),
            backgroundColor = typographyStyle().labelSmall(),
            textColor = typographyStyle().titleLarge(),
        )
    }

    /**
     * Reuses the order_status_label title that showOrderStatus also uses. It sets the button
     * border and content colours from the outline pair and passes no button background, so
     * TextField's default for that parameter applies.
     */
    @Composable
    fun showOrderAgainButton(onButtonClick: () -> Unit, isButtonEnabled: Boolean, isLoading: Boolean) {
        TextField(
            title = stringResource(ResourceIds.order_status_label),
            titleTestTag = "orderAgainTitleLabel",
            description = stringResource(ResourceIds.order_details_past_supporting_text),
            buttonText = stringResource(ResourceIds.order_again_button),
            buttonTestTag = "orderAgainButton",
            buttonEnabled = isButtonEnabled,
            buttonLoading = isLoading,
            onButtonClick = onButtonClick,
            backgroundColor = typographyStyle().labelSmall(),
            textColor = typographyStyle().titleLarge(),
            buttonContentColor = typographyStyle().onOutline(),
            buttonBorderColor = typographyStyle().outline(),
        )
    }

    /**
     * Follows the same pattern as showDateLabel, but with a different format resource and a
     * different pair of colours.
     */
    @Composable
    fun showDateNote(date: String) {
        TextField(
            title = stringResource(ResourceIds.date_note_format, date),
            backgroundColor = typographyStyle().bodyMedium(),
            textColor = typographyStyle().labelMedium(),
        )
    }

    @Composable
    fun showHeading() {
        TextField(
            title = stringResource(ResourceIds.label_your_order),
        )
    }

    @Composable
    fun showSubheading() {
        TextField(
            title = stringResource(ResourceIds.order_status_heading),
        )
    }

    /**
     * When message is null, the let block is skipped, description is null and
     * order_status_subtitle is never looked up. Otherwise the message text is substituted into
     * that resource as its format argument.
     */
    @Composable
    fun showFormattedMessage(message: String?) {
        TextField(
            title = stringResource(ResourceIds.order_status_forward_slash),
            description = message?.let { stringResource(ResourceIds.order_status_subtitle, it) },
        )
    }

    @Composable
    fun showNoteText() {
        TextField(
            title = stringResource(ResourceIds.label_payment),
            description = stringResource(ResourceIds.order_status_pay_with_note),
        )
    }

    @Composable
    fun showStatusTitle() {
        TextField(
            title = stringResource(ResourceIds.label_summary),
            description = stringResource(ResourceIds.order_status_note),
        )
    }

    /**
     * This is the only variant with no title. Its description style and background come from
     * TextFieldDefaultsImpl.impl() instead of typographyStyle().
     */
    @Composable
    fun showSupportingText() {
        TextField(
            description = stringResource(ResourceIds.order_status_pay_by),
            descriptionStyle = TextFieldDefaultsImpl.impl().defaultSupportingStyle(),
            backgroundColor = TextFieldDefaultsImpl.impl().defaultSupportingColor(),
        )
    }

    /**
     * Shows a title and a button but no description. Only the background colour is overridden, and
     * the button colours are left at their defaults.
     */
    @Composable
    fun showComplaintButton(onButtonClick: () -> Unit, isButtonEnabled: Boolean, isLoading: Boolean) {
        TextField(
            title = stringResource(ResourceIds.label_previous_orders),
            titleTestTag = "complaintTitleLabel",
            buttonText = stringResource(ResourceIds.order_status_button_label),
            buttonTestTag = "complaintButton",
            buttonEnabled = isButtonEnabled,
            buttonLoading = isLoading,
            onButtonClick = onButtonClick,
            backgroundColor = typographyStyle().labelLarge(),
        )
    }

    /**
     * Besides the button, it adds a link row with an icon constant, link text, a colour and its
     * own test tag. This lets tests find the link separately from the title and the button.
     */
    @Composable
    fun showReturnButton(onButtonClick: () -> Unit, isButtonEnabled: Boolean, isLoading: Boolean) {
        TextField(
            title = stringResource(ResourceIds.label_return_order),
            titleTestTag = "returnTitleLabel",
            buttonText = stringResource(ResourceIds.order_status_return_button),
            buttonTestTag = "returnButton",
            buttonEnabled = isButtonEnabled,
            buttonLoading = isLoading,
            onButtonClick = onButtonClick,
            linkIconRes = ColorConstants.ICON_ARROW_BACK,
            linkText = stringResource(ResourceIds.order_status_going_back_to_shop),
            linkColor = typographyStyle().bodySmall(),
            linkTestTag = "returnDescriptionLabel",
            backgroundColor = typographyStyle().labelLarge(),
        )
    }
}
