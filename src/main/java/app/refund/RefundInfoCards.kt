/*
 * Renders the refund method of an order return as an info card. RefundDetailsSection picks a
 * section by the ReturnMethodDetails type, and every section funnels into InfoCard, which fills
 * OrderInfoCell with fixed colors, a link label and test tags. Only the Transfer section forwards
 * showEditButton and the edit callback. The Store and PaymentMethod sections always hide the edit
 * button and pass a no-op. Transfer details show the account formatted with formatIban, plus the
 * owner on a second line.
 */
package app.refund

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cells.OrderInfoCell
import app.core.formatIban
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.state.ReturnMethodDetails

/**
 * The key argument becomes the cell's editButtonKey; of the style, only linkButtonTopPadding is
 * used, as the link button's padding.
 */
@Composable
@Suppress("LongParameterList")
private fun InfoCard(
    infoLabel: String,
    infoDetails: String,
    logoUrl: String,
    key: String?,
    showLinkButton: Boolean,
    showEditButton: Boolean,
    onLinkButtonClick: () -> Unit,
    onEditButtonClick: () -> Unit,
    style: RmaRefundBaseInfoCellStyle = defaultRefundBaseInfoCellStyle()
) {

    OrderInfoCell(
        infoLabel = infoLabel,
        infoDetails = infoDetails,
        logoUrl = logoUrl,
        backgroundColorResId = ColorConstants.infoCellBackground,
        showLinkButton = showLinkButton,
        linkButtonText = stringResource(ResourceIds.linkButtonLabel),
        linkButtonTextColor = ColorConstants.linkButtonText,
        onLinkButtonClick = onLinkButtonClick,
        showEditButton = showEditButton,
        onEditButtonClick = onEditButtonClick,
        labelTestTag = "paybackMethodLabel",
        editButtonKey = key,
        linkButtonTestTag = "returnInstructionsButton",
        linkButtonPadding = style.linkButtonTopPadding
    )
}

@Composable
fun RefundDetailsSection(
    refund: ReturnMethodDetails,
    showLinkButton: Boolean = false,
    showEditButton: Boolean = false,
    onLinkButtonClick: () -> Unit = {},
    onEditButtonClick: () -> Unit = {}
) {
    // Store passes its providerLogoUrl as the plain logo URL, and neither Store nor PaymentMethod
    // receives showEditButton or onEditButtonClick.
    when (refund) {
        is ReturnMethodDetails.Store -> RefundLogoSection(
            showLinkButton,
            onLinkButtonClick,
            refund.providerLogoUrl
        )

        is ReturnMethodDetails.Transfer -> PaybackDataSection(
            refund = refund,
            showLinkButton = showLinkButton,
            showEditButton = showEditButton,
            onLinkButtonClick = onLinkButtonClick,
            onEditButtonClick = onEditButtonClick
        )

        is ReturnMethodDetails.PaymentMethod -> PaybackDescriptionSection(
            refund,
            showLinkButton,
            onLinkButtonClick
        )
    }
}

@Composable
private fun PaybackDescriptionSection(
    refund: ReturnMethodDetails.PaymentMethod,
    showLinkButton: Boolean,
    onLinkButtonClick: () -> Unit,
) {
    // These arguments are positional: key is paybackDescription, showEditButton is false and the
    // edit callback does nothing.
    InfoCard(
        stringResource(ResourceIds.paymentMethodRefundLabel),
        stringResource(ResourceIds.refundDescription),
        refund.providerLogoUrl,
        "paybackDescription",
        showLinkButton, false, onLinkButtonClick, {}
    )
}

@Composable
private fun RefundLogoSection(
    showLinkButton: Boolean,
    onLinkButtonClick: () -> Unit,
    logoUrl: String,
) {
    // Same as the PaymentMethod card except for the store refund label and the logo passed in.
    InfoCard(
        stringResource(ResourceIds.storeRefundLabel),
        stringResource(ResourceIds.refundDescription),
        logoUrl,
        "paybackDescription",
        showLinkButton, false, onLinkButtonClick, {}
    )
}

@Composable
private fun PaybackDataSection(
    refund: ReturnMethodDetails.Transfer,
    showLinkButton: Boolean,
    showEditButton: Boolean,
    onLinkButtonClick: () -> Unit,
    onEditButtonClick: () -> Unit,
) {
    InfoCard(
        infoLabel = stringResource(ResourceIds.transferRefundLabel),
        infoDetails = formatDataDetails(refund),
        logoUrl = refund.providerLogoUrl,
        key = "paybackDataLabel",
        showLinkButton = showLinkButton,
        showEditButton = showEditButton,
        onLinkButtonClick = onLinkButtonClick,
        onEditButtonClick = onEditButtonClick
    )
}

/**
 * The owner follows on a new line only when bankOwner is non-null, so a null owner yields just the
 * formatIban result with no trailing newline.
 */
private fun formatDataDetails(refund: ReturnMethodDetails.Transfer) =
    refund.bankAccount.formatIban() +
            (refund.bankOwner?.let { "\n$it" } ?: "")
