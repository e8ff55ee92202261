/*
 * Holds the payUPosId, merchant name and enabled flag. Instances are compared by identity, not by
 * their fields.
 */
package app.payment.model

class PayuMerchantConfig(
        val payUPosId: String,
        val payuMerchantName: String,
        val enabled: Boolean
)
