/*
 * Joins a token type's code and any extra keys with underscores, so code C with keys a and b gives
 * C_a_b.
 */
package app.payment.provider

fun buildKey(base: PaymentTokenType, vararg additionalKeys: String): String {
    val allKeys: List<String> = listOf(base.code, *additionalKeys)
    return allKeys.joinToString("_")
}
