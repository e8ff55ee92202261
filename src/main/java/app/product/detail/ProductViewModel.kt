/*
 * Drives a product detail screen by loading the product for the current sku together with a cached
 * banner set, then publishing the result through uiState. Each successful load also applies
 * infobox banners, records a Dy view, may preselect a single size and starts a low-stock campaign
 * request. Recommendation and multi-recommendation campaigns are fetched once at construction in
 * their own coroutines. Control-group campaigns are kept with their products emptied. One-off
 * outcomes such as refresh, add-to-cart and errors go out through events, while size, cart size,
 * banners, recommendations and low stock are separate state flows.
 */
package app.product.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.account.AuthStateProvider
import app.analytics.events2.logAddToCart
import app.analytics.events2.logUniqueRecommendation
import app.analytics.events2.logViewItem
import banners.BannersRepository
import app.cart.AddToCartUseCase
import app.cart.IsCartEmptyUseCase
import app.fendavik.DyTracker
import app.error.LppError
import app.analytics.events3.CarouselEventData
import app.analytics.events3.LastSeparatorEventData
import app.analytics.events3.LowStockEventData
import app.analytics.events3.OnItemCarouselEventData
import app.analytics.events3.OnSwipedCarouselEventData
import flowutil.emitWhenSubscribed
import app.error.ApiErrorMapper
import campaign.dy.DyCampaignSubmitter
import app.market.config.ConfigCache
import app.data.CoreMultiRecommendations as MultiRecommendations
import app.data.CoreRecommendations as Recommendations
import app.search2.CampaignLookup
import app.search2.CampaignSearchService
import app.search2.ProductSearchUpperCase
import app.analytics.events.CarouselEventTracker
import app.analytics.events.CarouselSwipeTracker
import app.analytics.events.DyClickEventTracker
import app.analytics.events.LastSeparatorTracker
import app.analytics.events.LowStockClickTracker

import com.prirovan.app.domain.cart.ObserveCartSizeUseCase
import com.prirovan.core.analytics.EventScreenSource
import com.prirovan.core.analytics.ViewItemSource
import com.prirovan.core.analytics.tracking.DYContext
import com.prirovan.core.data.CoreBanners
import com.prirovan.core.data.CoreCampaign
import com.prirovan.core.data.CorePdpLowStock
import com.prirovan.core.data.CoreProductColorOption
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductInfoboxBanner
import com.prirovan.core.data.CoreProductSize
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.toCoreShopProductWithColor

import java.util.concurrent.CancellationException

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.launch

/**
 * Every collaborator is injected; arguments supplies the starting sku and, optionally, the product
 * whose version is sent with the first search.
 */
class ProductViewModel(
    private val arguments: ProductViewModelArgs,
    private val getProductBySkuUseCase: ProductSearchUpperCase,
    private val dyEventTracker: DyTracker,
    private val mapErrorUseCase: ApiErrorMapper,
    private val marketCacheStore: ConfigCache,
    private val addToCartUseCase: AddToCartUseCase,
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val observeCartSizeUseCase: ObserveCartSizeUseCase,
    private val getBannersUseCase: BannersRepository,
    private val getRecommendationsUseCase: CampaignLookup,
    private val getMultiRecommendationsUseCase: CampaignSearchService,
    private val clickEventTrackerUseCase: DyClickEventTracker,
    private val onSwipedCarouselEventTrackerUseCase: CarouselSwipeTracker,
    private val listViewedTrackerUseCase: CarouselEventTracker,
    private val getPdpLowStockUseCase: DyCampaignSubmitter,
    private val pdpLowStockSeenTrackerUseCase: LowStockClickTracker,
    private val lastSeparatorTrackerUseCase: LastSeparatorTracker,
    private val checkCartIsEmptyUseCase: IsCartEmptyUseCase,
) : ViewModel() {
    /**
     * Starts as PAGE and becomes COLOR in selectColor; trackLoadedProducts reads it whenever it
     * logs a newly loaded product, and nothing sets it back to PAGE.
     */
    private var viewItemSource = ViewItemSource.PAGE
    /**
     * Prefers arguments.sku, then the product code; with neither, construction fails through
     * error(). It is a var because selectColor replaces it before reloading.
     */
    private var sku: String = arguments.sku ?: arguments.product?.code ?: error("Missing product sku")
    var product: CoreShopProduct? = arguments.product
        private set

    /**
     * Each loadProductDetails call moves this from its current value to Loading and then to Loaded
     * or Error.
     */
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Initial)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()
    /**
     * Has no replay, so an event emitted while nothing collects is not kept for later collectors;
     * the load-error path uses emitWhenSubscribed instead of emit.
     */
    private val mutableEvents = MutableSharedFlow<ProductEvent>()
    val events = mutableEvents.asSharedFlow()
    /**
     * Null means no size is chosen; it is cleared after a successful add to cart and on every
     * color change.
     */
    private val mutableSelectedSize = MutableStateFlow<CoreProductSize?>(null)
    val selectedSize = mutableSelectedSize.asStateFlow()
    private val mutableAddToCartState = MutableStateFlow<AddToCartState>(AddToCartState.Idle)
    val addToCartState = mutableAddToCartState.asStateFlow()
    /**
     * Holds 0 until the cart size flow collected in init emits.
     */
    private val mutableCartSize = MutableStateFlow(0)
    val cartSize = mutableCartSize.asStateFlow()

    private val mutableInfoboxBanners = MutableStateFlow<List<CoreProductInfoboxBanner>>(
        emptyList()
    )
    val infoboxBanners = mutableInfoboxBanners.asStateFlow()
    /**
     * Banner cache: once non-null, loadBanners skips the network, so later product loads reuse the
     * first successful result.
     */
    private val mutableBanners = MutableStateFlow<CoreBanners?>(null)

    /**
     * Null until the campaign loads, and null again after a failed load.
     */
    private val mutableRecommendations = MutableStateFlow<Recommendations?>(null)
    val recommendations = mutableRecommendations.asStateFlow()

    private val mutableMultiRecommendations = MutableStateFlow<MultiRecommendations?>(null)
    val multiRecommendations = mutableMultiRecommendations.asStateFlow()

    /**
     * Stays None until the first successful low-stock request; a later failure leaves the previous
     * value in place.
     */
    private val mutableLowStock = MutableStateFlow<LowStockState>(LowStockState.None)

    val lowStock = mutableLowStock.asStateFlow()


    /**
     * Each call launches its own coroutine, so these loads run concurrently and none waits for
     * another. trackLoadedProducts can start after loading begins because a StateFlow hands a new
     * collector its current value.
     */
    init {
        loadProductDetails()
        trackLoadedProducts()
        loadRecommendations()
        loadMultiRecommendations()

        // A MutableStateFlow is a FlowCollector, so each emitted cart size is written straight
        // into mutableCartSize; runCatching stops a failing flow from crashing the scope and
        // leaves the last value.
        viewModelScope.launch {
            runCatching {
                observeCartSizeUseCase().collect(mutableCartSize)
            }
        }
    }

    /**
     * Read from the cache on every access, not captured once.
     */
    val marketCode: String get() = marketCacheStore.marketCode

    val isCartEmpty: Boolean
        get() = checkCartIsEmptyUseCase.isEmpty()

    val isSignedIn: Boolean
        get() = checkSignedInStateUseCase.isAuthenticated()

    /**
     * Code of the last product passed to logViewItem; starting at null makes the first Loaded
     * state always logged, with null as previousColor.
     */
    private var selectedSku: String? = null
    /**
     * Returns the mapped LppError; load and add-to-cart failures put it into UiState.Error or
     * ProductEvent.Error, while the campaign loaders discard it.
     */
    private fun logError(error: Throwable): LppError {
        return mapErrorUseCase.getError(error)
    }

    /**
     * Prefers banners whose product ids contain productId, otherwise the everywhere banners,
     * otherwise nothing. For id 42, a banner listing [42, 7] is chosen; if none list 42, the
     * everywhere list is used. A banner with null product ids never matches.
     */
    private fun applyInfoboxBanners(productId: Long) {
        val banners = mutableBanners.value
        if (banners != null) {
            val productBanners =
                banners.productInfobox.filter { (it.getProductsIds()?.contains(productId)) ?: false }
            when {
                productBanners.isNotEmpty() -> mutableInfoboxBanners.value =
                    productBanners

                else -> {
                    // Fall back to the banners shown for every product
                    val everywhereBanners = banners.everywhereBanners.productInfobox
                    mutableInfoboxBanners.value =
                        if (!everywhereBanners.isNullOrEmpty()) everywhereBanners else emptyList()
                }
            }
        } else {
            mutableInfoboxBanners.value = emptyList()
        }
    }

    /**
     * Any failure, including the fetch throwing, leaves the cache null, so the next
     * loadProductDetails retries the fetch.
     */
    private suspend fun loadBanners() {
        if (mutableBanners.value != null) return
        runCatching {
            getBannersUseCase.fetchBanners()
        }.onFailure {
            mutableBanners.value = null
        }.onSuccess {
            mutableBanners.value = it
        }
    }

    /**
     * Sends the product code and its size product ids joined by commas, e.g. sizes with ids 11 and
     * 12 give "11,12".
     */
    private fun loadLowStock(details: CoreProductDetails) {
        viewModelScope.launch {
            runCatching {
                val productIds = details.sizes.map { it.productId }.joinToString(",")
                getPdpLowStockUseCase.submitCampaign(details.code, productIds)
            }.onSuccess { pdpLowStock ->
                if (pdpLowStock.products.isNotEmpty()) {
                    // Logged only when the campaign returned products.
                    logUniqueRecommendation(
                        campaignName = pdpLowStock.campaign.campaignName,
                        experience = pdpLowStock.campaign.experience,
                        variantName = pdpLowStock.campaign.variation
                    )
                }
                // A control-group result keeps its campaign but loses products and options, so
                // trackPdpLowStockSeen still reports the campaign while nothing is shown.
                mutableLowStock.value = LowStockState.LowStockSuccess(
                    pdpLowStock.takeIf { !pdpLowStock.campaign.isControlGroup }
                        ?: pdpLowStock.copy(
                            products = emptyMap(),
                            options = null
                        )
                )
            }.onFailure { e ->
                if (e is CancellationException) throw e
                logError(e)
            }
        }
    }

    /**
     * Uses the sku current when launched; it runs only from init, so a later color change does not
     * refetch these campaigns.
     */
    private fun loadMultiRecommendations() {
        viewModelScope.launch {
            runCatching {
                getMultiRecommendationsUseCase.fetchCampaign(sku)
            }.onSuccess { multiRecommendationsResponse ->
                logUniqueRecommendation(
                    campaignName = multiRecommendationsResponse.campaign.campaignName,
                    experience = multiRecommendationsResponse.campaign.experience,
                    variantName = multiRecommendationsResponse.campaign.variation
                )
                // Control group is decided per list: each recommendation in the control group
                // keeps its campaign but gets an empty product list, while the others pass through
                // unchanged.
                mutableMultiRecommendations.value = multiRecommendationsResponse.copy(
                    recommendationsList = multiRecommendationsResponse.recommendationsList.map { recommendation ->
                        recommendation.copy(products = recommendation.products.takeIf { !recommendation.campaign.isControlGroup }
                            ?: emptyList())
                    })
            }.onFailure { e ->
                if (e is CancellationException) throw e
                logError(e)
                mutableMultiRecommendations.value = null
            }

        }
    }

    /**
     * Single-campaign counterpart of loadMultiRecommendations, also run only from init; the
     * campaign is logged on every success, even for the control group.
     */
    private fun loadRecommendations() {
        viewModelScope.launch {
            runCatching {
                getRecommendationsUseCase.fetchDyCampaign(sku)
            }.onSuccess { pdpRecommendations ->
                logUniqueRecommendation(
                    campaignName = pdpRecommendations.campaign.campaignName,
                    experience = pdpRecommendations.campaign.experience,
                    variantName = pdpRecommendations.campaign.variation
                )
                // A control-group result is kept with an empty product list so its campaign data
                // still reaches the carousel trackers.
                mutableRecommendations.value = pdpRecommendations.takeIf { !it.campaign.isControlGroup } ?: pdpRecommendations.copy(products = emptyList())
            }.onFailure { e ->
                if (e is CancellationException) throw e
                logError(e)
                mutableRecommendations.value = null
            }
        }
    }

    /**
     * Public so the screen can retry; each call reads sku and product at launch, so calling it
     * right after selectColor fetches the new color.
     */
    fun loadProductDetails() {
        viewModelScope.launch {
            mutableUiState.value = UiState.Loading

            runCatching {
                // Product and banners load concurrently; banners are awaited first so they are ready for the product
                val pdpProductDetails = async {
                    // Wrapping the search keeps its failure inside a Result, so the async child
                    // does not fail and cancel the launching coroutine; the error comes out only
                    // at getOrThrow, inside the outer runCatching.
                    runCatching {
                        getProductBySkuUseCase.searchProductsUpperCase(
                            query = sku,
                            includeUnavailable = true,
                            page = product?.version
                        ) as CoreProductDetails
                    }
                }
                async {
                    loadBanners()
                }.await()
                // A result that is not CoreProductDetails fails the cast, and that failure reaches
                // onFailure like any other error.
                pdpProductDetails.await().getOrThrow()
            }.onSuccess { details ->
                applyInfoboxBanners(details.id)
                mutableEvents.emit(ProductEvent.Refreshed(details.photos.size))
                mutableUiState.value = UiState.Loaded(details)
                trackProductView(details.code)
                // Preselects only when there is exactly one size and it is available; one
                // unavailable size or several sizes leave the selection unchanged.
                if (details.sizes.count() == 1 && details.sizes.first().isAvailable) {
                    selectSize(details.code, details.sizes.first())
                }
                // Runs after every successful load, including loads after a color change.
                loadLowStock(details)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                val error = logError(e)
                mutableUiState.value = UiState.Error(error)
                mutableEvents.emitWhenSubscribed(ProductEvent.Error(error))
            }
        }
    }

    /**
     * Logs a view only when the loaded code differs from the last logged one. For example, loading
     * A logs with previousColor null, a retry of A logs nothing, and switching to B logs B with
     * previousColor A.
     */
    private fun trackLoadedProducts() {
        viewModelScope.launch {
            uiState.dropWhile { it !is UiState.Loaded }.collectLatest { uiState ->
                if (uiState is UiState.Loaded) {
                    if (uiState.data.code != selectedSku) {
                        logViewItem(
                            product = uiState.data,
                            viewItemSource = viewItemSource,
                            color = uiState.data.color.name,
                            previousColor = selectedSku,
                        )
                        selectedSku = uiState.data.code
                    }
                }
            }
        }
    }

    /**
     * The state is InProgress for the whole call and returns to Idle after success or failure; a
     * rethrown cancellation skips the reset.
     */
    fun addToCart(product: CoreProductDetails, size: CoreProductSize) {
        viewModelScope.launch {
            mutableAddToCartState.value = AddToCartState.InProgress
            runCatching {
                // Falls back to the product code when the size has no sku of its own.
                addToCartUseCase.addProduct(
                    productId = product.id,
                    sizeId = size.sizeId,
                    sku = size.sku ?: product.code,
                )
                val eventScreenSource = EventScreenSource.PRODUCT
                // Reached only if addProduct returns normally; an exception here is also treated
                // as a failed add and emitted as an error event.
                logAddToCart(
                    product = product,
                    size = size,
                    itemListName = "product",
                    itemListId = eventScreenSource.source,
                )
            }.onSuccess {
                mutableEvents.emit(ProductEvent.AddedToCart(product, size))
                // Clearing the size makes the user choose again before the next add.
                mutableSelectedSize.value = null
            }.onFailure { error ->
                if (error is CancellationException) throw error
                val lppError = logError(error)
                mutableEvents.emit(ProductEvent.Error(lppError))
            }

            mutableAddToCartState.value = AddToCartState.Idle
        }
    }

    /**
     * Order matters: sku and product are replaced before loadProductDetails so the reload queries
     * the new color with its version, and viewItemSource is set first so the next view is logged
     * as COLOR.
     */
    fun selectColor(color: CoreProductColorOption, productDetails: CoreProductDetails) {
        val product = productDetails.toCoreShopProductWithColor(color)
        sku = product.code
        this.product = product
        viewItemSource = ViewItemSource.COLOR
        mutableSelectedSize.value = null
        dyEventTracker.trackColorOption(color)
        loadProductDetails()
    }

    /**
     * Compares by equality, so selecting the size already chosen neither tracks nor re-emits.
     */
    fun selectSize(sku: String, size: CoreProductSize) {
        if (mutableSelectedSize.value != size) {
            dyEventTracker.trackSizeSelected(sku = sku, sizeName = size.sizeName)
            mutableSelectedSize.value = size
        }
    }

    /**
     * Product lists are reduced to their codes in carousel order.
     */
    fun trackCarouselSwiped(
        campaignTitle: String,
        campaignName: String,
        itemSku: String,
        index: Int,
        products: List<CoreShopProduct>
    ) {
        onSwipedCarouselEventTrackerUseCase.trackSwipe(
            OnSwipedCarouselEventData(
                campaignTitle = campaignTitle,
                campaignName = campaignName,
                itemSku = itemSku,
                itemIndex = index,
                recommendations = products.map { it.code }
            )
        )
    }

    /**
     * The variant name is sent in the trackingUrl field of the event.
     */
    fun trackExperiment(campaignName: String, experience: String, variantName: String) {
        lastSeparatorTrackerUseCase.trackLastSeparator(
            LastSeparatorEventData(
                campaignName = campaignName,
                experience = experience,
                trackingUrl = variantName
            )
        )
    }

    /**
     * Uses the current sku, which after selectColor is the code of the chosen color.
     */
    fun trackListViewed(
        products: List<CoreShopProduct>,
        listingTypeName: String,
        listName: String
    ) {
        listViewedTrackerUseCase.trackCarousel(
            CarouselEventData(
                productSku = sku,
                listingTypeName = listingTypeName,
                listName = listName,
                shopProducts = products,
            )
        )
    }

    /**
     * Nothing is tracked while the state is None; a control-group result still carries its
     * campaign and is tracked.
     */
    fun trackPdpLowStockSeen() {
        val lowStock = mutableLowStock.value.lowStock
        if (lowStock != null) {
            pdpLowStockSeenTrackerUseCase.trackLowStock(
                LowStockEventData(
                    campaignName = lowStock.campaign.campaignName,
                    experience = lowStock.campaign.experience,
                    trackingUrl = lowStock.campaign.variation
                )
            )
        }
    }

    /**
     * Called once for each successful product load.
     */
    private fun trackProductView(sku: String) {
        dyEventTracker.trackSku(sku = sku)
    }

    /**
     * Copies the campaign's decision, variation and experience data into a click event with
     * PRODUCT context and the codes of the products shown.
     */
    fun trackCampaignClick(
        campaign: CoreCampaign,
        slotId: String,
        itemSku: String,
        itemSkuTarget: String,
        index: Int,
        products: List<CoreShopProduct>
    ) {
        clickEventTrackerUseCase.trackClick(
            OnItemCarouselEventData(
                decisionId = campaign.decisionId,
                slotId = slotId,
                variationId = campaign.variationId,
                campaignName = campaign.campaignName,
                itemSku = itemSku,
                itemIndex = index,
                itemSkuTarget = itemSkuTarget,
                recommendations = products.map { it.code },
                context = DYContext.PRODUCT,
                experience = campaign.experience,
                variantName = campaign.variation,
                campaignTitle = campaign.title,
            )
        )
    }

    /**
     * Toggled only by addToCart.
     */
    sealed class AddToCartState {
        object InProgress : AddToCartState()
        object Idle : AddToCartState()
    }


    /**
     * Lets callers read lowStock without checking the state type; None always yields null.
     */
    sealed interface LowStockState {
        val lowStock: CorePdpLowStock?

        data class LowStockSuccess(override val lowStock: CorePdpLowStock?) : LowStockState

        data object None : LowStockState {
            override val lowStock: CorePdpLowStock? = null
        }
    }

    /**
     * Error keeps its LppError private; the matching ProductEvent.Error exposes it.
     */
    sealed class UiState {
        data class Error(private val error: LppError) : UiState()
        data class Loaded(val data: CoreProductDetails) : UiState()
        object Loading : UiState()
        object Initial : UiState()
    }

    /**
     * Refreshed carries the photo count of the loaded product.
     */
    sealed class ProductEvent {
        data class AddedToCart(val product: CoreProductDetails, val size: CoreProductSize) :
            ProductEvent()

        data class Refreshed(private val productPhotosSize: Int) : ProductEvent()
        data class Error(val error: LppError) : ProductEvent()
    }

    /**
     * At least one of sku and product must be non-null, or ProductViewModel construction fails.
     */
    data class ProductViewModelArgs(
        val sku: String?,
        val product: CoreShopProduct?,
        val categoryName: String?,
    )
}
