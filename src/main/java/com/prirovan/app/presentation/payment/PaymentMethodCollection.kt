/*
 * Renders a lazy vertical list of payment methods. Each entry is either a tappable card or a
 * dimmed row that cannot be tapped, chosen by the method's disabled flag. PaymentMethodCollection
 * creates the LazyColumn and hands its scope to buildPaymentMethodItems, which picks the
 * composable for each method and adds a FillBox after it. Both item composables use the shared
 * displayName and unavailableReason helpers, and the disabled row also shows the method's amount
 * limits through conditionText. Every text helper resolves strings with stringResource, so each
 * one must be called during composition.
 */
package com.prirovan.app.presentation.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.checkbox.defaultDisabledPaymentMethodStyle
import app.payment.checkout.DisabledPaymentMethodStyle
import app.payment.model.AmountCondition
import app.payment.model.PaymentAmount
import app.resources.R
import app.core.formatAmount
import app.ui.image.NetworkImage
import app.ui.layout.FillBox
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import com.prirovan.app.domain.payment.PaymentMethod
import app.title.filterValueByTeaser
import app.title.itemAppendSubtitle
import app.title.selectValueByTeaserType

/**
 * Draws a disabled method with no click handling. It has no fixed height and aligns its content to
 * the top, so extra text lines make the row taller. The style parameter defaults to
 * defaultDisabledPaymentMethodStyle(), which supplies the title colour, the label style and the
 * reason style used below.
 */
@Composable
private fun PaymentMethodRow(
    method: PaymentMethod,
    showUnavailableReason: Boolean,
    style: DisabledPaymentMethodStyle = defaultDisabledPaymentMethodStyle()
) {
    Box(
        modifier = Modifier
            .background(ThemeProvider.currentColors.background)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    bottom = 12.dp,
                    end = 4.dp
                ),
            verticalAlignment = Alignment.Top
        ) {
            // Dimmed logo for a method that cannot be selected
            NetworkImage(
                modifier = Modifier.alpha(0.6f),
                url = method.logoUrl,
                placeholder = R.drawable.ic_payment_placeholder
            )
            SpacerWidth(width = 12.dp)
            Column {
                StringText(
                    method.displayName(),
                    ThemeProvider.currentTypography.body,
                    color = style.titleColor,
                    maxLines = 2
                )
                // The reason line is drawn only when the caller asks for it and unavailableReason
                // resolves to a non-null string.
                if (showUnavailableReason) {
                    method.unavailableReason()?.let { reason ->
                        StringText(
                            reason,
                            ThemeProvider.currentTypography.caption,
                            color = ThemeProvider.currentColors.textSecondary,
                            maxLines = 2
                        )
                    }
                }
                // The unavailable label always appears in this row, whatever showUnavailableReason
                // is set to.
                SpacerHeight(height = 4.dp)
                StringText(
                    stringResource(id = R.string.payment_method_unavailable),
                    style.unavailableLabelStyle,
                    color = style.unavailableLabelColor
                )
                // The amount limit is shown only when the method is disabled and conditionText
                // returns text. For AmountCondition.None it returns null, so neither the 8dp
                // spacer nor the text is emitted. For Min with a minimum of 100, the
                // minimum-amount string is shown with the formatted amount.
                method.teaser.amountCondition
                    .takeIf { method.disabled }
                    ?.let { conditionText(it) }
                    ?.let { text ->
                        SpacerHeight(height = 8.dp)
                        StringText(
                            text,
                            style.reasonStyle,
                            color = style.reasonColor
                        )
                    }
            }
        }
    }
}

/**
 * Draws an enabled method as a fixed 64dp box. The whole box is the click target, and its content
 * is centred vertically within that height.
 */
@Composable
private fun PaymentMethodCard(
    method: PaymentMethod,
    showUnavailableReason: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .background(ThemeProvider.currentColors.background)
            .fillMaxWidth()
            .height(64.dp)
            .clickableWithIndication(onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetworkImage(
                url = method.logoUrl,
                placeholder = R.drawable.ic_payment_placeholder
            )
            SpacerWidth(width = 12.dp)
            Column {
                StringText(
                    method.displayName(),
                    ThemeProvider.currentTypography.body,
                    color = ThemeProvider.currentColors.textPrimary,
                    maxLines = 2
                )
                if (showUnavailableReason) {
                    method.unavailableReason()?.let { reason ->
                        StringText(
                            reason,
                            ThemeProvider.currentTypography.caption,
                            color = ThemeProvider.currentColors.textSecondary,
                            maxLines = 2
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public entry point: testId tags the list for UI tests, and showUnavailableReason is passed
 * unchanged to both item kinds.
 */
@Composable
fun PaymentMethodCollection(
    paymentMethods: List<PaymentMethod>,
    onSelected: (PaymentMethod) -> Unit,
    testId: String,
    showUnavailableReason: Boolean
) {
    LazyColumn(
        modifier = Modifier.testTag(testId)
    ) {
        // The builder is a plain function rather than a LazyListScope extension, so the receiver
        // scope is passed in explicitly as this.
        buildPaymentMethodItems(
            paymentMethods,
            showUnavailableReason,
            onSelected,
            this
        )
    }
}

private fun buildPaymentMethodItems(
    paymentMethods: List<PaymentMethod>,
    showUnavailableReason: Boolean,
    onSelected: (PaymentMethod) -> Unit,
    lazyListScope: LazyListScope
) {
    // No key is supplied, so Compose identifies items by their position in paymentMethods.
    lazyListScope.items(paymentMethods) { method ->
        // Unavailable methods are shown without a click handler
        if (method.disabled) {
            PaymentMethodRow(
                method = method,
                showUnavailableReason = showUnavailableReason
            )
        } else {
            PaymentMethodCard(
                method = method,
                showUnavailableReason = showUnavailableReason,
                onClick = { onSelected(method) }
            )
        }
        // FillBox is emitted after every item, including the last one.
        FillBox()
    }
}

/**
 * Formats an amount by passing its value and currency to formatAmount.
 */
private fun PaymentAmount.formatted(): String = formatAmount(value, currency)

/**
 * Returns null when the teaser selector yields no resource id. Otherwise it resolves whichever of
 * the two status strings the selector returned.
 */
@Composable
fun PaymentMethod.availabilityLabel(): String? {
    val labelRes: Int? =
        teaser.selectValueByTeaserType(R.string.payment_method_status_available, R.string.payment_method_status_unavailable)
    return labelRes?.let { stringResource(id = it) }
}

/**
 * Follows the same pattern with a single candidate string. A null result means neither the row nor
 * the card draws a reason line.
 */
@Composable
private fun PaymentMethod.unavailableReason(): String? {
    val reasonRes: Int? = teaser.filterValueByTeaser(R.string.payment_method_unavailable_reason)
    return reasonRes?.let { stringResource(id = it) }
}

@Composable
fun PaymentMethod.displayName(): String {
    // A localized title from titleRes takes precedence, and the raw title is used only when
    // titleRes is null. The chosen base name is then passed through itemAppendSubtitle with the
    // teaser.
    val localizedName = titleRes?.let { stringResource(id = it) }
    return teaser.itemAppendSubtitle(localizedName ?: title)
}

/**
 * Maps each amount condition to display text. Between fills the range string with the formatted
 * minimum and then the formatted maximum, Min and Max each fill their own single-amount string,
 * and None yields null.
 */
@Composable
private fun conditionText(condition: AmountCondition): String? = when (condition) {
    is AmountCondition.Between -> stringResource(
        R.string.payment_amount_range,
        condition.min.formatted(),
        condition.max.formatted()
    )
    is AmountCondition.Min -> stringResource(
        R.string.payment_amount_minimum,
        condition.min.formatted()
    )
    is AmountCondition.Max -> stringResource(
        R.string.payment_amount_maximum,
        condition.max.formatted()
    )
    is AmountCondition.None -> null
}
