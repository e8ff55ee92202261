/*
 * Parcelable payment item whose fields, including the private logoRes, are all written by the
 * generated parcel code. @Parcelize requires PaymentItem to be Parcelable.
 */
package payment.teaser

import app.payment.model.AmountCondition
import app.payment.model.PaymentItem
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CashOnDeliveryInStoreTeaser(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    private val logoRes: Int?,
    override val amountCondition: AmountCondition,
) : PaymentItem
