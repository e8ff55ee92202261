package payu.blik.teaser

import payment.AmountCondition
import app.payment.model.PaymentInfo

class PblPayableTeaser(
    private val id: String,
    private val disabled: Boolean,
    private val amountCondition: AmountCondition
) : PaymentInfo{
    override fun getId(): String {
        return id
    }

    override fun isAvailable(): Boolean {
        return disabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PblPayableTeaser) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }
        if (amountCondition != other.amountCondition) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, combined with 31. Example: an id hash of 1,
        // disabled false (hash 1237) and an amountCondition hash of 0 give (31 + 1237) * 31 =
        // 39308.
        return (id.hashCode() * 31 + disabled.hashCode()) * 31 + amountCondition.hashCode()
    }

    override fun toString(): String {
        return "PayuBlikPblPayableTeaser(id=" + id + ", disabled=" + disabled + ", amountCondition=" + amountCondition + ")"
    }
}
