/*
 * Drives a shipping-address form for both creating and editing. loadForm fetches the market's
 * field configuration into the shared FormStateHolder, then either prefills the phone prefix or
 * loads the stored address matching addressId. submit reads the fields into a
 * CoreCustomerShippingAddress, and saveAddress calls the add or update use case on viewModelScope.
 * Loading progress is exposed through uiState. Submission passes through submitState, whose
 * collector pushes an edited address or validation errors back into the form. One-shot outcomes go
 * out on events.
 */
package app.address

import account.user.CustomerListProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ApiErrorMapper
import app.error.LppError
import app.form2.fillFromShippingAddress
import app.form2.getFieldValue
import app.form2.setFieldValue
import app.form2.toFormConfiguration
import app.form2.FormConfigFetcher
import app.form2.FormConfigurationLoader
import app.form2.FormErrorMapper
import app.form2.StoreLanguageProvider
import app.forms.FormStateHolder
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import app.presentation.utils.hasRegions
import app.presentation.utils.isStreetNumberOmitted
import app.user.address.ShippingAddressAdder
import app.user.address.ShippingAddressUpdater
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CorePhoneNumber
import com.prirovan.core.data.FormFieldType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class ShippingAddressFormViewModel(
    private val addressId: Long?,
    private val marketCacheStore: ConfigCache,
    val form: FormStateHolder,
    private val createShippingAddressUseCase: ShippingAddressAdder,
    private val updateShippingAddressUseCase: ShippingAddressUpdater,
    private val getFormConfigurationUseCase: FormConfigFetcher,
    private val getUserShippingAddressesUseCase: CustomerListProvider,
    private val getCountryPhonePrefixUseCase: StoreLanguageProvider,
    private val mapErrorUseCase: RemoteLogger,
    private val validationMessageFactory: FormErrorMapper
) : ViewModel() {

    /**
     * Screen-level state: LoadingState while loadForm runs, LoadedState once configuration and any
     * existing address are in place, and Error when loading fails.
     */
    sealed interface UiState {
        object LoadingState : UiState
        object LoadedState : UiState
        data class Error(private val error: LppError) : UiState
    }

    private val mutableUiState = MutableStateFlow<UiState>(UiState.LoadingState)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * ExistingEdition and Error are not only reported to the UI. The onEach below acts on them,
     * filling the form with the stored address or writing per-field messages.
     */
    sealed class EditorState {
        object Idle : EditorState()
        object Submitting : EditorState()
        data class ExistingEdition(val address: CoreCustomerShippingAddress) : EditorState()
        data class Error(val error: LppError) : EditorState()
    }

    // Mutable version for internal use
    private val mutableSubmitState = MutableStateFlow<EditorState>(EditorState.Idle)
    /**
     * Because of SharingStarted.Lazily, the onEach side effects start only once something first
     * collects submitState. A value set earlier is still applied at that point, since the upstream
     * state flow holds its latest value.
     */
    val submitState: StateFlow<EditorState> = mutableSubmitState
        .onEach { state ->
            when (state) {
                is EditorState.ExistingEdition -> {
                    form.fillFromShippingAddress(
                        state.address,
                        getCountryPhonePrefixUseCase.getLanguageCode(),
                        marketId
                    )
                }
                is EditorState.Error -> {
                    validationMessageFactory.mapValidationErrors(state.error).forEach {
                        // Each mapped pair is a field type and a message, and the field is
                        // addressed by the type's name.
                        form.setError(it.first.name, it.second)
                    }
                }
                else -> { /* no-op */ }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, EditorState.Idle)

    sealed class SubmitResult {
        data class Created(val address: CoreCustomerShippingAddress) : SubmitResult()
        data class Updated(val address: CoreCustomerShippingAddress) : SubmitResult()
        data class Error(val error: LppError) : SubmitResult()
    }

    /**
     * Created, Updated and non-validation errors are sent here once. With no replay, an event
     * emitted while nothing collects is not kept.
     */
    private val mutableEvents = MutableSharedFlow<SubmitResult>()
    val events: SharedFlow<SubmitResult> = mutableEvents.asSharedFlow()


    /**
     * Read from the cache on each access, so the configuration load, field rules and the filled
     * address all use the current default store.
     */
    val marketId: Int get() = marketCacheStore.defaultStoreId

    val isExistingAddress: Boolean
        get() = addressId != null


    init {
        loadForm()
    }

    fun submit() {
        // Nothing is built or sent when form.isValid() is false.
        val isFormValid = form.isValid()
        if (isFormValid) {
            // Names, phone parts, street and city fall back to an empty string when the form has
            // no value, while postcode and additional information stay null.
            val firstName = form.getFieldValue(FormFieldType.firstname) ?: ""
            val lastName = form.getFieldValue(FormFieldType.lastname) ?: ""
            val phonePrefix = form.getFieldValue(FormFieldType.phonePrefix) ?: ""
            val phoneNumber = form.getFieldValue(FormFieldType.phoneNumber) ?: ""
            val phone = CorePhoneNumber(phonePrefix, phoneNumber)
            val street = form.getFieldValue(FormFieldType.street) ?: ""
            // Markets for which isStreetNumberOmitted is true always send a null street number,
            // whatever the field holds.
            val streetNumber = if (isStreetNumberOmitted(marketId)) null else form.getFieldValue(FormFieldType.streetNumber)
            val postcode = form.getFieldValue(FormFieldType.postcode)
            // Region id and name are kept only for markets with regions. For example, a regionId
            // field of "12" becomes 12, and in a market without regions both are null.
            val regionId = form.getFieldValue(FormFieldType.regionId).takeIf { hasRegions(marketId) }?.toInt()
            val region = form.getFieldValue(FormFieldType.region).takeIf { hasRegions(marketId) }
            val city = form.getFieldValue(FormFieldType.city) ?: ""
            val additionalInformation = form.getFieldValue(FormFieldType.additionalInformation)

            val address = CoreCustomerShippingAddress(
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                street = street,
                streetNumber = streetNumber,
                postcode = postcode,
                regionId = regionId,
                regionName = region,
                city = city,
                additionalInformation = additionalInformation,
                addressId = addressId
            )
            saveAddress(address)
        }
    }

    private fun saveAddress(address: CoreCustomerShippingAddress) {
        // Set before launching, and the outcome is then reported through emitSaved or
        // publishResult.
        mutableSubmitState.value = EditorState.Submitting
        viewModelScope.launch {
            runCatching {
                if (isExistingAddress) {
                    // The update returns the whole customer, so the saved address is picked out by
                    // id. If none matches, first throws and the failure path handles it like any
                    // other error.
                    val customer = updateShippingAddressUseCase.updateShippingAddress(addressId!!, address)
                    customer.shippingAddresses.first { it.addressId == address.addressId }
                } else {
                    createShippingAddressUseCase.addShippingAddress(address)
                }
            }.onSuccess {
                emitSaved(it)
            }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Cancellation is rethrown just above so a cancelled scope stops instead of
                // reporting an error. Other failures are mapped to an LppError.
                publishResult(mapErrorUseCase.getError(throwable))
            }
        }
    }

    /**
     * Validation errors stay on submitState so the onEach collector marks individual fields. Any
     * other error resets the state to Idle and is sent once as SubmitResult.Error.
     */
    private suspend fun publishResult(error: LppError) = when (error) {
       is  LppError.LppHttpValidationError -> {
           mutableSubmitState.value = EditorState.Error(error)
       }
           else -> {
               mutableSubmitState.value = EditorState.Idle
               mutableEvents.emit(SubmitResult.Error(error))
           }
    }

    /**
     * Open so subclasses can change what follows a successful save. The base version picks Updated
     * or Created by whether an addressId was given.
     */
    protected open suspend fun emitSaved(address: CoreCustomerShippingAddress) {
        mutableEvents.emit(
            if (isExistingAddress) SubmitResult.Updated(address) else SubmitResult.Created(address)
        )
    }

    /**
     * Can be called again to retry, since it resets uiState to LoadingState before each attempt.
     */
    fun loadForm() {
        mutableUiState.value = UiState.LoadingState
        viewModelScope.launch {
            runCatching {
                // The loaded map's keys are turned into field-type names before being handed to
                // form.loadConfigurations.
                FormConfigurationLoader.loadShippingConfiguration(
                    getFormConfigurationUseCase,
                    marketId
                )
            }.onSuccess { configs ->
                configs.map { entry ->
                    entry.key.name to entry.value.toFormConfiguration()
                }.toMap().let { form.loadConfigurations(it) }
                if (isExistingAddress) {
                    // For editing an existing address
                    val currentAddress = try {
                        val currentCustomer = getUserShippingAddressesUseCase.getItems()
                        // A null list leaves currentAddress null, so the form shows as loaded but
                        // unfilled. A list without this id makes first throw, which the catch
                        // turns into UiState.Error.
                        currentCustomer?.first { it.addressId == addressId }
                    } catch (throwable: Throwable) {
                        if (throwable is CancellationException) throw throwable
                        mutableUiState.value = UiState.Error(mapErrorUseCase.getError(throwable))
                        // Returning here skips LoadedState, so the error remains the screen state.
                        return@onSuccess
                    }
                    if (currentAddress != null) {
                        // The form is filled indirectly, through the submitState onEach.
                        mutableSubmitState.value = EditorState.ExistingEdition(currentAddress)
                    }
                    mutableUiState.value = UiState.LoadedState
                } else {
                    // For a new address, prefill the local phone prefix
                    form.setFieldValue(
                        FormFieldType.phonePrefix,
                        getCountryPhonePrefixUseCase.getLanguageCode()
                    )
                    mutableUiState.value = UiState.LoadedState
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                mutableUiState.value = UiState.Error(mapErrorUseCase.getError(throwable))
            }
        }
    }

    /**
     * A pick carrying a regionId sets the region and clears city and postcode, so nothing from an
     * earlier choice remains. For example, an item with regionId 7 sets regionId to "7" and region
     * to its name. Otherwise the pick is a city, and the postcode is overwritten only when the
     * item has one.
     */
    fun onAddressSelected(item: SelectAddressItem) {
        if (item.regionId != null) {
            form.setFieldValue(FormFieldType.regionId, item.regionId.toString())
            form.setFieldValue(FormFieldType.region, item.name)
            form.setFieldValue(FormFieldType.city, "")
            form.setFieldValue(FormFieldType.postcode, "")
        } else {
            form.setFieldValue(FormFieldType.city, item.name)
            item.postcode?.let {
                form.setFieldValue(FormFieldType.postcode, it)
            }
        }
    }
}
