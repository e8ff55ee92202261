/*
 * Runs wishlist actions in viewModelScope and reports their outcomes to the UI as one-shot events.
 * addToWishlist checks sign-in first. A signed-in user's product goes to the add use case;
 * otherwise it goes to the replace use case, and a matching outcome asks the UI to navigate to
 * sign-in. Both actions turn any thrown exception into WishlistState.Failure, map it through
 * mapErrorUseCase and emit it as a WishlistErrorEvent.
 */
package app.cart.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirovan.core.data.CoreShopProduct
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.account.AuthStateProvider
import app.error.LppError
import app.logging2.RemoteLogger
import app.tracking.WishlistEvent as WishlistOutcome
import app.tracking.WishlistState
import app.wishlist5.WishlistAddUseCase
import app.wishlist5.WishlistClearUseCase
import app.wishlist5.WishlistReplaceUseCase

class WishlistViewModel(
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val mapErrorUseCase: RemoteLogger,
    private val addOrRemoveWishlistProductUseCase: WishlistAddUseCase,
    private val rememberWishlistProductToAddUseCase: WishlistReplaceUseCase,
    private val saveRememberedWishlistProductUseCase: WishlistClearUseCase
) : ViewModel() {

    sealed interface WishlistEvent {
        data class WishlistErrorEvent(val error: LppError) : WishlistEvent
        data object NavToSignIn : WishlistEvent
    }

    /**
     * With no replay or buffer, emit waits for current collectors, and an event emitted while
     * nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<WishlistEvent>()
    val events = mutableEvents.asSharedFlow()

    fun addToWishlist(
        product: CoreShopProduct,
        source: String,
        sourceDetail: String? = null,
        sourceExtra: String? = null
    ) {
        viewModelScope.launch {
            // runCatching folds exceptions from either branch into Failure, so the checks below
            // handle thrown errors and returned failures alike.
            val result = runCatching {
                if (checkSignedInStateUseCase.isAuthenticated()) {
                    addOrRemoveWishlistProductUseCase.addProduct(
                        product.id,
                        source,
                        sourceDetail,
                        sourceExtra
                    )
                } else {
                    rememberWishlistProductToAddUseCase.replaceProduct(
                        product.id,
                        source,
                        sourceDetail,
                        sourceExtra
                    )
                }
            }.getOrElse { WishlistState.Failure(it) }
            // Navigation is emitted only for ProductSelected carrying RememberedProductToAdd;
            // other successful states emit nothing.
            if (result is WishlistState.ProductSelected && result.event is WishlistOutcome.RememberedProductToAdd) {
                mutableEvents.emit(WishlistEvent.NavToSignIn)
            }

            if (result is WishlistState.Failure) {
                val error = mapErrorUseCase.getError(result.error)
                mutableEvents.emit(WishlistEvent.WishlistErrorEvent(error))
            }
        }
    }

    fun saveRememberedProduct() {
        viewModelScope.launch {
            val result = runCatching {
                // A successful result emits no event; only Failure reaches the UI.
                saveRememberedWishlistProductUseCase.clearWishlist()
            }.getOrElse {
                WishlistState.Failure(it)
            }

            if (result is WishlistState.Failure) {
                val error = mapErrorUseCase.getError(result.error)
                mutableEvents.emit(WishlistEvent.WishlistErrorEvent(error))
            }
        }
    }
}
