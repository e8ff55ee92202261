/*
 * Turns two different return-detail models into a single ReturnMethodDetails value for display.
 * Both public mappers feed one private rule that picks Store, Transfer or PaymentMethod.
 */
package app.ui.state

import com.prirovan.app.data.OrderReturnDetails
import com.prirovan.core.data.CoreOrderReturnMethodType
import com.prirovan.core.data.CoreReturnDetails

class ReturnDetailsMapper() {
    /**
     * The branch order matters. STORE wins even when a bank account is present; any other type
     * with a bank account gives Transfer, and the rest gives PaymentMethod.
     */
    private fun buildDetails(
        methodType: CoreOrderReturnMethodType,
        bankAccount: String?,
        bankOwner: String?,
        providerLogoUrl: String
    ) = when {
        methodType == CoreOrderReturnMethodType.STORE -> ReturnMethodDetails.Store(providerLogoUrl)
        // When bankAccount is null, bankOwner is discarded because PaymentMethod carries only the
        // logo URL.
        bankAccount != null -> ReturnMethodDetails.Transfer(bankAccount, bankOwner, providerLogoUrl)
        else -> ReturnMethodDetails.PaymentMethod(providerLogoUrl)
    }

    fun fromOrderReturnDetails(returnDetails: OrderReturnDetails) =
        buildDetails(
            methodType = returnDetails.returnMethod.type,
            bankAccount = returnDetails.bankAccount,
            bankOwner = returnDetails.name,
            providerLogoUrl = returnDetails.paymentProviderLogo
        )

    /**
     * When the payment is inherited from the order, the bank account is replaced with null. A
     * non-store return then maps to PaymentMethod instead of Transfer, even if an account exists.
     */
    fun fromCoreReturnDetails(returnDetails: CoreReturnDetails) =
        buildDetails(
            methodType = returnDetails.returnMethod,
            bankAccount = returnDetails.payment.bankAccount.takeIf { !returnDetails.payment.isInheritedFromOrder },
            bankOwner = returnDetails.payment.bankOwner,
            providerLogoUrl = returnDetails.paymentProviderLogo
        )
}
