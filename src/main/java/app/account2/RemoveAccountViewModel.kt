/*
 * Drives account removal. removeAccount sets the state to Loading and clears the user's data. On
 * success it calls the deleteAccount analytics helper and emits Success. On failure it maps the
 * error to an LppError and emits RemoveAccountError. In both cases it then returns the state to
 * Idle. The state flow feeds a loading indicator, while outcomes go out as one-shot events.
 * navigateToMain is separate and is left for the UI to call.
 */
package app.account2

import account.user.UserDataClearer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.AccountAnalyticsKt.deleteAccount
import app.error.LppError
import app.logging2.RemoteLogger
import app.navigation2.MainNavigator
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RemoveAccountViewModel(
    private val removeAccountUseCase: UserDataClearer,
    private val navigateToMainUseCase: MainNavigator,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {

    private val mutableState = MutableStateFlow<RemoveAccountState>(RemoveAccountState.Idle)
    val state = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<RemoveAccountEvent>()
    val events = mutableEvents.asSharedFlow()

    fun navigateToMain() {
        navigateToMainUseCase.navigateToMain()
    }

    /**
     * Repeated calls each launch their own removal.
     */
    fun removeAccount() {
        viewModelScope.launch {
            mutableState.value = RemoveAccountState.Loading
            runCatching {
                removeAccountUseCase.clearUserData()
            }.onSuccess {
                deleteAccount()
                mutableEvents.emit(RemoveAccountEvent.Success)
                mutableState.value = RemoveAccountState.Idle
            }.onFailure {
                // runCatching also catches coroutine cancellation, so it is rethrown here to let
                // the coroutine cancel rather than report it as a removal error.
                if (it is CancellationException) throw it
                val error = mapErrorUseCase.getError(it)
                mutableEvents.emit(RemoveAccountEvent.RemoveAccountError(error))
                mutableState.value = RemoveAccountState.Idle
            }
        }
    }

    sealed class RemoveAccountEvent {
        object Success : RemoveAccountEvent()

        data class RemoveAccountError(val error: LppError) : RemoveAccountEvent()
    }

    sealed class RemoveAccountState {
        object Idle : RemoveAccountState()

        object Loading : RemoveAccountState()
    }
}
