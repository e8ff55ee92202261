/*
 * Supplies the cart's discount-code UI pieces as composable lambdas: a themed remove icon and two
 * previews of CartCouponInput. Each public lambda only calls render() on a matching private
 * object, which keeps the drawing code in that object. The two previews differ only in coupon
 * state and discount text. Both pass callbacks that ignore their input, so typing or tapping in a
 * preview changes nothing.
 */
package app.cart.coupon

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.media.ResourceIconWithLabel
import app.resources2.ColorConstants
import app.ui.theme2.ThemeProvider
import com.prirovan.app.presentation.dashboard.cart.CartViewModel

/**
 * Composable lambdas for the cart discount code UI.
 */
object DiscountComposables {

    /**
     * Discount code remove button icon
     */
    val discountRemoveButton: @Composable () -> Unit = {
        DiscountRemoveButtonComposable.render()
    }

    /**
     * Cart Preview
     * Shows the coupon input in its empty state
     */
    val cartPreview: @Composable () -> Unit = {
        CartPreviewComposable.render()
    }

    /**
     * Applied Discount Preview
     * Shows the coupon input with an applied discount
     */
    val appliedDiscountPreview: @Composable () -> Unit = {
        AppliedDiscountPreviewComposable.render()
    }

    private object DiscountRemoveButtonComposable {
        @Composable
        fun render() {
            // The tint comes from the theme's icon color rather than a fixed value, and the
            // content description gives accessibility services a label for the icon.
            ResourceIconWithLabel(
                iconRes = ColorConstants.removeIcon,
                tint = ThemeProvider.currentColors.iconColor,
                contentDescription = "discountCodeRemoveButton"
            )
        }
    }

    private object CartPreviewComposable {
        @Composable
        fun render() {
            Column {
                // In the empty state there is no coupon, so discountText is left out and
                // CartCouponInput falls back to its own default.
                CartCouponInput(
                    state = CartViewModel.CartCouponState.None,
                    onSubmit = { noopTextCallback(it) },
                    onClear = { noopClickCallback() },
                    onRemove = { noopActionCallback() }
                )
            }
        }

        /**
         * Each no-op handler takes its input and drops it, so the preview can render without any
         * real cart logic behind it.
         */
        private fun noopTextCallback(it: String) {}
        private fun noopClickCallback() {}
        private fun noopActionCallback() {}
    }

    private object AppliedDiscountPreviewComposable {
        @Composable
        fun render() {
            Column {
                // CartCouponAdded carries the applied code, and discountText passes the amount as
                // text that is already formatted.
                CartCouponInput(
                    state = CartViewModel.CartCouponState.CartCouponAdded("APP10"),
                    onSubmit = { noopTextCallback(it) },
                    onClear = { noopClickCallback() },
                    onRemove = { noopActionCallback() },
                    discountText = "10,00 PLN"
                )
            }
        }

        private fun noopTextCallback(it: String) {}
        private fun noopClickCallback() {}
        private fun noopActionCallback() {}
    }
}
