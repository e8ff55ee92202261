package network

/** The signed-in customer's id. */
fun interface SignedInUserIdProvider {
    fun userId(): Long
}
