/*
 * Loads one contact section by its id and publishes progress as a read-only state flow that moves
 * from None to Loading and then to Loaded or Error. The first load starts on construction, and
 * loadContactSection can be called again to retry. Any failure other than cancellation is turned
 * into an LppError by the logger's getError.
 */
package app.contact.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.CardsApi
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import com.prirovan.core.data.CoreContactSection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class ContactSectionViewModel(
    private val sectionId: Long,
    private val getContactSectionUseCase: CardsApi,
    private val mapErrorUseCase: RemoteLogger
) : ViewModel() {

    sealed class ContactSectionState {

        data object None : ContactSectionState()

        data object Loading : ContactSectionState()

        data class Loaded(
            val contactSection: CoreContactSection
        ) : ContactSectionState()

        data class Error(
            val error: LppError
        ) : ContactSectionState()
    }

    /**
     * Starts as None, but init launches a load straight away, so observers see None only until the
     * coroutine sets Loading.
     */
    private val mutableState = MutableStateFlow<ContactSectionState>(ContactSectionState.None)

    val state = mutableState.asStateFlow()

    init {
        loadContactSection()
    }

    /**
     * Each call launches a separate coroutine and does not cancel earlier ones, so with
     * overlapping calls the state comes from whichever finishes last.
     */
    fun loadContactSection() {
        viewModelScope.launch {
            mutableState.value = ContactSectionState.Loading

            runCatching {
                getContactSectionUseCase.getContactSection(
                    sectionId = sectionId
                )
            }
                .onSuccess { section ->

                    mutableState.value = ContactSectionState.Loaded(
                        contactSection = section
                    )
                }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    // Cancellation is rethrown above so a cleared scope ends the coroutine instead
                    // of showing an Error state.
                    val error = mapErrorUseCase.getError(e)

                    mutableState.value = ContactSectionState.Error(error = error)
                }
        }
    }
}
