package account.user

import com.prirovan.core.data.CoreCustomer

/**
 * Only SignedInState carries data; the other states are markers with no fields.
 */
sealed class CustomerState {
    data object None : CustomerState()
    data object GuestState : CustomerState()
    data object SignedInNotSyncState : CustomerState()

    data class SignedInState(
        val firstName: String,
        val barcodeId: String
    ) : CustomerState()
}

/**
 * A signed-in customer as the state the account screens show: first name and loyalty barcode.
 */
fun CoreCustomer.toCustomerState(): CustomerState = CustomerState.SignedInState(
    firstName = firstName,
    barcodeId = barcodeId
)
