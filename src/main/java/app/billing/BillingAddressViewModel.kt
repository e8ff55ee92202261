/*
 * Drives a billing-address form. On creation it fetches field configurations for the default store
 * and picks a starting address. It then fills the shared form holder and selects the private or
 * company layout, reporting progress through validationState. Submitting validates the form and
 * builds an address, then updates it remotely, creates it, or only saves local fields, and finally
 * emits Created or Updated on events. Errors that map to field validation are written onto the
 * form; other errors go out as Failed. The addressId field, set while loading, decides between
 * update and create, so a submit that runs before loading resolves it treats the address as new.
 */
package app.billing

import account.user.CustomerAddressesProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.LppError
import app.form2.fillFromBillingAddress
import app.form2.getFieldValue
import app.form2.setFieldValue
import app.form2.toBillingAddress
import app.form2.toFormConfiguration
import app.form2.FormConfigFetcher
import app.form2.FormConfigurationLoader
import app.form2.FormErrorMapper
import app.forms.FormStateHolder
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import app.user.address.BillingAddressCreator
import app.user.address.BillingAddressUpdater
import com.prirovan.app.domain.user.address.local.LocalFormDataSaver
import com.prirovan.app.domain.user.address.local.LocalFormFieldsLoader
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.prirovan.core.data.CoreCustomerBillingAddress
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

/**
 * initialAddress takes precedence over the provider's first address. A non-null privateCustomer
 * overrides the form's own isPrivate value. form is public so the UI binds to the same holder this
 * class fills and validates.
 */
class BillingAddressViewModel(
    private val initialAddress: CoreCustomerBillingAddress?,
    private val privateCustomer: Boolean?,
    private val getUserBillingAddressesUseCase: CustomerAddressesProvider,
    private val marketCacheStore: ConfigCache,
    private val createBillingAddressUseCase: BillingAddressCreator,
    private val updateBillingAddressUseCase: BillingAddressUpdater,
    private val formConfigurationUseCase: FormConfigFetcher,
    private val validationMessageFactory: FormErrorMapper,
    private val mapErrorUseCase: RemoteLogger,
    private val storeLocalAddressFieldsUseCase: LocalFormDataSaver,
    private val applyLocalAddressFieldsUseCase: LocalFormFieldsLoader,
    val form: FormStateHolder
) : ViewModel() {

    /**
     * Tracks form setup, not field validity: Loading until configurations are applied, Invalid
     * when the configuration fetch throws, Valid once the form type is selected.
     */
    sealed interface ValidationState {
        object Loading : ValidationState
        object Valid : ValidationState
        data class Invalid(val error: LppError) : ValidationState
    }

    /**
     * Loading is set by a valid submit. Each save or error path resets it to None, and
     * ExistingEdition marks that a starting address was found.
     */
    sealed class UiState {
        data object None : UiState()
        data object Loading : UiState()
        data class ExistingEdition(val address: CoreCustomerBillingAddress) : UiState()
        data class Error(val error: LppError) : UiState()
    }

    sealed class Event {
        data class Created(val address: CoreCustomerBillingAddress) : Event()
        data class Updated(val address: CoreCustomerBillingAddress) : Event()
        data class Failed(val error: LppError) : Event()
    }

    /**
     * Assigned only by resolveInitialAddress. When non-null, submit takes the update path and
     * launchSave emits Updated instead of Created.
     */
    private var addressId: Long? = null

    // ── Reactive states ────────────────────────────────────────────────────

    private val mutableValidationState = MutableStateFlow<ValidationState>(ValidationState.Loading)
    val validationState: StateFlow<ValidationState> = mutableValidationState.asStateFlow()

    private val mutableUiState = MutableStateFlow<UiState>(UiState.None)
    /**
     * The onEach side effect runs only while the state is being shared. Lazily starts it at the
     * first collector and keeps it running in viewModelScope. It copies field errors from an Error
     * state onto the form.
     */
    val uiState: StateFlow<UiState> = mutableUiState
        .onEach { state ->
            if (state is UiState.Error) {
                validationMessageFactory.mapValidationErrors(state.error).forEach { (fieldType, message) ->
                    form.setError(fieldType.name, message)
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, UiState.None)

    /**
     * Has no replay, so an event emitted while nothing collects is dropped. With collectors
     * present, emit suspends until each has received it.
     */
    private val mutableEvents = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = mutableEvents.asSharedFlow()

    /**
     * Starts loading immediately, so every constructor dependency must be usable at construction
     * time.
     */
    init {
        loadForm()
    }

    // ── Helpers ────────────────────────────────────────────────────────────

    fun getMarketId(): Int = marketCacheStore.defaultStoreId

    /**
     * Aplikuje vybranou adresu přímo do [form].
     * Pokud je [SelectAddressItem.regionId] vyplněn, nastaví regionId a region
     * a vymaže city a postcode.
     * Pokud regionId chybí, nastaví city a postcode (je-li k dispozici).
     */
    fun applySelectedAddress(item: SelectAddressItem) {
        // A region pick invalidates the city and postcode chosen under it. For example, regionId
        // 12 writes "12" and the name into region, then blanks city and postcode.
        if (item.regionId != null) {
            // Výběr regionu – vyplní region a vyčistí navazující pole
            form.setFieldValue(FormFieldType.regionId, item.regionId.toInt().toString())
            form.setFieldValue(FormFieldType.region, item.name)
            form.setFieldValue(FormFieldType.city, "")
            form.setFieldValue(FormFieldType.postcode, "")
        } else {
            // Výběr konkrétní obce
            form.setFieldValue(FormFieldType.city, item.name)
            // A null postcode leaves any existing postcode value untouched.
            item.postcode?.let { form.setFieldValue(FormFieldType.postcode, it) }
        }
    }

    /**
     * Validuje formulář. Pokud je validní, rozhodne zda uložit novou nebo
     * aktualizovat existující adresu podle stavu [addressId].
     */
    fun submit() {
        submitIfValid { address ->
            if (addressId != null) updateAddress(address) else createAddress(address)
        }
    }

    /**
     * Validuje formulář a bez uložení adresy uloží lokální pole a odešle událost.
     */
    fun submitNew() {
        submitIfValid { address -> launchSave(address) }
    }

    private fun submitIfValid(onValid: (CoreCustomerBillingAddress) -> Unit) {
        // An invalid form returns before uiState changes, so the UI never sees Loading for it.
        if (!form.isValid()) return
        mutableUiState.value = UiState.Loading
        // The built address carries the current addressId, which is null when no starting address
        // was resolved.
        onValid(form.toBillingAddress(getMarketId(), addressId))
    }

    fun loadForm() {
        mutableValidationState.value = ValidationState.Loading
        // Public so it can be rerun. Each run resets validationState to Loading and reloads
        // configurations into the same form.
        viewModelScope.launch {
            // 1. Stáhnout konfigurace polí
            val configurations = try {
                FormConfigurationLoader.loadBillingConfigurations(formConfigurationUseCase, getMarketId())
            } catch (t: Throwable) {
                // Cancellation is rethrown so that clearing the view model stops the coroutine
                // instead of reporting an Invalid state.
                if (t is CancellationException) throw t
                mutableValidationState.value = ValidationState.Invalid(mapErrorUseCase.getError(t))
                return@launch
            }

            // 2. Zjistit existující adresu
            val address = resolveInitialAddress()

            // 3. Načíst konfigurace do FormStateHolderu
            val fieldConfigurations = configurations.map { (fieldType, configuration) ->
                fieldType.name to configuration.toFormConfiguration()
            }.toMap()
            // "private" is the initial layout. Step 6 reselects it after address values are known.
            form.loadConfigurations(fieldConfigurations, "private")

            // 4. Výchozí hodnota isPrivate
            form.setFieldValue(FormFieldType.isPrivate, "true")

            // 5. Zpracovat existující adresu
            if (address != null) {
                mutableUiState.value = UiState.ExistingEdition(address)

                // Runs after configurations are loaded, so fields exist before values are written
                // into them.
                form.fillFromBillingAddress(address, getMarketId())

                // 5.1 Načíst uložené local fields
                address.addressId?.let { applyLocalAddressFieldsUseCase.applyFormFields(it, form) }
            }

            // 6. Resolve isPrivate & form type
            val isPrivate = privateCustomer
                ?: (form.getFieldValue(FormFieldType.isPrivate)?.toBooleanStrictOrNull() ?: true)

            // toBooleanStrictOrNull accepts only "true" or "false", and anything else falls back
            // to true. For example, with a null privateCustomer and a filled isPrivate of "false",
            // the company layout is chosen. With no address, the "true" set in step 4 keeps the
            // private layout.
            form.selectFormType(if (isPrivate) "private" else "company")
            // Sync select-type field
            form.setFieldValue(FormFieldType.isPrivate, isPrivate.toString())

            mutableValidationState.value = ValidationState.Valid
        }
    }

    // ── Address resolution ─────────────────────────────────────────────────

    private fun resolveInitialAddress(): CoreCustomerBillingAddress? {
        // A null or empty provider list yields null, and addressId is left unchanged.
        val address = initialAddress
            ?: getUserBillingAddressesUseCase.getAddresses()?.firstOrNull()
        // An address whose addressId is null still resets the field to null, so it is saved as
        // new.
        address?.let { addressId = it.addressId }
        return address
    }

    // ── Save / navigate ────────────────────────────────────────────────────

    private fun launchSave(address: CoreCustomerBillingAddress) {
        // Stores vatinPrefix locally only when an id is known. A failure there goes through
        // getError but does not stop the event below.
        viewModelScope.launch {
            try {
                addressId?.let { id ->
                    storeLocalAddressFieldsUseCase.saveFormFields(
                        arrayOf(FormFieldType.vatinPrefix),
                        id,
                        form
                    )
                }
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                mapErrorUseCase.getError(t)
            }

            // Reads addressId, so a freshly created address (where addressId stays null) produces
            // Created.
            val event = if (addressId != null) Event.Updated(address) else Event.Created(address)
            mutableEvents.emit(event)
        }

        // Runs synchronously, before the launched save and event finish.
        mutableUiState.value = UiState.None
    }

    private fun updateAddress(address: CoreCustomerBillingAddress) {
        // The remote update requires the resolved id, and without it no save starts.
        val id = addressId ?: return

        viewModelScope.launch {
            // Local fields are stored before the remote update, so they persist even if the update
            // throws. launchSave then stores them a second time.
            try {
                // 1. Uložit custom fields (vatinPrefix)
                storeLocalAddressFieldsUseCase.saveFormFields(
                    arrayOf(FormFieldType.vatinPrefix),
                    id,
                    form
                )

                // 2. Aktualizovat adresu
                updateBillingAddressUseCase.updateBillingAddress(id, address)

                // 3. Vše OK → uložit a vrátit
                launchSave(address)
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                handleResult(mapErrorUseCase.getError(t))
            }
        }
    }

    private fun createAddress(address: CoreCustomerBillingAddress) {
        viewModelScope.launch {
            try {
                val customer = createBillingAddressUseCase.createBillingAddress(address)
                // Takes the last billing address of the returned customer as the new one. An empty
                // list throws NoSuchElementException, which the catch routes to handleResult.
                launchSave(customer.billingAddresses.last())
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                handleResult(mapErrorUseCase.getError(t))
            }
        }
    }

    // ── Error handling ─────────────────────────────────────────────────────

    private suspend fun handleResult(error: LppError) {
        // Field validation errors are shown on the form without an event, while every other error
        // is emitted as Failed.
        when (error) {
            is LppError.LppHttpValidationError -> {
                validationMessageFactory.mapValidationErrors(error).forEach { (fieldType, message) ->
                    form.setError(fieldType.name, message)
                }
            }

            else -> {
                // Other errors are sent out as an event
                mutableEvents.emit(Event.Failed(error))
            }
        }

        // Runs in both branches, so the UI leaves Loading whatever the error type.
        mutableUiState.value = UiState.None
    }
}
