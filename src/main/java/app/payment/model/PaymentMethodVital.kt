/*
 * Groups a payment method's config, teaser item and one-click flag into one value that is compared
 * field by field. equals and hashCode both use the same three fields, so equal instances always
 * have equal hashes.
 */
package app.payment.model

class PaymentMethodVital(
    val config: IdProvider,
    val teaser: PaymentItem,
    val analytic: OneClickFlag
) {
    override fun equals(other: Any?): Boolean =
        other is PaymentMethodVital
                && config == other.config
                && teaser == other.teaser
                && analytic == other.analytic

    override fun hashCode(): Int {
        var result = config.hashCode()
        result = 31 * result + teaser.hashCode()
        result = 31 * result + analytic.hashCode()
        return result
    }

    override fun toString(): String =
        "PaymentMethodVital(config=$config, teaser=$teaser, analytic=$analytic)"
}
