/*
 * A parcelable PaymentItem holding a payment option's display data, with a logo string and an
 * optional logo resource.
 */
package app.payment.belneTra

import kotlinx.parcelize.Parcelize
import app.payment.model.AmountCondition
import app.payment.model.PaymentItem

@Parcelize
internal data class BelneTraTeaser(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    val logoRes: Int?,
    override val amountCondition: AmountCondition,
) : PaymentItem {

    /**
     * This is not stored but reads titleRes, so it is null exactly when titleRes is null.
     */
    val position: Int?
        get() = titleRes
}
