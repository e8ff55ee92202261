package payment2

import android.os.Parcelable
import app.payment.model.IdProvider
import app.payment.model.OneClickFlag
import app.payment.provider.PaymentMethodType
import app.payment.provider.PaymentTokenType
import app.payment.provider.buildKey
import kotlinx.parcelize.Parcelize

/**
 * The PayU data of an order payment: a pay-by-link ([paymentMethod] is its value, e.g. "c" card,
 * "blik"), of type PBL, with the BLIK code when one is given.
 */
@Parcelize
data class NewPayUPaymentData(
    val paymentMethod: String,
    val paymentType: String = "PBL",
    val blikCode: String? = null,
) : IdProvider, Parcelable {
    val method: String get() = paymentMethod
    val type: String get() = paymentType
    val value: String get() = paymentMethod

    /** The order payment's method: PayU's. */
    val orderPaymentMethod: String get() = PaymentMethodType.PAYU_PROVIDER.code

    override fun getId(): String = buildKey(PaymentTokenType.PAYU_PBL, type, value)
}

/** PayU's pay-by-link values. */
enum class PaymentMethod(val value: String) {
    CARD("c"),
    BLIK("blik"),
    GOOGLE_PAY("ap"),
    APPLE_PAY("jp"),
    TEST("t"),
}

/** One-click (a saved card) is offered for this pay-by-link. */
object OneClickOn : OneClickFlag {
    override fun isEnabled(): Boolean = true
    override fun getId(): String = PaymentTokenType.PAYU_PBL.code
}

/** No one-click for this pay-by-link. */
object OneClickOff : OneClickFlag {
    override fun isEnabled(): Boolean = false
    override fun getId(): String = PaymentTokenType.PAYU_PBL.code
}
