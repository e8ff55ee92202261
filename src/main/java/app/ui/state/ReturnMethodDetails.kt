/*
 * Describes how a return is refunded, as built by ReturnDetailsMapper. Only Transfer carries bank
 * data, and in it the owner may be null.
 */
package app.ui.state

sealed interface ReturnMethodDetails {
    data class Store(val providerLogoUrl: String) : ReturnMethodDetails
    data class PaymentMethod(val providerLogoUrl: String) : ReturnMethodDetails
    data class Transfer(val bankAccount: String, val bankOwner: String?, val providerLogoUrl: String) : ReturnMethodDetails
}
