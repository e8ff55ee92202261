/*
 * Same flow as the privacy policy screen, but selects the agreement named TERMS; init triggers the
 * first load, and loadTerms can be called again to retry, each call emitting Loading and then
 * Success or Error.
 */
package agreements2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.getError
import app.logging2.RemoteLogger
import app.user.UserStatusLoader
import com.prirovan.core.data.CoreAgreementType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class TermsViewModel(
    private val getAgreementsUseCase: UserStatusLoader,
    private val errorMapErrorUseCase: RemoteLogger,
) : ViewModel() {

    private val mutableState: MutableStateFlow<HtmlState> =
        MutableStateFlow(HtmlState.None)

    val state: StateFlow<HtmlState> = mutableState.asStateFlow()

    init {
        loadTerms()
    }

    fun loadTerms() {
        viewModelScope.launch {
            mutableState.value = HtmlState.Loading

            // Any exception from loadStatus, cancellation included, lands in result rather than
            // escaping here.
            val result = runCatching { getAgreementsUseCase.loadStatus() }

            result.onSuccess { loadedAgreements ->
                val terms = loadedAgreements.firstOrNull { it.name == CoreAgreementType.TERMS }
                if (terms != null) {
                    mutableState.value = HtmlState.Success(terms.content)
                } else {
                    // Missing terms among the loaded agreements give Error(null), sharing the
                    // error state with load failures.
                    mutableState.value = HtmlState.Error(null)
                }
            }
            result.onFailure { throwable ->
                if (throwable is CancellationException) {
                    // Cancellation is propagated so a cleared ViewModel does not publish an error
                    // state.
                    throw throwable
                }
                val error = getError(errorMapErrorUseCase, throwable)
                mutableState.value = HtmlState.Error(error)
            }
        }
    }
}
