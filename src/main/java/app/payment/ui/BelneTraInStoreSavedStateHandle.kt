package app.payment.ui

import androidx.lifecycle.SavedStateHandle

/** Keeps the BelneTra in-store page URL in the screen's saved state, so it survives process death. */
class BelneTraInStoreSavedStateHandle(private val savedStateHandle: SavedStateHandle) {
    fun get(): String? = savedStateHandle[KEY]

    fun set(redirectUrl: String) {
        savedStateHandle[KEY] = redirectUrl
    }

    private companion object {
        const val KEY = "belneTraInStoreRedirectUrl"
    }
}
