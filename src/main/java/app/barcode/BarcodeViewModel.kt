package app.barcode

import androidx.lifecycle.ViewModel
import app.account.IsSignedInUseCase

class BarcodeViewModel(
    private val checkSignedInStateUseCase: IsSignedInUseCase
) : ViewModel() {

    /**
     * Queried on every call with no caching, so each tracking event gets the current sign-in
     * state.
     */
    fun isSignedIn(): Boolean {
        return checkSignedInStateUseCase.invoke()
    }

}
