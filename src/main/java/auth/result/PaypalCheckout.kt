package auth.result

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.payment.model.AmountCondition
import app.payment.model.IdProvider
import app.payment.model.OneClickFlag
import app.payment.model.PaymentAmount
import app.payment.model.PaymentInfo
import app.payment.model.PaymentItem
import app.payment.model.PaymentParcelable
import app.payment.provider.PaymentMethodType
import app.payment6.PaymentMethod2
import kotlinx.parcelize.Parcelize

/** The token (PayPal account nonce) a PayPal checkout authorized. */
@Parcelize
data class AuthToken(val token: String) : Parcelable

/** What the PayPal checkout view opens with: the Braintree client token, the amount, and whether to vault the account. */
@Parcelize
data class PaypalViewData(
    val requestId: String,
    val clientToken: String,
    val amount: PaymentAmount,
    val saveData: Boolean,
) : PaymentParcelable

/** The back end's payment method an order payment is created with (its [name]). */
interface PaymentMethodOption {
    val name: String
}

/** PayPal checkout through Braintree: the back end's PayPal method, under the checkout's own method code. */
object CheckoutMode : IdProvider, PaymentMethodOption {
    fun code(): String = PaymentMethod2.PAYPAL.code

    override val name: String get() = code()

    override fun getId(): String = PaymentMethodType.BRAINTREE_PAYPAL_CHECKOUT.code
}

/** PayPal checkout's analytics flag: no one-click. */
object PaymentAnalytics : OneClickFlag {
    override fun isEnabled(): Boolean = false

    override fun getId(): String = PaymentMethodType.BRAINTREE_PAYPAL_CHECKOUT.code
}

/** The PayPal checkout teaser of the payment method sheet. */
@Parcelize
data class PaymentSessionInfo(
    override val id: String,
    override val title: String,
    @StringRes override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    @DrawableRes val logoRes: Int?,
    override val amountCondition: AmountCondition,
) : PaymentItem

/** The teaser of a restored PayPal checkout (its id only). */
data class AuthParams(
    override val id: String,
    override val disabled: Boolean,
    override val amountCondition: AmountCondition,
) : PaymentInfo
