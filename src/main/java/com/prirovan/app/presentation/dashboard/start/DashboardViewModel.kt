/*
 * Holds the state behind the dashboard start screen: banners, per-department item lists, whether
 * the user is a guest or a customer with a barcode, and one-off navigation events. A screen calls
 * refresh, which resets list-view tracking, updates customer state, checks DMA configuration, and
 * then reloads either everything or only banners depending on the current view state and a stored
 * expiry date. A full reload fetches banners, departments and, for signed-in users, unaccepted
 * agreements in parallel, then mixes products with image and video bars per department. Consent
 * changes are cached so tracking fires only when the value changes.
 */
package com.prirovan.app.presentation.dashboard.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.user.CustomerIdProvider
import app.account.AuthStateProvider
import app.analytics.DmaAnalytics
import app.analytics.events2.trackItemListView
import app.analytics.events2.ProductListTracking
import app.analytics.events2.logPromoBarClick
import app.analytics.events2.ConsentAnalyticsKt.pushConsentEvent
import app.analytics.events2.ConsentAnalyticsKt.trackPushConsent
import app.cart.GetCartUseCase
import app.checkout.api.ShippingShortAddressApiViewModel
import app.core.isAndroid13OrNewer
import app.core.isInPast
import app.fendavik.DyTracker
import app.fendavik.PushTokenSender
import app.error.LppError
import app.logging2.RemoteLogger
import app.settings2.AppPreferences
import app.startup.AppStartup
import app.user.UserProfileLoader
import banners.BannersRepository
import com.prirovan.app.domain.dma.DmaRepository
import com.prirovan.core.analytics.ViewItemListLocation
import com.prirovan.core.data.CoreAgreementType
import com.prirovan.core.data.CoreBanner
import com.prirovan.core.data.CoreBanners
import com.prirovan.core.data.CoreDashboardImageBar
import com.prirovan.core.data.CoreDashboardImageBarSlider
import com.prirovan.core.data.CoreDashboardVideoBar
import com.prirovan.core.data.CoreHomeDepartment
import com.prirovan.core.data.CoreHomeDepartmentItem
import com.prirovan.core.data.CoreShopProduct
import app.tracking2.pairProductCodes
import app.storage.AppStorage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DashboardViewModel(
    private val getHomeDepartmentsUseCase: ShippingShortAddressApiViewModel,
    private val getBannersUseCase: BannersRepository,
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val getCartUseCase: GetCartUseCase,
    private val unacceptedAgreementsUseCase: UserProfileLoader,
    private val storage: AppStorage,
    private val cacheStore: AppPreferences,
    private val mapErrorUseCase: RemoteLogger,
    private val getNotificationsPermissionStateUseCase: AppStartup,
    private val sendDYOptEventUseCase: PushTokenSender,
    private val getUserBarcodeIdUseCase: CustomerIdProvider,
    private val dyEventTracker: DyTracker,
    private val departmentItemComparator: DepartmentItemComparator,
    private val checkCurrentDmaStateUseCase: DmaRepository,
    private val newRelicLogger: DmaAnalytics,
) : ViewModel() {

    /**
     * Starts as None so the first refresh always runs a full reload.
     */
    private val mutableViewState = MutableStateFlow<ViewState>(ViewState.None)
    val viewState = mutableViewState.asStateFlow()

    /**
     * Stays OnGuest until refresh resolves the real customer state.
     */
    private val mutableCustomerState = MutableStateFlow<CustomerState>(CustomerState.OnGuest)
    val customerState = mutableCustomerState.asStateFlow()

    private val mutableNavEvents = MutableSharedFlow<NavEvent>()
    val navEvents = mutableNavEvents.asSharedFlow()

    /**
     * Only set true in trackNotificationPermission and only cleared by hideLoading.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * Keys are listName + itemListId; cleared on every refresh so each list is tracked at most
     * once per refresh.
     */
    private val sentItemListKeys: MutableList<String> = mutableListOf()

    private val mutableDmaEvents = MutableSharedFlow<DmaNavEvent>()
    val dmaEvents = mutableDmaEvents.asSharedFlow()

    /**
     * Runs once per ViewModel instance, not on each refresh.
     */
    init {
        trackNotificationPermission()
    }

    /**
     * With permission granted the token is synced as opted in; without it on Android 13+ nothing
     * is synced and the loading flag is raised instead; on older versions it is synced as opted
     * out. Any failure is only logged.
     */
    private fun trackNotificationPermission() {
        viewModelScope.launch {
            try {
                if (getNotificationsPermissionStateUseCase.isPermissionGranted()) {
                    sendDYOptEventUseCase.syncFirebaseToken(true)
                }
                else if (isAndroid13OrNewer()) {
                    mutableLoading.value = true
                } else {
                    sendDYOptEventUseCase.syncFirebaseToken(false)
                }
            } catch (e: Throwable) {
                RemoteLogger.logError(e)
            }
        }
    }

    data class Department(
        val name: String,
        val items: List<DepartmentItem>
    )

    sealed class CustomerState {
        data object OnGuest : CustomerState()
        data class OnCustomer(val barcodeId: String) : CustomerState()
    }

    sealed class DepartmentItem(
        val position: Int?,
        val viewType: Int
    ) {
        /**
         * Position comes from the tile's section order and is null when the tile is null; products
         * use view type 0 while every bar type uses 1.
         */
        data class ProductItem(val item: CoreHomeDepartmentItem) : DepartmentItem(item.tile?.dashboardSectionOrder, 0)
        data class ImageBarSlider(val item: CoreDashboardImageBarSlider) : DepartmentItem(
            item.dashboardSectionOrder,
            1
        )

        data class ImageBar(val item: CoreDashboardImageBar) : DepartmentItem(
            item.dashboardSectionOrder,
            1
        )

        data class VideoBar(val item: CoreDashboardVideoBar) : DepartmentItem(
            item.dashboardSectionOrder,
            1
        )
    }

    sealed class ViewState {
        data object None : ViewState()
        data object Loading : ViewState()
        data class Success(
            val banners: List<CoreBanner>,
            val departments: List<Department>
        ) : ViewState()
        data class Error(val error: LppError) : ViewState()
    }

    sealed class NavEvent {
        data class NavToAgreements(val status: List<CoreAgreementType>) : NavEvent()
    }

    sealed class DmaNavEvent {
        data object NavToDma : DmaNavEvent()
    }

    /**
     * Customer state is updated synchronously before the dashboard load starts, while the DMA
     * check runs in its own coroutine alongside it.
     */
    fun refresh() {
        // Item list views are tracked again after a refresh
        sentItemListKeys.clear()

        dyEventTracker.trackScreenView()

        updateCustomerState()

        checkDmaState()

        loadDashboardForState()
    }

    /**
     * The token sync runs in the background, while the cached consent and tracking are updated
     * immediately, before the sync finishes.
     */
    fun setMarketingConsent(consent: Boolean) {
        viewModelScope.launch {
            try {
                sendDYOptEventUseCase.syncFirebaseToken(consent)
            } catch (e: Throwable) {
                RemoteLogger.logError(e)
            }
        }
        applyMarketingConsent(consent)
    }

    private fun loadDashboardForState() {
        val currentState = viewState.value
        // Example: with a stored expiry in the past, or none at all, a loaded dashboard is fully
        // reloaded; with a future expiry only banners are fetched again.
        when (currentState) {
            // Nothing loaded yet or the last load failed - reload all
            is ViewState.Error, ViewState.None -> refreshDashboard()

            /**
             * If the dashboard is loaded and the stored update timestamp has not passed yet,
             * only banners are reloaded, otherwise everything is reloaded
             * */
            is ViewState.Success -> {
                val outdated = storage.expiryDate?.let { isInPast(it) } ?: true
                if (outdated) {
                    refreshDashboard()
                } else {
                    loadBanners()
                }
            }

            // A load already in progress is left alone, so repeated refresh calls do not start
            // another full reload.
            ViewState.Loading -> { }
        }
    }

    private fun updateCustomerState() {
        mutableCustomerState.value = resolveCustomerState()
    }

    /**
     * Cart errors are swallowed and never affect the dashboard view state.
     */
    private fun loadCart() {
        viewModelScope.launch {
            try {
                getCartUseCase.fetchCart()
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    fun refreshDashboard() {
        loadCart()
        viewModelScope.launch {
            // Setting Loading first makes loadDashboardForState skip further loads until this one
            // ends.
            mutableViewState.value = ViewState.Loading
            val results = try {
                // Inside coroutineScope a failure in any of the three requests cancels the others
                // and is rethrown here, so the screen gets a single Error state.
                coroutineScope {
                    val deferredResults = listOf(
                        async { getBannersUseCase.fetchBanners() },
                        async { getHomeDepartmentsUseCase.getDepartments() },
                        async {
                            // Guests get null here, so no agreements navigation can be emitted for
                            // them.
                            if (!isSignedIn()) {
                                null
                            } else {
                                unacceptedAgreementsUseCase.loadUserProfile()
                            }
                        }
                    )
                    deferredResults.awaitAll()
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that clearing the ViewModel stops the coroutine
                // instead of showing an error.
                if (e is CancellationException) throw e
                val error = mapErrorUseCase.getError(e)
                mutableViewState.value = ViewState.Error(error)
                return@launch
            }

            // The destructuring order must match the order of the async calls in the list above.
            val (
                banners,
                departments,
                agreements
            ) = results

            // TODO: Replace with safe type cast
            banners as CoreBanners

            val departmentsData = departments as List<CoreHomeDepartment>

            agreements as List<CoreAgreementType>?

            if (agreements != null && agreements.isNotEmpty()) {
                // With no buffer or replay, only collectors active at this moment receive the
                // event.
                mutableNavEvents.emit(
                    NavEvent.NavToAgreements(agreements)
                )
            }

            // Each department gets its own products plus every bar targeted at it or at no
            // department, then the list is ordered by the comparator.
            val departmentItems = departmentsData.map { department ->
                val items = buildDepartmentItems(
                    department.items,
                    banners.dashboardImageBarSliders.filterImageBarSliders(department),
                    banners.dashboardImageBars.filterImageBars(department),
                    banners.dashboardVideoBar.filterVideoBars(department)
                )
                    .sortedWith(departmentItemComparator)

                return@map Department(department.name, items)
            }

            mutableViewState.value = ViewState.Success(
                banners.dashboard,
                departmentItems
            )
        }

    }

    /**
     * Combines department products with image bar sliders, image bars and video bars
     * */
    private fun buildDepartmentItems(
        products: List<CoreHomeDepartmentItem>,
        imageBarSliders: List<CoreDashboardImageBarSlider>,
        imageBars: List<CoreDashboardImageBar>,
        videoBars: List<CoreDashboardVideoBar>
    ): List<DepartmentItem> {
        // Concatenation order is irrelevant to the result because the caller sorts the list
        // afterwards.
        val allDepartmentItems = products.map { DepartmentItem.ProductItem(it) } +
            imageBarSliders.map { DepartmentItem.ImageBarSlider(it) } +
            imageBars.map { DepartmentItem.ImageBar(it) } +
            videoBars.map { DepartmentItem.VideoBar(it) }

        return allDepartmentItems
    }

    fun hideLoading() {
        mutableLoading.value = false
    }

    private fun List<CoreDashboardImageBar>.filterImageBars(
        department: CoreHomeDepartment
    ) = filter {
        // Example: a bar with an empty departments list appears in every department; one listing
        // only "Women" appears only in the department named "Women".
        department.name in it.departments || it.departments.isEmpty()
    }

    private fun List<CoreDashboardImageBarSlider>.filterImageBarSliders(
        department: CoreHomeDepartment
    ) = filter {
        department.name in it.departments || it.departments.isEmpty()
    }

    private fun List<CoreDashboardVideoBar>.filterVideoBars(
        department: CoreHomeDepartment
    ) = filter {
        department.name in it.departments || it.departments.isEmpty()
    }

    private fun isSignedIn() = checkSignedInStateUseCase.isAuthenticated()

    private fun resolveCustomerState(): CustomerState {
        val barcode = getUserBarcodeIdUseCase.getCustomerId()
        // A signed-in user without a customer id is still treated as a guest.
        return if (isSignedIn() && barcode != null) {
            CustomerState.OnCustomer(barcode)
        } else {
            CustomerState.OnGuest
        }
    }

    private fun loadBanners() {
        viewModelScope.launch {
            try {
                val newBanners = getBannersUseCase.fetchBanners()

                (viewState.value as? ViewState.Success)?.let { successState ->
                    mutableViewState.value = successState.copy(
                        banners = newBanners.dashboard
                    )
                }
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    private fun applyMarketingConsent(consent: Boolean) {
        val prevValue = cacheStore.getCachedNotificationsPermission()
        // Writing and tracking only on change keeps repeated calls with the same value from
        // sending duplicate consent events.
        if (consent != prevValue) {
            cacheStore.setCachedNotificationsPermission(consent)

            trackPushConsent(consent)
            pushConsentEvent(consent)
        }
    }

    fun applyStoredMarketingConsent() {
        // The current permission state is compared with the cached value, so a permission changed
        // outside the app is cached and tracked here.
        val prevValue = getNotificationsPermissionStateUseCase.isPermissionGranted()
        applyMarketingConsent(prevValue)
    }

    fun trackItemListView(listName: String, itemListId: String, items: List<CoreShopProduct>) {
        // Example: list "Trending" with id "42" gives the key "Trending42"; a second call with it
        // is skipped until the next refresh.
        val key = listName + itemListId
        if (!sentItemListKeys.contains(key)) {
            val (productIds, cacIds) = items.pairProductCodes()
            ProductListTracking.trackProductListAppsFlyer(
                listName,
                productIds,
                cacIds
            )
            trackItemListView(
                itemListId,
                ViewItemListLocation.DASHBOARD.id,
                items.size,
                items
            )

            sentItemListKeys.add(key)
        }
    }

    fun trackCustomerBarcode(barcodeShort: String?, storeId: Long?) {
        // The promo bar click is logged only when both the barcode and the store id are present.
        if (barcodeShort != null && storeId != null) {
            logPromoBarClick(
                storeId,
                barcodeShort
            )
        }
    }

    private fun checkDmaState() {
        viewModelScope.launch {
            val state = checkCurrentDmaStateUseCase.fetchConfigurations()
            // Only a null configuration leads to tracking and the DMA navigation event; any other
            // result does nothing.
            if (state == null) {
                newRelicLogger.trackShowDma()
                mutableDmaEvents.emit(DmaNavEvent.NavToDma)
            }
        }
    }
}
