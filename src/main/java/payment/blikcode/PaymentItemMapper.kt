package payment.blikcode

/**
 * Checks a BLIK code: the errors found (none for a code of six digits).
 */
object PaymentItemMapper {
    fun map(blikCode: String?): List<String> =
        if (blikCode != null && blikCode.matches(Regex("\\d{6}"))) emptyList() else listOf("INVALID_BLIK_CODE")
}
