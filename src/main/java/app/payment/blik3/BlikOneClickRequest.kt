package app.payment.blik3

import app.payment.model.AmountCondition
import app.payment.model.ParentPaymentItem
import kotlinx.parcelize.Parcelize

/**
 * The BLIK one-click method as the back end offers it: the parent of its code option and of one option per saved
 * BLIK token.
 */
@Parcelize
data class BlikOneClickRequest(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    val logoRes: Int?,
    override val amountCondition: AmountCondition,
) : ParentPaymentItem
