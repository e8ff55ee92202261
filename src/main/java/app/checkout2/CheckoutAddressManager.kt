/*
 * Holds the checkout's shipping and billing addresses in two state flows and fills them from the
 * two injected providers. The shipping state carries a full address plus a short name-and-phone
 * form derived from it. Billing is derived from shipping only while no billing address is set.
 * Callers observe both through the returned flows, and reset restores the empty defaults.
 */
package app.checkout2

import account.user.CustomerAddressesProvider
import account.user.CustomerListProvider
import com.prirovan.app.data.CheckoutCustomerShippingAddress
import com.prirovan.app.data.CustomerShippingShortAddress
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class CheckoutAddressManager(
    private val getUserShippingAddressesUseCase: CustomerListProvider,
    private val getUserBillingAddressesUseCase: CustomerAddressesProvider
) {
    private val checkoutAddressState = MutableStateFlow(CheckoutCustomerShippingAddress())
    private val billingAddressState = MutableStateFlow<CoreCustomerBillingAddress?>(null)

    private val checkoutAddressFlow: Flow<CheckoutCustomerShippingAddress> = checkoutAddressState
    private val billingAddressFlow: Flow<CoreCustomerBillingAddress?> = billingAddressState

    // Billing address built from the shipping address data
    private fun CoreCustomerShippingAddress.toBillingAddress(): CoreCustomerBillingAddress {
        // Copies the name, street, region, postcode and city fields from the shipping address; the
        // phone is not carried over.
        return CoreCustomerBillingAddress(
            true,
            null,
            null,
            null,
            firstName,
            lastName,
            street,
            streetNumber,
            regionId,
            regionName,
            postcode,
            city
        )
    }

    /**
     * Keeps only the name and phone, the part of a shipping address that updateShortAddress can
     * later replace on its own.
     */
    private fun CoreCustomerShippingAddress.toShortAddress(): CustomerShippingShortAddress {
        return CustomerShippingShortAddress(firstName, lastName, phone)
    }

    fun getCheckoutAddressFlow(): Flow<CheckoutCustomerShippingAddress> = checkoutAddressFlow

    fun getBillingAddressFlow(): Flow<CoreCustomerBillingAddress?> = billingAddressFlow

    fun loadAddresses() {
        // Load billing address first
        val billingAddresses = getUserBillingAddressesUseCase.getAddresses()
        // A null or empty provider list yields null, so the state is cleared rather than left at
        // its old value; billing is set first so a stored billing address wins over one derived
        // from shipping below.
        setBillingAddress(billingAddresses?.firstOrNull())

        // Load shipping address
        val shippingAddresses = getUserShippingAddressesUseCase.getItems()
        setShippingAddress(shippingAddresses?.firstOrNull())
    }

    fun setShippingAddress(shippingAddress: CoreCustomerShippingAddress?) {
        checkoutAddressState.update {
            it.copy(
                fullAddress = shippingAddress,
                shortAddress = shippingAddress?.toShortAddress()
            )
        }
        // Auto-set as billing if billing not already set
        if (billingAddressState.value == null) {
            // For example, with billing still null, choosing shipping address A also makes A's
            // derived form the billing address; later shipping changes leave billing alone because
            // it is then non-null, and a null shipping address keeps billing null.
            setBillingAddress(shippingAddress?.toBillingAddress())
        }
    }

    fun setBillingAddress(billingAddress: CoreCustomerBillingAddress?) {
        billingAddressState.value = billingAddress
    }

    fun updateShortAddress(address: CustomerShippingShortAddress) {
        // Replaces only the short form, so it can differ from fullAddress until the next
        // setShippingAddress rebuilds both.
        checkoutAddressState.update { it.copy(shortAddress = address) }
    }

    fun reset() {
        checkoutAddressState.value = CheckoutCustomerShippingAddress()
        billingAddressState.value = null
    }
}
