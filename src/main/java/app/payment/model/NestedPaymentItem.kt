/*
 * A payment item placed under a ParentPaymentItem, with a flag for displaying it as that parent.
 */
package app.payment.model

interface NestedPaymentItem : PaymentItem {
    val displayAsParent: Boolean

    val parent: ParentPaymentItem
}
