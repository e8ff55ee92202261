package app.payment.guard

/** Whether BelneTra in store may be offered now (the market and the feature flag). */
fun interface BelneTraInStoreGuard {
    suspend fun isEligible(): Boolean
}
