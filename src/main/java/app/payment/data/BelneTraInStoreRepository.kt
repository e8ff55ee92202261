package app.payment.data

/** The BelneTra in-store page: load gives the URL the customer is sent to (PaymentRedirectFetcher). */
interface BelneTraInStoreRepository {
    suspend fun load(): String
}
