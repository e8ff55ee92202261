/*
 * Adds what a payment entry shows on top of PaymentInfo: a title, an optional titleRes and a logo.
 */
package app.payment.model

interface PaymentItemSummary : PaymentInfo {
    val titleRes: Int?

    val logo: String

    val title: String
}
