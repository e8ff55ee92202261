/*
 * The base data of a payment entry: its id, its disabled flag and its amount condition.
 */
package app.payment.model

interface PaymentInfo {
    val amountCondition: AmountCondition

    val disabled: Boolean

    val id: String
}
