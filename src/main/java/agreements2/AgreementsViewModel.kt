/*
 * Loads agreements through getAgreementsUseCase and publishes the cookies-and-privacy-policy
 * content as a read-only state flow. The state moves from None to Loading, then to Success or
 * Error. A load starts once at construction and again on each loadAgreements call. A missing
 * agreement gives Error with a null lppError. A thrown failure is mapped through
 * errorMapErrorUseCase.getError.
 */
package agreements2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.RemoteLogger
import app.user.UserStatusLoader
import com.prirovan.core.data.CoreAgreementType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AgreementsViewModel(
    private val getAgreementsUseCase: UserStatusLoader,
    private val errorMapErrorUseCase: RemoteLogger
) : ViewModel() {

    private val mutableState = MutableStateFlow<HtmlState>(HtmlState.None)
    val stateFlow: StateFlow<HtmlState> = mutableState.asStateFlow()

    init {
        loadAgreements()
    }

    fun loadAgreements() {
        viewModelScope.launch {
            runCatching {
                mutableState.value = HtmlState.Loading
                getAgreementsUseCase.loadStatus()
            }.run {
                onSuccess { agreements ->
                    val cookieAndPrivacyAgreement = agreements.firstOrNull {
                        it.name == CoreAgreementType.COOKIES_PRIVACY_POLICY
                    }
                    // Only the first agreement whose name is COOKIES_PRIVACY_POLICY counts; with
                    // an empty list or no match, Error with a null lppError is set.
                    mutableState.value =
                        cookieAndPrivacyAgreement?.let {
                            HtmlState.Success(
                                content = it.content
                            )
                        } ?: HtmlState.Error(
                            lppError = null
                        )
                }
                onFailure {
                    // runCatching also catches coroutine cancellation, for example when
                    // viewModelScope is cleared, so it is rethrown to let cancellation propagate
                    // instead of being shown as an error state.
                    if (it is CancellationException) throw it
                    mutableState.value = HtmlState.Error(
                        lppError = errorMapErrorUseCase.getError(it)
                    )
                }
            }
        }
    }
}
