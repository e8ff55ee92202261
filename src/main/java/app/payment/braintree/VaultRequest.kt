package app.payment.braintree

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.payment.model.AmountCondition
import app.payment.model.OneClickFlag
import app.payment.model.PaymentItem
import app.payment.provider.PaymentMethodType
import kotlinx.parcelize.Parcelize

/** The teaser of a saved PayPal account: the account's [email] is the one paid with. */
@Parcelize
data class VaultRequest(
    override val id: String,
    override val title: String,
    @StringRes override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    @DrawableRes val logoRes: Int?,
    override val amountCondition: AmountCondition,
    val email: String,
) : PaymentItem

/** The saved PayPal account's analytics flag: paid in one click. */
object VaultCallback : OneClickFlag {
    override fun isEnabled(): Boolean = true

    override fun getId(): String = PaymentMethodType.BRAINTREE_PAYPAL_VAULT.code
}
