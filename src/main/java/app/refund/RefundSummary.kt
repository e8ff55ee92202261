/*
 * Shows a refund breakdown in one padded column with three parts: the refund amount, the discount
 * as a deduction, and the final amount the customer gets. The caller supplies the final amount,
 * and nothing here works it out from the amount and the discount.
 */
package app.refund

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.resources2.R
import app.ui.theme2.ThemeProvider
import app.checkbox.finalPriceRow
import app.checkbox.plainPriceRow
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnStyle
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnValueItem

@Composable
fun refundSummary(
    currency: String,
    amount: Double,
    finalAmount: Double,
    titleResId: Int,
    discount: Double,
    estimatedRefundStyle: ReturnStyle
) {
    Column(
        Modifier
            .background(ThemeProvider.currentColors.background)
            .padding(horizontal = 16.dp)
    ) {
        ReturnValueItem(
            titleResId,
            amount,
            currency,
            estimatedRefundStyle
        )

        SpacerHeight(4.dp)

        // A nonzero discount is shown negated, so 5.0 becomes -5.0. Zero is passed as a literal
        // 0.0 because -1 * 0.0 gives -0.0 in floating point.
        plainPriceRow(
            text = stringResource(R.string.discount),
            value = if (discount != 0.0) -1 * discount else 0.0,
            currency = currency,
            titleTag = "deliveryPriceTitleLabel",
            valueTag = "deliveryPriceLabel"
        )

        SpacerHeight(4.dp)

        // Shows finalAmount exactly as given, even if it does not equal amount minus discount.
        finalPriceRow(
            text = stringResource(R.string.you_get),
            value = finalAmount,
            currency = currency,
            titleTag = "deliveryPriceTitleLabel",
            valueTag = "deliveryPriceLabel"
        )
    }
}
