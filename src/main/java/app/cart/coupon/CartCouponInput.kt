/*
 * Draws one of two layouts chosen from the coupon state: a row for an added coupon, or the code
 * field with its apply button for every other state. The typed code lives only in this
 * composable's remembered state and leaves it only through onSubmit. A loading state disables the
 * field and the button.
 */
package app.cart.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.error.toErrorMessageRes
import app.media.SpacerHeight
import app.media.StringText
import app.resources2.R
import app.ui.button.SecondaryButton
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartCouponState

/**
 * The cart's coupon field. An added coupon shows its code, [discountText] and the remove button
 * (calls [onRemove]); otherwise the code is typed and applied with [onSubmit]. A refused code's
 * error shows its message under the field; typing after it calls [onClear], which drops the error.
 */
@Composable
fun CartCouponInput(
    state: CartCouponState,
    onSubmit: (String) -> Unit,
    onRemove: () -> Unit,
    onClear: () -> Unit,
    discountText: String? = null,
) {
    // Only the loading state counts as busy; the error and other non-added states leave both
    // controls enabled.
    val isLoading = state is CartCouponState.CartCouponLoading
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (state is CartCouponState.CartCouponAdded) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                StringText(
                    text = stringResource(R.string.coupon_, state.couponCode),
                    style = ThemeProvider.currentTypography.body,
                    color = ThemeProvider.currentColors.accent,
                    testTag = "discountCodeLabel",
                )
                discountText?.let {
                    StringText(
                        text = it,
                        style = ThemeProvider.currentTypography.body,
                        color = ThemeProvider.currentColors.textPrimary,
                        testTag = "discountValueLabel",
                    )
                }
                // The Box takes the tap, with its ripple, for the remove icon it wraps and calls
                // onRemove.
                androidx.compose.foundation.layout.Box(Modifier.clickableWithIndication(onRemove)) {
                    DiscountComposables.discountRemoveButton()
                }
            }
        } else {
            // remember has no key, so the field is seeded from state.couponCode once, when this
            // branch enters composition. Later changes to couponCode leave the typed text alone
            // until the branch leaves and comes back, for example after a coupon is added and then
            // removed.
            var code by remember { mutableStateOf(state.couponCode) }
            // The keyboard's Done action follows the button's rule and sends only a non-blank
            // code. Neither path trims the code, so " AB " is submitted with its spaces.
            labeledTextField(
                text = code,
                onValueChange = {
                    code = it
                    if (state is CartCouponState.CartCouponError) onClear()
                },
                label = stringResource(R.string.discount),
                isError = state is CartCouponState.CartCouponError,
                errorMessage = (state as? CartCouponState.CartCouponError)?.let { stringResource(it.error.toErrorMessageRes()) },
                enabled = !isLoading,
                keyboardActions = KeyboardActions(onDone = { if (code.isNotBlank()) onSubmit(code) }),
                testTag = "discountCodeInput",
            )
            // An 8dp gap separates the field from the apply button.
            SpacerHeight(8.dp)
            // The button is disabled while loading or while the code is blank; "" and "   " both
            // leave it off.
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onSubmit(code) },
                text = stringResource(R.string.discount),
                enabled = !isLoading && code.isNotBlank(),
                testTag = "discountCodeApplyButton",
            )
        }
    }
}
