/*
 * Holds the cart screen's state and runs the cart actions: loading, quantity changes, removals,
 * moves to wishlist, product restore, coupons, checkout and low-stock tracking. A cart flow
 * collected from init keeps a cached cart that id lookups and state rebuilds read. Each action
 * launches a coroutine on viewModelScope, calls its use case, rebuilds CartUiState from the
 * returned cart and reports failures as CartEvent.Error. Progress is shown through
 * CartActionState, either for the whole cart or for a list of item ids updated under a mutex. Some
 * actions span calls: a signed-out wishlist move waits in pendingWishlistMove until refreshCart,
 * and restoreProductBySku stores the source that restoreProduct reads after a size is chosen.
 */
package com.prirovan.app.presentation.dashboard.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.user.QuamerioUserRefresher
import app.account.AuthStateProvider
import app.analytics.events.LowStockShownTracker
import app.analytics.events.LowStockTracker
import app.analytics.events2.logAddCoupon
import app.analytics.events2.logAddToCart
import app.analytics.events2.logChangeProductQuantity
import app.analytics.events2.logRemoveCoupon
import app.analytics.events2.logRemoveFromCart
import app.analytics.events2.logViewCart
import app.analytics.events2.logViewEmptyCart
import app.analytics.events3.LowStockEventData
import app.cart.ClearCartByIdUseCase
import app.cart.ClearCartUseCase
import app.cart.FetchCartCountUseCase
import app.cart.GetCartUseCase
import app.cart.MoveToWishlistUseCase
import app.cart.MoveWishlistProductToCartUseCase
import app.cart.ProductLookupUseCase
import app.cart.RemoveCartProductUseCase
import app.cart.UpdateCartProductUseCase
import app.checkout2.CheckoutInitializer
import app.data.CoreCartLowStock
import app.fendavik.DyTracker
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import app.search2.ProductSearchUpperCase
import app.tracking.WishlistState
import app.user.UserProfileLoader
import app.wishlist5.WishlistContainsUseCase
import app.wishlist5.WishlistMoveUseCase
import campaign.dy.DyCampaignLoader
import cart.CartShippingState
import com.prirovan.core.analytics.EventScreenSource
import com.prirovan.core.data.CoreAgreementType
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Exposes read-only flows for UI state, action progress, coupon, low-stock, one-off events and
 * navigation, all written only inside this class; shippingState is the exception, being internal
 * and mutable.
 */
class CartViewModel(
    internal val getCartUseCase: GetCartUseCase,
    private val observeCartUseCase: FetchCartCountUseCase,
    private val observeCartShippingAmountStateUseCase: ClearCartUseCase,
    private val removeCartProductUseCase: RemoveCartProductUseCase,
    private val mapErrorUseCase: RemoteLogger,
    private val checkSignedInStateUseCase: AuthStateProvider,
    internal val refreshUserUseCase: QuamerioUserRefresher,
    private val moveProductToWishlistUseCase: MoveToWishlistUseCase,
    private val removeWishlistProductUseCase: WishlistMoveUseCase,
    private val addCouponCodeUseCase: ProductLookupUseCase,
    private val removeCouponCodeUseCase: ClearCartByIdUseCase,
    internal val initializeCheckoutUseCase: CheckoutInitializer,
    private val dyEventTracker: DyTracker,
    private val updateCartProductQuantityUseCase: UpdateCartProductUseCase,
    private val unacceptedAgreementsUseCase: UserProfileLoader,
    private val isProductOnWishlistUseCase: WishlistContainsUseCase,
    private val getCartLowStockUseCase: DyCampaignLoader,
    private val cartLowStockSeenTrackerUseCase: LowStockTracker,
    private val cartLowStockAvailableTrackerUseCase: LowStockShownTracker,
    private val getProductBySkuUseCase: ProductSearchUpperCase,
    private val restoreProductUseCase: MoveWishlistProductToCartUseCase
) : ViewModel() {

    /**
     * Whole-screen state: Loaded when at least one item has stock, Empty when none does (a cart
     * with no items included), both built by buildUiState.
     */
    sealed class CartUiState {
        data object None : CartUiState()

        data object Loading : CartUiState()

        data class Error(val error: LppError) : CartUiState()

        data class Loaded(
            val cart: CoreCart,
            val availableItems: List<CoreCartProduct>,
            val unavailableItems: List<CoreCartProduct>
        ) : CartUiState()

        data class Empty(
            val cart: CoreCart,
            val unavailableItems: List<CoreCartProduct>
        ) : CartUiState()
    }

    /**
     * ActionProcessingCart marks the whole cart as busy, ActionProcessingSelectedProducts lists
     * the cart item ids being changed, and None means idle.
     */
    sealed class CartActionState {
        sealed class CartActionProcessing : CartActionState()

        data object ActionProcessingCart : CartActionProcessing()

        data class ActionProcessingSelectedProducts(val cartItemIds: List<Long>) : CartActionProcessing()

        data object None : CartActionState()
    }

    /**
     * One-off results and navigation requests; ProductMovedToWishlist and ProductDeleted carry the
     * sku of the affected item.
     */
    sealed class CartEvent {
        data class NavToSelectSize(val details: CoreProductDetails) : CartEvent()

        data object NavToCartSignIn : CartEvent()

        data object NavToSignIn : CartEvent()

        data object NavToCheckout : CartEvent()

        data class Error(val error: LppError) : CartEvent()

        data class ProductMovedToWishlist(val sku: String) : CartEvent()

        data class ProductDeleted(val sku: String) : CartEvent()
    }

    /**
     * couponCode is defaulted in the base class, so None and CartCouponRemoved keep that default
     * while the other states carry a code.
     */
    sealed class CartCouponState {
        open val couponCode: String = ""

        data object None : CartCouponState()

        data object CartCouponRemoved : CartCouponState()

        data class CartCouponLoading(override val couponCode: String) : CartCouponState()

        data class CartCouponError(val error: LppError, override val couponCode: String) : CartCouponState()

        data class CartCouponAdded(override val couponCode: String) : CartCouponState()
    }

    /**
     * Where a product being restored came from; only WISHLIST changes the moveToCart call in
     * restoreProduct.
     */
    enum class RestoreProductSource {
        NONE,
        WISHLIST,
        REMOVED
    }

    /**
     * Carries the product's productId and sku, the two values moveProductToWishlist passes to the
     * use case.
     */
    data class ProductToBeMovedToWishlist(val productId: Long, val sku: String)

    sealed class CartNavigationEvent {
        data class NavToAgreements(val status: List<CoreAgreementType>) : CartNavigationEvent()
    }

    /**
     * Low-stock campaign result from loadCheckoutState; LowStockSuccess may still hold a null
     * campaign, which trackLowStockSeen then ignores.
     */
    sealed interface LowStockState {
        data object None : LowStockState {
            override val lowStock: CoreCartLowStock? = null
        }

        data class LowStockSuccess(override val lowStock: CoreCartLowStock?) : LowStockState

        val lowStock: CoreCartLowStock?
    }

    /**
     * Set by removeProduct when the user is signed out and consumed by clearPendingWishlistMove
     * during refreshCart once signed in.
     */
    private var pendingWishlistMove: ProductToBeMovedToWishlist? = null

    /**
     * Last cart seen on the fetchCartCount flow; only the init collector assigns it, so carts
     * returned by actions update cartUiState but not this field, and id lookups and
     * reloadCartState read this snapshot.
     */
    private var cart: CoreCart? = null

    /**
     * Chosen in restoreProductBySku, read by restoreProduct, reset to NONE on restore success and
     * in reloadCartState.
     */
    private var restoreProductSource: RestoreProductSource = RestoreProductSource.NONE

    private val cartUiState = MutableStateFlow<CartUiState>(CartUiState.None)
    private val cartUiStateFlow = cartUiState.asStateFlow()
    fun getCartUiState(): StateFlow<CartUiState> = cartUiStateFlow

    /**
     * Internal and mutable, so code in the same module can write it; the UI reads it through
     * getShippingState.
     */
    internal val shippingState = MutableStateFlow<CartShippingState>(CartShippingState.None)
    fun getShippingState(): StateFlow<CartShippingState> = shippingState.asStateFlow()

    private val actualActionState = MutableStateFlow<CartActionState>(CartActionState.None)
    val cartActionState: StateFlow<CartActionState> = actualActionState.asStateFlow()

    /**
     * No replay and no buffer: emit suspends until current collectors take the event, and with no
     * collector the event is dropped.
     */
    private val actionEvents = MutableSharedFlow<CartEvent>(0)
    val cartEvents: SharedFlow<CartEvent> = actionEvents.asSharedFlow()

    private val couponState = MutableStateFlow<CartCouponState>(CartCouponState.None)
    val couponStateFlow: StateFlow<CartCouponState> = couponState.asStateFlow()

    /**
     * Serializes the read-modify-write of actualActionState in lockAndClearProduct and
     * removeFromActionState so concurrent item actions don't overwrite each other's id lists.
     */
    private val cartMutex = Mutex()
    /**
     * Guards pendingWishlistMove so two refreshes can't both perform the same pending move.
     */
    private val wishlistMutex = Mutex()

    private val navigationEvents = MutableSharedFlow<CartNavigationEvent>()
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    private val lowStockState = MutableStateFlow<LowStockState>(LowStockState.None)
    val lowStockStateFlow = lowStockState.asStateFlow()

    /**
     * Starts three collectors on viewModelScope; runCatching around the first two ends collection
     * quietly if the upstream flow throws.
     */
    init {
        loadAgreements()
        viewModelScope.launch {
            runCatching {
                // collectLatest cancels the previous handling when a new cart arrives; a null cart
                // resets the screen to None.
                observeCartUseCase.fetchCartCount()
                    .collectLatest {
                        cart = it
                        cartUiState.value = it?.buildUiState() ?: CartUiState.None
                    }
            }
        }
        viewModelScope.launch {
            runCatching {
                // Each shipping value is handed to a fresh CartStateCollector built around this
                // view model.
                observeCartShippingAmountStateUseCase.clearCart()
                    .collectLatest { CartStateCollector(this@CartViewModel).invokeWithState(it) }
            }
        }
        // Whenever a Loaded state is set, a coupon state left over from an add or a failed add is
        // cleared if the cart no longer has a coupon.
        cartUiState.onEach {
            if (it is CartUiState.Loaded) {
                clearCouponStateIfNoCoupon(it.cart)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only CartCouponError and CartCouponAdded become CartCouponRemoved; None, Loading and Removed
     * stay as they are, so an in-flight request keeps its loading state.
     */
    private fun clearCouponStateIfNoCoupon(cart: CoreCart) {
        if (cart.coupon == null && couponState.value.let {
            it is CartCouponState.CartCouponError || it is CartCouponState.CartCouponAdded
        }
        ) {
            couponState.value = CartCouponState.CartCouponRemoved
        }
    }

    /**
     * Matches on productCartId, the cart item id that the item actions below receive as productId.
     */
    private fun CoreCart.findProduct(productId: Long) =
        items.firstOrNull { it.productCartId == productId }

    private fun CoreCartProduct.asMoveToWishlistRequest() = ProductToBeMovedToWishlist(productId, sku)

    /**
     * Null or non-positive stock counts as unavailable: stocks 3, 0 and null give one available
     * and two unavailable items. With no available item the state is Empty even if unavailable
     * items exist. Subtraction works by equality, so an item equal to an unavailable one also
     * leaves the available list.
     */
    private fun CoreCart.buildUiState(): CartUiState {
        val unavailableItems = items.filter { it.stock ?: 0 <= 0 }
        val availableItems = items - unavailableItems.toSet()

        return if (availableItems.isEmpty()) {
            CartUiState.Empty(
                cart = this,
                unavailableItems = unavailableItems
            )
        } else {
            CartUiState.Loaded(
                cart = this,
                availableItems = availableItems,
                unavailableItems = unavailableItems
            )
        }
    }

    /**
     * Progress for restoreProductBySku: an Empty screen switches to full Loading, while any other
     * state keeps the cart visible and marks the whole cart as processing.
     */
    private fun CartUiState.setUiState() {
        if (this is CartUiState.Empty) {
            cartUiState.value = CartUiState.Loading
        } else {
            actualActionState.value = CartActionState.ActionProcessingCart
        }
    }

    /**
     * Drops every occurrence of id; an empty remainder or any other prior state becomes None. For
     * ids 5 and 7, removing 5 leaves 7, then removing 7 gives None.
     */
    private suspend fun removeFromActionState(id: Long) {
        cartMutex.withLock {
            val oldValue = actualActionState.value

            actualActionState.value = if (oldValue is CartActionState.ActionProcessingSelectedProducts) {
                (oldValue.cartItemIds.filter { it != id }).takeIf { it.isNotEmpty() }
                    ?.let { CartActionState.ActionProcessingSelectedProducts(it) } ?: CartActionState.None
            } else {
                CartActionState.None
            }
        }
    }

    /**
     * Appends the cart item id, starting a new list when none is active and replacing
     * ActionProcessingCart. Adding 5 twice gives [5, 5], which a single removeFromActionState call
     * clears.
     */
    private suspend fun lockAndClearProduct(productId: Long) {
        cartMutex.withLock {
            val oldValue = actualActionState.value

            actualActionState.value = if (oldValue is CartActionState.ActionProcessingSelectedProducts) {
                oldValue.copy(cartItemIds = oldValue.cartItemIds + productId)
            } else {
                CartActionState.ActionProcessingSelectedProducts(cartItemIds = listOf(productId))
            }
        }
    }

    /**
     * Synchronous check delegated to the wishlist use case.
     */
    fun isOnWishlist(productId: Long): Boolean {
        return isProductOnWishlistUseCase.containsProduct(productId)
    }

    // Marks the cart item as processing while the block runs.
    private suspend fun withProductLock(
        product: CoreCartProduct,
        block: suspend CoreCartProduct.() -> Unit
    ) {
        val productId = product.productCartId
        lockAndClearProduct(productId)
        product.block()
        removeFromActionState(productId)
    }

    private fun isSignedIn() = checkSignedInStateUseCase.isAuthenticated()

    // Finishes a move to wishlist that was requested before signing in.
    private suspend fun clearPendingWishlistMove() {
        // Returns without taking the lock when nothing is pending or the user is still signed out.
        // The pending value is read again under wishlistMutex because another caller may have
        // handled it meanwhile, and it is cleared whether the move succeeded or not.
        pendingWishlistMove?.takeIf { isSignedIn() }?.let {
            wishlistMutex.withLock {
                pendingWishlistMove?.let {
                    moveProductToWishlist(it)
                }
                pendingWishlistMove = null
            }
        }
    }

    private suspend fun moveProductToWishlist(productMove: ProductToBeMovedToWishlist) {
        // On success the UI is rebuilt from the cart returned by the move. Any failure other than
        // cancellation becomes a CartEvent.Error mapped through getError; cancellation is rethrown
        // so it stops the coroutine instead of showing an error.
        runCatching {
            moveProductToWishlistUseCase.moveToWishlist(productMove.productId, productMove.sku)
        }.onSuccess { addProductResult ->
            cartUiState.value = addProductResult.cart.buildUiState()
            actionEvents.emit(CartEvent.ProductMovedToWishlist(productMove.sku))
        }.onFailure {
            if (it is CancellationException) throw it
            actionEvents.emit(CartEvent.Error(mapErrorUseCase.getError(it)))
        }
    }

    fun loadAgreements() {
        // Runs only when signed in; loading failures are swallowed by runCatching, and an empty
        // list sends no navigation event.
        if (isSignedIn()) {
            viewModelScope.launch {
                runCatching {
                    val agreements = unacceptedAgreementsUseCase.loadUserProfile()
                    if (agreements.isNotEmpty()) {
                        navigationEvents.emit(CartNavigationEvent.NavToAgreements(agreements))
                    }
                }
            }
        }
    }

    fun trackCartScreen() {
        // Loaded logs a cart view with the signed-in flag, Empty logs an empty-cart view, and
        // other states log nothing.
        cartUiState.value.let {
            if (it is CartUiState.Loaded) {
                logViewCart(it.cart, isSignedIn())
            } else if (it is CartUiState.Empty) {
                logViewEmptyCart()
            }
        }
    }

    fun clearCouponError() {
        couponState.value = CartCouponState.None
    }

    /**
     * Undoes temporary progress after a failed restore: clears action progress and the restore
     * source, and rebuilds the UI from the cached cart or None.
     */
    fun reloadCartState() {
        actualActionState.value = CartActionState.None
        cartUiState.value = cart?.buildUiState() ?: CartUiState.None
        restoreProductSource = RestoreProductSource.NONE
    }

    fun updateQuantity(productId: Long, quantity: Int) {
        viewModelScope.launch {
            // Nothing happens when there is no cached cart or the item isn't in it.
            val productFound = cart
                ?.findProduct(productId)
                ?: return@launch

            lockAndClearProduct(productId)

            // Taken before the update so the quantity change event reports the previous value.
            val oldQuantity = productFound.quantity
            val sku = productFound.sku

            runCatching { updateCartProductQuantityUseCase.updateCartProduct(productId, quantity, sku) }
                .onSuccess {
                    // The item is looked up again in the cached cart and logged only if still
                    // present there; the quantity logged as new is the requested one.
                    cart?.let { currentCart ->
                        currentCart.findProduct(productId)
                    }?.also { product ->
                        logChangeProductQuantity(product, quantity, oldQuantity)
                    }
                    cartUiState.value = it.buildUiState()
                }
                .onFailure {
                    if (it is CancellationException) throw it
                    actionEvents.emit(CartEvent.Error(mapErrorUseCase.getError(it)))
                }
            // Reached after success or a non-cancellation failure, so the item's processing mark
            // is cleared either way.
            removeFromActionState(productId)
        }
    }

    /**
     * Emits NavToCartSignIn in its own coroutine; checkout calls it when the user is signed out.
     */
    private fun emitActionNone() {
        viewModelScope.launch {
            actionEvents.emit(CartEvent.NavToCartSignIn)
        }
    }

    fun removeProduct(productId: Long) {
        viewModelScope.launch {
            cart?.let {
                val productFound = it.findProduct(productId) ?: return@launch
                // Signed in, the move runs with the item marked as processing. Signed out, the
                // request is parked and the UI is sent to sign-in, and refreshCart finishes the
                // move afterwards.
                if (isSignedIn()) {
                    withProductLock(productFound) {
                        moveProductToWishlist(asMoveToWishlistRequest())
                    }
                } else {
                    pendingWishlistMove = productFound.asMoveToWishlistRequest()
                    actionEvents.emit(CartEvent.NavToSignIn)
                }
            }
        }
    }

    fun updateProductQuantity(productId: Long) {
        viewModelScope.launch {
            cart?.let {
                val productFound = it.findProduct(productId) ?: return@launch
                lockAndClearProduct(productId)
                runCatching {
                    // Removal is logged only when the returned cart no longer contains the item
                    // id.
                    removeCartProductUseCase.removeCartProduct(productId, productFound.sku).also { cart ->
                        if (cart.findProduct(productId) == null) logRemoveFromCart(productFound)
                    }
                }.onSuccess { newCart ->
                    cartUiState.value = newCart.buildUiState()
                    // ProductDeleted carries the sku captured before removal.
                    actionEvents.emit(CartEvent.ProductDeleted(productFound.sku))
                }.onFailure {
                    if (it is CancellationException) throw it
                    actionEvents.emit(CartEvent.Error(mapErrorUseCase.getError(it)))
                }
                removeFromActionState(productId)
            }
        }
    }

    fun moveToWishlist(productId: Long) {
        // Looked up before launching, so an unknown id returns without starting a coroutine.
        val productFound = cart?.findProduct(productId) ?: return
        viewModelScope.launch {
            lockAndClearProduct(productId)

            val wishlistResult = runCatching {
                // Sends the product id, not the cart item id, with the source cart. Any exception
                // becomes WishlistState.Failure, so the checks below handle thrown and reported
                // failures alike.
                removeWishlistProductUseCase.moveProduct(productFound.productId, "cart", null, null)
            }.getOrElse { WishlistState.Failure(it) }

            when (wishlistResult) {
                is WishlistState.ProductSelected -> {
                    // ProductSelected rebuilds from the cached cart rather than from a returned
                    // cart.
                    cart?.let {
                        cartUiState.value = it.buildUiState()
                    }
                }
                else -> {}
            }
            when (wishlistResult) {
                is WishlistState.Failure -> {
                    actionEvents.emit(CartEvent.Error(mapErrorUseCase.getError(wishlistResult.error)))
                }
                else -> {}
            }

            removeFromActionState(productId)
        }
    }

    fun restoreProduct(product: CoreProductDetails, size: CoreProductSize) {
        viewModelScope.launch {

            runCatching {
                // Only a WISHLIST source sets the fromWishlist flag; NONE and REMOVED both pass
                // false.
                val fromWishlist = restoreProductSource == RestoreProductSource.WISHLIST
                restoreProductUseCase.moveToCart(
                    product,
                    size,
                    fromWishlist,
                    "cart"
                )
            }.onSuccess {
                // Success clears progress and the stored source; cartUiState is not set here.
                actualActionState.value = CartActionState.None
                restoreProductSource = RestoreProductSource.NONE
                logAddToCart(
                    product = product,
                    size = size,
                    place = "cart",
                    itemListName = EventScreenSource.CART.source,
                    itemListId = EventScreenSource.CART.source
                )
            }.onFailure {
                if (it is CancellationException) throw it
                actionEvents.emit(CartEvent.Error(mapErrorUseCase.getError(it)))
                // Failure restores the screen from the cached cart and also clears the stored
                // source.
                reloadCartState()
            }
        }
    }

    fun restoreProductBySku(sku: String, source: RestoreProductSource) {
        viewModelScope.launch {
            // Progress is shown before the lookup and left in place on success; restoreProduct or
            // reloadCartState resets it later.
            cartUiState.value.setUiState()

            runCatching {
                // A result that isn't CoreProductDetails throws on the cast and takes the failure
                // path.
                getProductBySkuUseCase.searchProductsUpperCase(sku) as CoreProductDetails
            }.onSuccess { details ->
                restoreProductSource = source
                actionEvents.emit(CartEvent.NavToSelectSize(details))
            }.onFailure {
                if (it is CancellationException) throw it
                actionEvents.emit(CartEvent.Error(mapErrorUseCase.getError(it)))
                reloadCartState()
            }
        }
    }

    fun addCouponCode(code: String) {
        // Snapshot of the cached cart with the typed code, taken before launching and used only
        // for analytics; when no cart is cached it is null and nothing is logged.
        val arguments = cart?.let { it to code }

        viewModelScope.launch {
            // The loading state carries the cart's current coupon code, not the code being added.
            couponState.value = CartCouponState.CartCouponLoading(cart?.coupon?.code ?: "")
            actualActionState.value = CartActionState.ActionProcessingCart

            runCatching {
                addCouponCodeUseCase.lookupProduct(code)
            }.onSuccess {
                cartUiState.value = it.buildUiState()
                couponState.value = CartCouponState.CartCouponAdded(code)
                arguments?.let { (cart, couponCode) ->
                    logAddCoupon(cart, couponCode, true)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                val error = mapErrorUseCase.getError(it)
                // The error state keeps the cached cart's coupon code; a failed attempt is logged
                // only for CouponCodeNotValid.
                couponState.value = CartCouponState.CartCouponError(error, cart?.coupon?.code ?: "")
                arguments?.let { (cart, couponCode) ->
                    if (error is LppError.CouponCodeNotValid) {
                        logAddCoupon(cart, couponCode, false)
                    }
                }
            }
            // Cleared after success or a non-cancellation failure.
            actualActionState.value = CartActionState.None
        }
    }

    fun applyCouponRemoval() {
        // Removal is possible only from a Loaded state whose cart has a coupon; Empty or any other
        // state does nothing.
        val coupon = cartUiState.value.let {
            if (it is CartUiState.Loaded) {
                it.cart.coupon
            } else {
                null
            }
        }

        coupon?.let {
            val arguments = cart?.let { it to coupon.code }

            viewModelScope.launch {
                couponState.value = CartCouponState.CartCouponLoading(cart?.coupon?.code ?: "")
                actualActionState.value = CartActionState.ActionProcessingCart

                runCatching {
                    // The coupon id from the displayed cart identifies what to remove.
                    removeCouponCodeUseCase.clearCartById(coupon.couponId)
                }.onSuccess {
                    cartUiState.value = it.buildUiState()
                    couponState.value = CartCouponState.CartCouponRemoved
                    // Analytics use the cached cart's id and the displayed coupon's code.
                    arguments?.let { (cart, couponCode) ->
                        logRemoveCoupon(cart.cartId, couponCode)
                    }
                }.onFailure {
                    if (it is CancellationException) throw it
                    val error = mapErrorUseCase.getError(it)
                    // On failure the coupon state shows the error and no event is logged.
                    couponState.value = CartCouponState.CartCouponError(error, cart?.coupon?.code ?: "")
                }
                actualActionState.value = CartActionState.None
            }
        }
    }

    fun checkout() {
        if (isSignedIn()) {
            performCheckOutCheck()
        } else {
            emitActionNone()
        }
    }

    private fun performCheckOutCheck() {
        viewModelScope.launch {
            actualActionState.value = CartActionState.ActionProcessingCart

            // coroutineScope finishes only when every coroutine started in it has finished, and a
            // failure in any of them cancels the rest and fails the whole block.
            runCatching {
                // Cart, customer and checkout initialization are loaded in parallel.
                coroutineScope { CheckoutDataLoader(this@CartViewModel).load(this) }
            }.onSuccess { results ->
                val checkoutData = results[0] as CoreCart

                // Element 0 of the loaded results is taken as the cart, and the UI is rebuilt from
                // it before navigating to checkout.
                cartUiState.value = checkoutData.buildUiState()
                actualActionState.value = CartActionState.None

                actionEvents.emit(CartEvent.NavToCheckout)
            }.onFailure {
                val error = mapErrorUseCase.getError(it)
                // A stock error refreshes the cart, which resets progress itself and shows the new
                // availability; other errors are reported and progress is cleared.
                if (error is LppError.CartItemStockUnavailable) {
                    refreshCart()
                } else {
                    actionEvents.emit(CartEvent.Error(error))
                    actualActionState.value = CartActionState.None
                }
            }
        }
    }

    /**
     * Called from refreshCart after each fetch; it catches its own failures, so a failed campaign
     * load never fails the refresh.
     */
    private suspend fun loadCheckoutState(cart: CoreCart) {
        runCatching {
            // The campaign is requested with simple product ids joined by commas, so ids 11 and 42
            // give 11,42.
            getCartLowStockUseCase.loadCampaign(cart.items.joinToString(",") { it.simpleProductId.toString() })
        }.onSuccess { campaign ->
            lowStockState.value = LowStockState.LowStockSuccess(campaign)
            // Availability is tracked only when the campaign lists products, though the state is
            // set even when it lists none.
            campaign.products.takeIf { it.isNotEmpty() }?.let {
                cartLowStockAvailableTrackerUseCase.trackLowStock(
                    LowStockEventData(
                        campaignName = campaign.campaign.campaignName,
                        experience = campaign.campaign.experience,
                        trackingUrl = campaign.campaign.variation
                    )
                )
            }
        }.onFailure {
            // Failure clears the low-stock state and logs remotely.
            lowStockState.value = LowStockState.None
            RemoteLogger.logError(it)
        }
    }

    /**
     * Sends the same campaign fields as the availability event, and only while a LowStockSuccess
     * with a non-null campaign is held.
     */
    fun trackLowStockSeen() {
        (lowStockState.value as? LowStockState.LowStockSuccess)?.lowStock?.let { lowStock ->
            cartLowStockSeenTrackerUseCase.trackLowStock(
                LowStockEventData(
                    campaignName = lowStock.campaign.campaignName,
                    experience = lowStock.campaign.experience,
                    trackingUrl = lowStock.campaign.variation
                )
            )
        }
    }

    fun refreshCart() {
        viewModelScope.launch {
            // With a cached cart the screen keeps showing it; otherwise it shows Loading, and that
            // choice decides the failure handling below.
            val startState = cart?.buildUiState() ?: CartUiState.Loading
            cartUiState.value = startState
            actualActionState.value = CartActionState.ActionProcessingCart

            // A pending signed-out move is finished before fetching, so the fetched cart reflects
            // it.
            clearPendingWishlistMove()

            runCatching {
                // Low-stock data is loaded before the success handling runs.
                getCartUseCase.fetchCart().also { loadCheckoutState(it) }
            }
                .onSuccess { cartData ->
                    cartUiState.value = cartData.buildUiState()
                    actualActionState.value = CartActionState.None

                    // The skus of the fetched items go to dyEventTracker.
                    dyEventTracker.trackItems(
                        cartData.items.map { it.sku }
                    )

                    // A coupon on the fetched cart sets CartCouponAdded; without one, the init
                    // collector on cartUiState clears a stale Added or Error state.
                    cartData.coupon?.code?.let { couponId ->
                        couponState.value = CartCouponState.CartCouponAdded(couponId)
                    }
                }
                .onFailure {
                    // Error replaces the screen only when there was no cached cart, so an existing
                    // cart stays visible; progress is cleared either way.
                    if (startState == CartUiState.Loading) {
                        cartUiState.value = CartUiState.Error(mapErrorUseCase.getError(it))
                    }
                    actualActionState.value = CartActionState.None
                }
        }
    }
}
