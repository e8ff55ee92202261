/*
 * Prefills the shared bank form from the bundle or a name lookup, builds a masked formatter from
 * the config cache, and on submit emits the form's validated name and account as a navigation
 * event on eventFlow.
 */
package app.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirovan.app.data.BankAccountFormBundle
import payment.inputmask.MaskedTextFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.market.config.ConfigCache
import mask.MaskFormat
import account.user.CustomerFullNameProvider

class BankAccountFormViewModel(
    private val formBundle: BankAccountFormBundle,
    getUserFirstAndLastNameUseCase: CustomerFullNameProvider,
    val form: BankFormViewModel,
    private val marketCacheStore: ConfigCache
) : ViewModel() {

    val cacheSize: Int
        get() = marketCacheStore.defaultStoreId

    val cacheState = MaskedTextFormatter(
        MaskFormat.create(cacheSize)
    )

    sealed class BankAccountFormNavigation {
        data class NavToSummary(val name: String, val bankAccount: String) :
            BankAccountFormNavigation()
    }


    init {
        // The name falls back to getFullName only when the bundle has none; if both are null, no
        // name is set.
        formBundle.bankAccount?.let { form.setAccountNumber(it) }
        (formBundle.name ?: getUserFirstAndLastNameUseCase.getFullName())?.let(form::setName)
    }


    val mutableEvents = MutableSharedFlow<BankAccountFormNavigation>()
    val eventFlow = mutableEvents.asSharedFlow()

    /**
     * The emit is launched in viewModelScope because emit suspends; with no replay or buffer, an
     * event emitted while nothing collects eventFlow is lost.
     */
    fun bindSubmit() {
        form.validate { name, bankAccount ->
            viewModelScope.launch {
                mutableEvents.emit(BankAccountFormNavigation.NavToSummary(name, bankAccount))
            }
        }
    }
}
