package blik

import app.payment.blik3.BlikOneClickRequest
import app.payment.model.AmountCondition
import app.payment.model.NestedPaymentItem
import kotlinx.parcelize.Parcelize

/**
 * The BLIK one-click option paid with a code from the banking app (the bank then keeps a token for the buyer); shown
 * on its own ([displayAsParent]) while no token is saved, else beside the tokens under [parent].
 */
@Parcelize
data class BlikTeaser(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    val logoRes: Int?,
    override val parent: BlikOneClickRequest,
    override val displayAsParent: Boolean,
    override val amountCondition: AmountCondition,
) : NestedPaymentItem
