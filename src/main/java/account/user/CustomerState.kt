package account.user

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
