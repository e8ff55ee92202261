/*
 * Drives the wishlist screen. It exposes a screen state, a loading state for the action in
 * progress, and a one-shot event stream, and it reads the product list from
 * observeWishlistProductsUseCase. The add, remove, cart and subscribe methods each launch a
 * coroutine in viewModelScope that sets the loading state, calls a use case inside runCatching,
 * maps any failure through mapErrorUseCase.getError into an event or screen state, and then resets
 * loading to Idle. The edit methods only rebuild ScreenState.Editing from lists the caller passes
 * in. The cart and subscribe actions share currentJob, so starting one first passes the previous
 * job to cancelJob.
 */
package app.wishlist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthStateProvider
import app.analytics.events2.logAddToCart
import app.analytics.events2.shareWishlist
import app.analytics.events2.trackAvailabilityNotificationClick
import app.analytics.events2.trackAvailabilityNotificationOpen
import app.cart.AddToCartUseCase
import app.core.cancelJob
import app.core.shareProduct
import app.fendavik.DyTracker
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import app.search2.ProductSearchUpperCase
import app.storage.AppStorage
import app.tracking.WishlistState
import app.wishlist5.WishlistFetchUseCase
import app.wishlist5.WishlistMoveUseCase
import app.wishlist5.WishlistObserveProductsUseCase
import app.wishlist5.WishlistRemoveByIdsUseCase
import app.wishlist5.WishlistRemoveUseCase
import com.prirovan.app.presentation.product.ShareBroadcastReceiver
import com.prirovan.app.presentation.wishlist.WishlistProductMenuActionBundle
import com.prirovan.app.presentation.wishlist.WishlistProductMenuActionType
import com.prirovan.core.analytics.EventScreenSource
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import com.prirovan.core.data.CoreWishlistProduct
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WishlistViewModel(
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val getProductBySkuUseCase: ProductSearchUpperCase,
    private val addToCartUseCase: AddToCartUseCase,
    private val mapErrorUseCase: RemoteLogger,
    private val dyEventTracker: DyTracker,
    private val refreshWishlistUseCase: WishlistFetchUseCase,
    private val addWishlistProductsUseCase: WishlistRemoveUseCase,
    private val removeWishlistProductsUseCase: WishlistRemoveByIdsUseCase,
    private val removeWishlistProductUseCase: WishlistMoveUseCase,
    private val volatileStorage: AppStorage,
    private val marketCacheStore: ConfigCache,
    observeWishlistProductsUseCase: WishlistObserveProductsUseCase,
) : ViewModel() {

    /**
     * Starts at Idle. refreshWishlist moves it through Loading to Ready, FullscreenError or
     * NotSignedIn, and the edit methods replace it with Editing.
     */
    private val mutableScreenState = MutableStateFlow<ScreenState>(ScreenState.Idle)
    val screenState = mutableScreenState.asStateFlow()

    /**
     * The add, remove, cart and subscribe methods set this before their use case call and set it
     * back to Idle at the end, including after a failure that was caught.
     */
    private val mutableLoadingState = MutableStateFlow<ActionState>(ActionState.Idle)
    val loadingState = mutableLoadingState.asStateFlow()

    /**
     * No replay or buffer is configured, so emit suspends until current collectors take the event,
     * and an event emitted while nothing collects is dropped rather than kept for a later
     * collector.
     */
    private val mutableEvents = MutableSharedFlow<Event>()
    val events = mutableEvents.asSharedFlow()

    /**
     * onMenuAction searches this list by id; the edit methods do not read it and take their lists
     * as arguments instead.
     */
    val wishlistProducts = observeWishlistProductsUseCase.observeProducts()

    /**
     * Shared by subscribe, addToCart and addToCartWithSize; each passes the old job to cancelJob
     * before storing its own.
     */
    private var currentJob: Job? = null

    private fun shareProduct(product: CoreWishlistProduct, context: Context) {
        viewModelScope.launch {
            // Any exception thrown while sharing becomes a failure here instead of escaping the
            // coroutine.
            runCatching {
                context.shareProduct(marketCacheStore.marketCode, product, ShareBroadcastReceiver::class.java, null, volatileStorage = volatileStorage)
            }
                .onFailure { error ->
                    if (error is CancellationException) throw error
                    // Cancellation is rethrown just above so that it still propagates; any other
                    // error is mapped and reported as an ActionError event.
                    val mappedError = mapErrorUseCase.getError(error)
                    mutableEvents.emit(Event.ActionError(mappedError))
                }
        }
    }

    fun onMenuAction(
        action: WishlistProductMenuActionBundle,
        context: Context,
    ) {
        // Looks the product up in the latest wishlist by id; an id that is no longer in the list
        // ends the call with no action and no event.
        val product = wishlistProducts.value.find { it.id == action.productId } ?: return
        when (action.type) {
            WishlistProductMenuActionType.ADD_TO_CART -> addToCart(product)
            // For SUBSCRIBE and SHARE the analytics call runs before the action itself;
            // ADD_TO_CART and REMOVE log nothing here.
            WishlistProductMenuActionType.SUBSCRIBE -> {
                trackAvailabilityNotificationClick(product)
                subscribe(product)
            }

            WishlistProductMenuActionType.REMOVE -> removeProduct(product)
            WishlistProductMenuActionType.SHARE -> {
                shareWishlist(product)
                shareProduct(product, context)
            }
        }
    }

    fun refreshWishlist() {
        viewModelScope.launch {
            // A signed-out user gets NotSignedIn and no fetch is made.
            val isAuthenticated = checkSignedInStateUseCase.isAuthenticated()
            if (!isAuthenticated) {
                mutableScreenState.value = ScreenState.NotSignedIn
                return@launch
            }

            // A list already shown stays Ready during the refresh, so only a first load or a load
            // after an error shows Loading.
            if (ScreenState.Ready != mutableScreenState.value) {
                mutableScreenState.value = ScreenState.Loading
            }

            // A thrown exception is turned into WishlistState.Failure, so both kinds of failure
            // are handled by the same branch below.
            val result = runCatching { refreshWishlistUseCase.fetchWishlist() }
                .getOrElse { error -> WishlistState.Failure(error) }

            // Only ProductSelected counts as success; any other WishlistState leaves the screen
            // state as it is.
            if (result is WishlistState.ProductSelected) {
                mutableScreenState.value = ScreenState.Ready
            }

            if (result is WishlistState.Failure) {
                val error = mapErrorUseCase.getError(result.error)
                mutableEvents.emit(Event.ActionError(error))
                // With content already on screen the error appears only as an event. Otherwise,
                // for example after Idle, then Loading, then a failed fetch, the screen switches
                // to FullscreenError.
                if (mutableScreenState.value is ScreenState.Ready) {
                    return@launch
                }
                mutableScreenState.value = ScreenState.FullscreenError(error)
            }
        }
    }

    fun removeProduct(product: CoreWishlistProduct) {
        viewModelScope.launch {
            // Removing records the id of the single product being removed.
            mutableLoadingState.value = ActionState.Removing(product.id)
            val result = runCatching {
                // Passes the product id, the "wishlist" tag and two null arguments to moveProduct.
                removeWishlistProductUseCase.moveProduct(
                    product.id,
                    "wishlist",
                    null,
                    null,
                )
            }
                .getOrElse { error -> WishlistState.Failure(error) }

            // Success sets Ready, which also ends any Editing state, and emits the removed id as a
            // one-element list.
            if (result is WishlistState.ProductSelected) {
                mutableScreenState.value = ScreenState.Ready
                mutableEvents.emit(Event.RemovedProducts(listOf(product.id)))
            }

            // A failed single removal replaces the whole screen with FullscreenError and emits no
            // event, whereas removeProducts only emits ActionError.
            if (result is WishlistState.Failure) {
                val error = mapErrorUseCase.getError(result.error)
                mutableScreenState.value = ScreenState.FullscreenError(error)
            }

            mutableLoadingState.value = ActionState.Idle
        }
    }

    fun removeProducts(products: List<CoreWishlistProduct>) {
        viewModelScope.launch {
            // The ids are computed once and reused for the loading state, the use case call and
            // the success event, so all three name the same products.
            val productsIds = products.map { it.id }
            mutableLoadingState.value = ActionState.RemovingMultiple(productsIds)
            val result = runCatching {
                removeWishlistProductsUseCase.removeProductsByIds(
                    productsIds,
                    "wishlist",
                )
            }
                .getOrElse { error -> WishlistState.Failure(error) }

            if (result is WishlistState.ProductSelected) {
                mutableScreenState.value = ScreenState.Ready
                mutableEvents.emit(Event.RemovedProducts(productsIds))
            }
            if (result is WishlistState.Failure) {
                val error = mapErrorUseCase.getError(result.error)
                mutableEvents.emit(Event.ActionError(error))
            }

            mutableLoadingState.value = ActionState.Idle
        }
    }

    fun addProducts(productIds: List<Long>) {
        viewModelScope.launch {
            mutableLoadingState.value = ActionState.AddingMultiple(productIds)
            val result = runCatching {
                // Sends the ids with the "wishlist" tag. Success emits ProductsAdded, and failure
                // emits RestoreProductsError rather than ActionError.
                addWishlistProductsUseCase.removeProducts(
                    productIds,
                    "wishlist",
                )
            }
                .getOrElse { error -> WishlistState.Failure(error) }

            if (result is WishlistState.ProductSelected) {
                mutableScreenState.value = ScreenState.Ready
                // The 50 ms delay separates the switch to Ready from the ProductsAdded event.
                delay(50)
                mutableEvents.emit(Event.ProductsAdded)
            }
            if (result is WishlistState.Failure) {
                val error = mapErrorUseCase.getError(result.error)
                mutableEvents.emit(Event.RestoreProductsError(error))
            }

            mutableLoadingState.value = ActionState.Idle
        }
    }

    /**
     * Selecting all makes the selection the same list as the snapshot.
     */
    fun selectAll(products: List<CoreWishlistProduct>) {
        mutableScreenState.value = ScreenState.Editing(
            productsSnapshot = products,
            selectedProducts = products,
        )
    }

    fun toggleSelection(
        products: List<CoreWishlistProduct>,
        selectedProducts: List<CoreWishlistProduct>,
        product: CoreWishlistProduct,
    ) {
        val updatedSelectedProducts = selectedProducts.toMutableList()
        // Presence is checked by id, and removal drops the first element equal to product. For
        // example, with selection [A, B], toggling B gives [A] and toggling C gives [A, B, C].
        if (selectedProducts.any { it.id == product.id }) {
            updatedSelectedProducts.remove(product)
        } else {
            updatedSelectedProducts.add(product)
        }
        mutableScreenState.value = ScreenState.Editing(
            productsSnapshot = products,
            selectedProducts = updatedSelectedProducts,
        )
    }

    /**
     * Entering edit mode starts with an empty selection; clearSelection sets the same state.
     */
    fun beginEditing(products: List<CoreWishlistProduct>) {
        mutableScreenState.value = ScreenState.Editing(
            productsSnapshot = products,
            selectedProducts = listOf(),
        )
    }

    fun subscribe(product: CoreWishlistProduct) {
        cancelJob(currentJob)
        currentJob = viewModelScope.launch {
            mutableLoadingState.value = ActionState.AddingToCartOrSubscribing(product.id)
            // The search result is cast to CoreProductDetails inside runCatching, so a result of
            // another type ends as a failure and is reported as ActionError.
            val result = runCatching { getProductBySkuUseCase.searchProductsUpperCase(product.code) as CoreProductDetails }

            // More than one size logs the availability-notification open and emits
            // NavToSelectSize; otherwise the first size goes straight to NavToSubscribeProduct.
            // For example, sizes [S, M] lead to size selection, while [One] leads to subscribe
            // with One.
            result.getOrNull()?.let { details ->
                if (details.sizes.size > 1) {
                    trackAvailabilityNotificationOpen(details)
                    mutableEvents.emit(Event.NavToSelectSize(details = details))
                } else {
                    mutableEvents.emit(
                        Event.NavToSubscribeProduct(
                            details = details,
                            size = details.sizes.first(),
                        )
                    )
                }
            }
            result.onFailure { error ->
                if (error is CancellationException) throw error
                val mappedError = mapErrorUseCase.getError(error)
                mutableEvents.emit(Event.ActionError(mappedError))
            }
            mutableLoadingState.value = ActionState.Idle
        }
    }

    /**
     * Adds the given size directly, without searching for the product again, under the same
     * currentJob and loading handling as addToCart.
     */
    fun addToCartWithSize(product: CoreProductDetails, size: CoreProductSize) {
        cancelJob(currentJob)
        currentJob = viewModelScope.launch {
            mutableLoadingState.value = ActionState.AddingToCartOrSubscribing(product.id)
            addToCartWithSizeSuspend(product, size)
            mutableLoadingState.value = ActionState.Idle
        }
    }

    /**
     * Shared by addToCartWithSize and addToCart, which set and clear the loading state around it.
     */
    private suspend fun addToCartWithSizeSuspend(product: CoreProductDetails, size: CoreProductSize) {
        // The size selection is reported to dyEventTracker before the add, so it is tracked even
        // when the add fails.
        dyEventTracker.trackSizeSelected(
            sku = product.code,
            sizeName = size.sizeName,
        )
        // The size's own sku is used when present; otherwise the product code is used.
        val addItemResult = runCatching {
            addToCartUseCase.addProduct(
                productId = product.id,
                sizeId = size.sizeId,
                sku = size.sku ?: product.code,
            )
        }
        // Success emits AddedToCart and logs the add with the wishlist screen source as both list
        // name and list id. A failure other than cancellation becomes ActionError.
        if (addItemResult.isSuccess) {
            mutableEvents.emit(Event.AddedToCart)
            logAddToCart(
                product,
                size,
                "wishlist",
                itemListName = EventScreenSource.WISHLIST.source,
                itemListId = EventScreenSource.WISHLIST.source,
            )
        } else {
            addItemResult.onFailure { error ->
                if (error is CancellationException) throw error
                val mappedError = mapErrorUseCase.getError(error)
                mutableEvents.emit(Event.ActionError(mappedError))
            }
        }
    }

    fun addToCart(product: CoreWishlistProduct) {
        cancelJob(currentJob)
        currentJob = viewModelScope.launch {
            mutableLoadingState.value = ActionState.AddingToCartOrSubscribing(product.id)
            val productResult = runCatching { getProductBySkuUseCase.searchProductsUpperCase(product.code) as CoreProductDetails }
            // The number of sizes decides the path. Several sizes open size selection. A
            // single-size product that is available is added at once, and one that is not goes to
            // the subscribe screen with that size.
            productResult.getOrNull()?.let { details ->
                if (details.sizes.size > 1) {
                    mutableEvents.emit(Event.NavToSelectSize(details = details))
                } else {
                    if (product.isAvailable) {
                        addToCartWithSizeSuspend(details, details.sizes.first())
                    } else {
                        mutableEvents.emit(
                            Event.NavToSubscribeProduct(
                                details = details,
                                size = details.sizes.first(),
                            )
                        )
                    }
                }
            }
            productResult.onFailure { error ->
                if (error is CancellationException) throw error
                val mappedError = mapErrorUseCase.getError(error)
                mutableEvents.emit(Event.ActionError(mappedError))
            }
            mutableLoadingState.value = ActionState.Idle
        }
    }

    /**
     * Forces Ready and Idle whatever the current state, which leaves edit mode without touching
     * the list.
     */
    fun resetState() {
        mutableLoadingState.value = ActionState.Idle
        mutableScreenState.value = ScreenState.Ready
    }

    fun clearSelection(products: List<CoreWishlistProduct>) {
        mutableScreenState.value = ScreenState.Editing(
            productsSnapshot = products,
            selectedProducts = listOf(),
        )
    }

    sealed interface ScreenState {
        object Idle : ScreenState
        object Loading : ScreenState
        /**
         * The mapped error is private, so outside code can tell this state apart only by type and
         * equality.
         */
        data class FullscreenError(private val error: LppError) : ScreenState
        data class Editing(
            val productsSnapshot: List<CoreWishlistProduct>,
            val selectedProducts: List<CoreWishlistProduct>,
        ) : ScreenState
        object Ready : ScreenState
        object NotSignedIn : ScreenState
    }

    /**
     * isLoading is false only for Idle; every other state reports true.
     */
    sealed interface ActionState {
        val isLoading: Boolean

        object Idle : ActionState {
            override val isLoading: Boolean = false
        }

        data class AddingMultiple(private val productIds: List<Long>) : ActionState {
            override val isLoading = true
        }

        data class RemovingMultiple(private val productIds: List<Long>) : ActionState {
            override val isLoading: Boolean = true
        }

        data class Removing(private val productId: Long) : ActionState {
            override val isLoading: Boolean = true
        }

        /**
         * Only this state exposes its product id; the others keep their ids private and differ
         * only in equality.
         */
        data class AddingToCartOrSubscribing(val productId: Long) : ActionState {
            override var isLoading: Boolean = true
                private set
        }
    }

    /**
     * One-shot messages sent through events. The navigation events carry the product details
     * fetched by subscribe or addToCart.
     */
    sealed interface Event {
        data class ActionError(val error: LppError) : Event
        object AddedToCart : Event
        object ProductsAdded : Event
        data class RestoreProductsError(val error: LppError) : Event
        data class RemovedProducts(val productsIds: List<Long>) : Event
        data class NavToSelectSize(val details: CoreProductDetails) : Event
        data class NavToSubscribeProduct(
            val details: CoreProductDetails,
            val size: CoreProductSize,
        ) : Event
    }
}
