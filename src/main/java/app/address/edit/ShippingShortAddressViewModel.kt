/*
 * Keeps a first name, last name and phone form as observable state, fills it from a saved
 * CustomerShippingShortAddress, checks it and passes a rebuilt address to a callback. Each setter
 * swaps in a fresh field holding only the text. validate rewrites all three fields with their
 * checked versions before asking isValid. submitIfValid runs validate first and calls the callback
 * only on success.
 */
package app.address.edit

import android.content.Context
import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.core.getSimCountry
import app.error.LppError
import app.forms2.BaseFormData
import app.forms2.FormFieldState
import app.presentation.utils.PhoneNumbers
import app.resources2.ResourceIds
import com.prirovan.app.data.CustomerShippingShortAddress
import com.prirovan.core.data.CorePhoneNumber

class ShippingShortAddressViewModel(
    private val appContext: Context,
    private val phonePrefix: String
) : BaseFieldState<ShippingShortAddressViewModel.CheckoutShippingShortAddressFormData>(
    ShippingShortAddressViewModel.CheckoutShippingShortAddressFormData()
) {
    data class CheckoutShippingShortAddressFormData(
        val firstName: BrandFieldState = BrandFieldState(),
        val lastName: BrandFieldState = BrandFieldState(),
        val phoneNumber: BrandFieldState = BrandFieldState()
    ) : BaseFormData() {

        override val fields: List<FormFieldState> get() = listOf(firstName, lastName, phoneNumber)

        /**
         * Returns the same form, so an LppError changes no field.
         */
        override fun applyError(error: LppError): BaseFormData {
            return this
        }
    }

    private fun findValidPhoneNumber(field: BrandFieldState, context: Context): CorePhoneNumber? {
        // The number is parsed against the SIM country, so text without a country prefix is read
        // in that country's format.
        val phoneNumber = with(PhoneNumbers) { field.text.parsePhoneNumber(context.getSimCountry()) }
        // A number that parses but is not valid counts the same as one that fails to parse.
        if (phoneNumber == null || !phoneNumber.isValid) return null
        return phoneNumber
    }

    private fun validatePhoneField(field: BrandFieldState): BrandFieldState {
        // An empty phone gets the not-empty check, and a non-empty one that yields no valid number
        // gets withSelection(ResourceIds.A2); otherwise the field is kept as is.
        val notEmptyValidated = if (field.isEmpty()) validateFieldNotEmpty(field)
        else if (findValidPhoneNumber(field, appContext) == null) field.withSelection(ResourceIds.A2)
        else field
        return notEmptyValidated
    }

    fun setAddress(currentAddress: CustomerShippingShortAddress) {
        setFirstName(currentAddress.firstName)
        setLastName(currentAddress.lastName)
        // For example, prefix "+48" and number "600100200" give "+48600100200". An address without
        // a phone starts the field with the constructor's phonePrefix.
        setPhoneNumber(currentAddress.phone?.let { it.prefix + it.number } ?: phonePrefix)
    }

    fun setFirstName(firstname: String) {
        // Building a new BrandFieldState from text alone drops whatever validation state the old
        // field carried.
        mutableState.value = mutableState.value.copy(
            firstName = BrandFieldState(text = firstname)
        )
    }

    fun setLastName(lastname: String) {
        mutableState.value = mutableState.value.copy(
            lastName = BrandFieldState(text = lastname)
        )
    }

    fun setPhoneNumber(phoneNumber: String) {
        mutableState.value = mutableState.value.copy(
            phoneNumber = BrandFieldState(text = phoneNumber)
        )
    }

    fun submitIfValid(onValidated: (CustomerShippingShortAddress) -> Unit) {
        if (validate())
            with(state.value) {
                onValidated(
                    CustomerShippingShortAddress(
                        firstName.text,
                        lastName.text,
                        findValidPhoneNumber(phoneNumber, appContext)
                    )

                )
            }
    }

    override fun validate(): Boolean {
        val firstName = validateFieldNotEmpty(mutableState.value.firstName)
        val lastName = validateFieldNotEmpty(mutableState.value.lastName)
        val phoneNumber = validatePhoneField(mutableState.value.phoneNumber)
        // All three fields go in with one assignment, so observers see a single state change.
        mutableState.value = CheckoutShippingShortAddressFormData(
            firstName,
            lastName,
            phoneNumber
        )
        return isValid()
    }
}
