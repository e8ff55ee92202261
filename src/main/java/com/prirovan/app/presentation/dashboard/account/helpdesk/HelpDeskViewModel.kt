/*
 * Loads the help-desk sections when the view model is created and publishes them as a state flow
 * that goes from None to Loading and then to Loaded or Error. When the navigation args name a
 * visible category, a successful load also emits a one-time navigation event to that section, or
 * to one of its subjects if the requested index exists. getSection and getSubject read the same
 * state, so they return null until a load has succeeded.
 */
package com.prirovan.app.presentation.dashboard.account.helpdesk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirovan.core.data.CoreHelpDeskSection
import app.logging2.RemoteLogger
import app.error.LppError
import app.error.getError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import usecases.GetHelpDeskSectionsUseCase

class HelpDeskViewModel(
    savedStateHandle: SavedStateHandle,
    private val getHelpDeskSectionsUseCase: GetHelpDeskSectionsUseCase,
    private val mapErrorUseCase: RemoteLogger
) : ViewModel() {

    /**
     * Read from the "helpDeskArgs" key; when it is null, loading never emits a navigation event.
     */
    val args = savedStateHandle.get<HelpDeskArgs>("helpDeskArgs")

    private val mutableState = MutableStateFlow<HelpDeskViewState>(HelpDeskViewState.None)
    val state = mutableState.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing is collecting is not kept for a later
     * collector.
     */
    private val mutableNavEvents = MutableSharedFlow<HelpDeskNavEvent>()
    val navEvents = mutableNavEvents.asSharedFlow()

    /**
     * Returns null for every state except Loaded; otherwise returns the first section with a
     * matching helpCategoryId.
     */
    fun getSection(categoryId: Int) = state.map { state ->
        if (state is HelpDeskViewState.Loaded) state.helpDeskSections.find { it.helpCategoryId == categoryId } else null
    }

    fun getSubject(categoryId: Int, index: Int) = getSection(categoryId).map { it?.subjects?.get(index) }

    init {
        loadSections()
    }

    /**
     * Can be called again to retry, and each call sets the state back to Loading before fetching.
     */
    fun loadSections() {
        viewModelScope.launch {
            mutableState.value = HelpDeskViewState.Loading

            runCatching { getHelpDeskSectionsUseCase.getHelpDeskSections() }
                .onSuccess {
                    // Only visible sections go into the state, so the lookups above never see
                    // hidden ones.
                    mutableState.value = HelpDeskViewState.Loaded(it.filter { it.isVisible })

                    args?.categoryId?.let { categoryId ->
                        val section: CoreHelpDeskSection? = it.find { section -> section.isVisible && section.helpCategoryId == categoryId }
                        if (section != null) {

                            // Go straight to the subject only when the requested index exists in the section
                            val index = if (args.index != null && section.subjects.getOrNull(args.index) != null) {
                                args.index
                            } else {
                                null
                            }

                            if (index != null) {
                                mutableNavEvents.emit(HelpDeskNavEvent.NavToHelpDeskSubject(categoryId, index))
                            } else {
                                mutableNavEvents.emit(HelpDeskNavEvent.NavToHelpDeskSection(categoryId))
                            }
                        }
                    }

                }
                .onFailure {
                    // Rethrown so that cancelling the scope ends the coroutine instead of being
                    // shown as an Error state.
                    if (it is CancellationException) throw it
                    mutableState.value = HelpDeskViewState.Error(mapErrorUseCase.getError(it))
                }
        }
    }


    sealed interface HelpDeskViewState {
        data object None : HelpDeskViewState

        data object Loading : HelpDeskViewState

        data class Loaded(
            val helpDeskSections: List<CoreHelpDeskSection>
        ) : HelpDeskViewState

        data class Error(val error: LppError) : HelpDeskViewState
    }

    sealed interface HelpDeskNavEvent {
        data class NavToHelpDeskSubject(val categoryId: Int, val index: Int) : HelpDeskNavEvent
        data class NavToHelpDeskSection(val categoryId: Int) : HelpDeskNavEvent
    }
}
