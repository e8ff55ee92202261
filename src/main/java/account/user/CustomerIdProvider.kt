/*
 * Uses the current customer's barcodeId as the customer ID, or returns null when the user state
 * holds no value.
 */
package account.user

import app.user2.UserRepository

class CustomerIdProvider(
    private val userDomain: UserRepository
) {
    fun getCustomerId(): String? = userDomain.userState.value?.barcodeId
}
