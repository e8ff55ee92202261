/*
 * Exposes whether the user is authenticated, for the barcode screen's content-shown tracking
 * event.
 */
package app.barcode

import androidx.lifecycle.ViewModel
import app.account.AuthStateProvider

class BarcodeViewModel(
    private val checkSignedInStateUseCase: AuthStateProvider
) : ViewModel() {

    fun isSignedIn(): Boolean {
        return checkSignedInStateUseCase.isAuthenticated()
    }

}
