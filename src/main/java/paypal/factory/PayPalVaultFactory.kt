/*
 * Builds the vault payment component by wrapping the given container in a PayuPaymentProcessor,
 * which is returned as a ConfigUpdateService.
 */
package paypal.factory

import app.payu.flow.ConfigUpdateService
import app.payu.flow.PayuPaymentProcessor
import obderex.PaymentContainer

object PayPalVaultFactory {
    fun create(commonContainer: PaymentContainer): ConfigUpdateService {
        return PayuPaymentProcessor(commonContainer)
    }
}
