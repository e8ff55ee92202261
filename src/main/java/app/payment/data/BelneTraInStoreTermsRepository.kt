package app.payment.data

/** Whether a customer (by id) has accepted the BelneTra in-store terms, kept on the device (PaidOrderStore). */
interface BelneTraInStoreTermsRepository {
    suspend fun hasAcceptedTerms(userId: Long): Boolean

    suspend fun acceptTerms(userId: Long)
}
