/*
 * Draws one product row of an order-return list: a checkbox, an image, the name, size and color,
 * an optional quantity picker, the prices and, for a selected row, the return form fields.
 * Selection, quantity and field values all come from the caller, and every change goes out through
 * callbacks, so the row changes only when the caller recomposes it with new values. The reason
 * field can appear in any flow. The complaint and details fields appear only in the COMPLAINT
 * flow, and each needs its click handler to be non-null.
 */
package app.order.cells

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.checkbox.Checkbox
import app.cart.coupon.QuantityDialog
import app.cart.coupon.renderDiscountTextField
import app.media.HorizontalSpacer
import app.ui.image.NetworkImage
import app.media.StringText
import app.media.VerticalSpacer
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import com.prirovan.core.data.OrderReturnFlow

/**
 * The unit-price text appears only when quantity is above 1, and onQuantityClick gets the picked
 * count as a string. onComplaintChange and onDetailsChange default to lambdas that do nothing, so
 * callers who show those fields must pass their own handlers to receive edits.
 */
@Composable
fun OrderReturnItem(orderReturnFlow: OrderReturnFlow,
                     isSelected: Boolean,
                     onSelected: () -> Unit,
                     imageUrl: String?,
                     productNameText: String,
                     size: String,
                     color: String,
                     quantityText: String? = null,
                     totalPrice: String,
                     showQuantity: Boolean = false,
                     quantity: Int,
                     maxQuantity: Int,
                     onQuantityClick: (String) -> Unit,
                     reasonValue: String = "",
                     onReasonClick: (() -> Unit)? = null,
                     onReasonChange: (String) -> Unit,
                     reasonError: Boolean,
                     reasonErrorMessage: String,
                     complaintValue: String = "",
                     onComplaintClick: (() -> Unit)? = null,
                     onComplaintChange: (String) -> Unit = {String->},
                     complaintError: Boolean = false,
                     complaintErrorMessage: String = "",
                     detailsValue: String = "",
                     onDetailsClick: (() -> Unit)? = null,
                     onDetailsChange: (String) -> Unit = {String->},
                     detailsError: Boolean = false,
                     detailsErrorMessage: String = "",
                     style: OrderReturnProductCellStyle = defaultOrderReturnProductCellStyle(),
) {
    // The start padding comes from the style, while the end padding is fixed at 16dp.
    Column(modifier = Modifier.padding(start = style.contentPaddingStart, end = 16.dp)) {
        // the whole product row toggles the selection
        Row(modifier = Modifier.clickableWithIndication(onClick = onSelected, bounded = false)) {

            // The checkbox gets only the checked state and no handler of its own, so selection
            // changes come from the enclosing row's onSelected.
            Checkbox(
                checked = isSelected,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            HorizontalSpacer(style.imagePaddingStart)

            // The image box is fixed at 75 by 100 dp, which keeps rows aligned whatever the image
            // size or a null url.
            NetworkImage(
                url = imageUrl,
                modifier = Modifier.size(75.dp, 100.dp)
            )

            HorizontalSpacer(12.dp)

            Column {
                // Two lines at most, so long names cannot push the price block down.
                StringText(
                    text = productNameText,
                    style = ThemeProvider.typography.bodyMedium,
                    color = ThemeProvider.colors.textPrimary,
                    maxLines = 2
                )

                VerticalSpacer(8.dp)

                StringText(
                    text = stringResource(ResourceIds.sizeFormat, size),
                    style = style.productInfoTextStyle,
                    color = ThemeProvider.colors.textSecondary
                )

                VerticalSpacer(4.dp)
                StringText(
                    text = stringResource(ResourceIds.colorFormat, color),
                    style = style.productInfoTextStyle,
                    color = ThemeProvider.colors.textSecondary
                )

                VerticalSpacer(style.productInfoBottomSpacing)

                // A fixed 34dp box layers the picker at its default start corner with the prices
                // pinned to the center end, so both share one strip.
                Box(modifier = Modifier.height(34.dp).fillMaxWidth()) {
                    if (showQuantity)
                        // The picker is enabled only while the row is selected, and its Int result
                        // is turned into text, so picking 3 calls onQuantityClick("3").
                        QuantityDialog(
                            enabled = isSelected,
                            quantity = quantity,
                            setQuantityAction = { onQuantityClick(it.toString()) },
                            maxQuantity = maxQuantity
                        )

                    Column(modifier = Modifier.align(Alignment.CenterEnd)) {
                        // With quantity 1 only the total shows. With quantity 3 and a non-null
                        // quantityText, a line built from 3 and that text sits above the total.
                        if (quantity > 1 && quantityText != null) {
                            StringText(
                                text = stringResource(ResourceIds.quantityPriceFormat, quantity, quantityText),
                                style = style.unitPriceStyle,
                                modifier = Modifier.fillMaxWidth(),
                                color = ThemeProvider.colors.textSecondary,
                                textAlign = TextAlign.End
                            )
                        }
                        StringText(
                            text = totalPrice,
                            style = style.totalPriceStyle,
                            modifier = Modifier.fillMaxWidth(),
                            color = ThemeProvider.colors.textPrimary,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }
        }

        VerticalSpacer(12.dp)

        // return form fields are shown only for a selected product
        if (isSelected) {
            // Everything in this block is indented by its own style padding, separate from the
            // product row above.
            Column(modifier = Modifier.padding(start = style.returnDetailsPaddingStart)) {
                // The reason field is shown in any flow once a click handler is given. The spacer
                // after it is added even when the field is skipped.
                if (onReasonClick != null) {
                    renderDiscountTextField(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onReasonClick,
                        value = reasonValue,
                        onValueChange = onReasonChange,
                        label = stringResource(ResourceIds.reasonLabel),
                        isError = reasonError,
                        errorText = reasonErrorMessage
                    )
                }

                VerticalSpacer(12.dp)

                // Other flows stop after the reason field, so complaint and details values are
                // ignored for them.
                if (orderReturnFlow == OrderReturnFlow.COMPLAINT) {
                    if (onComplaintClick != null)
                        renderDiscountTextField(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onComplaintClick,
                            value = complaintValue,
                            onValueChange = onComplaintChange,
                            label = stringResource(ResourceIds.complaintLabel),
                            isError = complaintError,
                            errorText = complaintErrorMessage
                        )

                    // This gap stays between the two fields even when the complaint field is left
                    // out.
                    VerticalSpacer(12.dp)

                    if (onDetailsClick != null)
                        renderDiscountTextField(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onDetailsClick,
                            value = detailsValue,
                            onValueChange = onDetailsChange,
                            label = stringResource(ResourceIds.detailsLabel),
                            isError = detailsError,
                            errorText = detailsErrorMessage
                        )
                }
            }
        }

        // Every item ends with this gap, whether or not it is selected.
        VerticalSpacer(24.dp)
    }
}
