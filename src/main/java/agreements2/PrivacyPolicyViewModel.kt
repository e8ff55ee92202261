/*
 * Fetches agreements through loadStatus and exposes the privacy policy text as an HtmlState flow
 * for a screen to observe. Loading starts at construction and can be repeated by calling
 * loadPrivacyPolicy; a completed run moves state from Loading to Success with the content, or to
 * Error.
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

internal class PrivacyPolicyViewModel(
    private val getAgreementsUseCase: UserStatusLoader,
    private val errorMapErrorUseCase: RemoteLogger,
) : ViewModel() {

    private val mutableState: MutableStateFlow<HtmlState> =
        MutableStateFlow(HtmlState.None)

    val state: StateFlow<HtmlState> = mutableState.asStateFlow()

    init {
        loadPrivacyPolicy()
    }

    fun loadPrivacyPolicy() {
        viewModelScope.launch {
            mutableState.value = HtmlState.Loading

            // runCatching also captures CancellationException, which is why the failure branch
            // checks for it.
            val result = runCatching { getAgreementsUseCase.loadStatus() }

            result.onSuccess { loadedAgreements ->
                val privacyPolicy = loadedAgreements.firstOrNull { it.name == CoreAgreementType.PRIVACY_POLICY }
                if (privacyPolicy != null) {
                    mutableState.value = HtmlState.Success(privacyPolicy.content)
                } else {
                    // A successful load without a privacy policy entry is reported as an Error
                    // with no cause.
                    mutableState.value = HtmlState.Error(null)
                }
            }
            result.onFailure { throwable ->
                if (throwable is CancellationException) {
                    // Rethrowing lets cancellation of viewModelScope end the coroutine instead of
                    // being shown as an error.
                    throw throwable
                }
                val error = getError(errorMapErrorUseCase, throwable)
                mutableState.value = HtmlState.Error(error)
            }
        }
    }
}
