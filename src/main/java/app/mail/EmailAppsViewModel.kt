/*
 * Resolves the installed email apps once, at construction, and exposes them to observers as a
 * read-only state stream.
 */
package app.mail

import android.content.pm.ResolveInfo
import androidx.lifecycle.ViewModel
import app.account.EmailAppResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EmailAppsViewModel(private val getAvailableEmailAppsUseCase: EmailAppResolver) :
  ViewModel() {

  /**
   * Init replaces Initial with Loaded synchronously, so a collector attaching after construction
   * sees Loaded.
   */
  private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)

  private val uiState: StateFlow<UiState> = mutableState.asStateFlow()

  init {
    loadMailApps()
  }

  private fun loadMailApps() {
    // The result of queryEmailApps must be an ArrayList at runtime, or this cast throws
    // ClassCastException.
    mutableState.value =
      UiState.Loaded(getAvailableEmailAppsUseCase.queryEmailApps() as ArrayList<ResolveInfo>)
  }

  fun getUiState(): StateFlow<UiState> = uiState

  sealed class UiState {
    object Initial : UiState()

    data class Loaded(val mailAppsInfo: ArrayList<ResolveInfo>) : UiState()
  }
}
