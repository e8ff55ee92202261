/*
 * Immutable PaymentInfo value made of an id, a disabled flag and an amount condition; it equals
 * only another PblPayableTeaser with the same three fields.
 */
package payu.blik.teaser

import app.payment.model.AmountCondition
import app.payment.model.PaymentInfo

class PblPayableTeaser(
    override val id: String,
    override val disabled: Boolean,
    override val amountCondition: AmountCondition
) : PaymentInfo{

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
        // Combines the fields in equals order with multiplier 31, so equal instances hash alike.
        return (id.hashCode() * 31 + disabled.hashCode()) * 31 + amountCondition.hashCode()
    }

    override fun toString(): String {
        // The printed label is PayuBlikPblPayableTeaser, not the class name.
        return "PayuBlikPblPayableTeaser(id=" + id + ", disabled=" + disabled + ", amountCondition=" + amountCondition + ")"
    }
}
