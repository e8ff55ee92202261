/*
 * Draws the home screen from the dashboard view model's state and turns each tap into navigation.
 * renderDashboardScreen collects the view model's flows, starts the event collectors and the first
 * refresh, and maps each callback to a navigator route, a redirect or a link. renderDashboardEntry
 * picks loading, error or content from the view state. The content is an optional barcode bar,
 * then tabs over a pager with one lazy list per department. The renderers further down draw the
 * single entries: banners, department items, category tiles, image bars, sliders and the barcode
 * bar.
 */
package com.prirovan.app.presentation.dashboard.start

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import app.presentation.utils.RedirectHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import agreements3.showAgreementsDialog
import app.error.toErrorMessageRes
import app.market.config.ConfigCache
import app.media.LottieFromUrl
import app.media.RequestNotificationPermission
import app.media.SpacerHeight
import app.media.StringText
import app.barcode.showBarcodeSheetForSource
import app.status.ButtonResources
import app.ui.theme2.AppTheme
import app.ui.theme2.SnackbarManager
import app.ui.util.EventBus
import app.ui.util.StateHolder
import com.prirovan.app.R
import com.prirovan.app.common.design.composables.CategoryTabs
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.analytics.EventScreenSource
import com.prirovan.core.data.CoreBanner
import com.prirovan.core.data.CoreDashboardImageBar
import com.prirovan.core.data.CoreDashboardImageBarSlider
import com.prirovan.core.data.CoreHomeDepartmentItem
import com.prirovan.core.data.CoreHomeDepartmentItemTile
import com.prirovan.core.data.CoreHomeDepartmentItemTileCategory
import com.prirovan.core.data.CoreHomeDepartmentItemTileType
import com.prirovan.core.data.CoreRedirect
import com.prirovan.core.data.CoreShopProduct
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.Direction
import app.dashboard.navigateToHome
import common.colorFrom
import kotlinx.coroutines.launch
import components.LoadingIndicator
import components.TagColors
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import product.ui.ProductCard
import app.ui.util.scrollToItem

/**
 * The home tab: one page per department (tabs over a pager when there are several). Each page
 * lists the dashboard banners of its department, then its items in section order: category
 * tiles, product carousels, image bars and video bars. It loads on entry and again after a
 * sign-in or sign-up returns; the notification permission is asked for while the view model
 * waits for it.
 */
@Composable
fun renderDashboardScreen(
    navController: NavController,
    navigator: DestinationsNavigator,
    snackbarManager: SnackbarManager,
    eventBus: EventBus,
    signInResultRecipient: ResultRecipient<*, AuthNavResult>,
    signUpResultRecipient: ResultRecipient<*, AuthNavResult>,
    model: DashboardViewModel = koinViewModel(),
) {
    // Taken here so the effect below can call withResumed on it. A wait that is still pending is
    // cancelled with the effect when the screen leaves composition.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, so this runs once each time the screen enters composition and not on
    // recomposition. Coming back to the screen from another destination starts the collectors and
    // the refresh again.
    LaunchedEffect(Unit) {
        // Without a saved consent each refresh asks for it with the DMA dialog, and a signed-in
        // user's unaccepted agreements open the agreements screen. The refresh runs after the
        // collectors have started, as neither event is replayed. The dialog waits until the
        // dashboard has settled (its entry RESUMED), so that the entry resumes when it closes.
        launch { SharedFlowUnitCollectJob(model.dmaEvents) { launch { lifecycle.withResumed { navController.navigateToHome() } } } }
        launch { SharedFlowCollectJob(model.navEvents) { navigator.showAgreementsDialog(it) } }
        launch { InvokeCallbackJob(model::refresh) }
    }
    // Only a NavResult.Value reloads; a sign-in or sign-up closed without a result arrives as
    // Canceled and leaves the dashboard as it is.
    signInResultRecipient.onNavResult { if (it is NavResult.Value) model.refresh() }
    signUpResultRecipient.onNavResult { if (it is NavResult.Value) model.refresh() }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a true
    // value does not raise the permission request while the app is in the background.
    val askNotificationPermission by model.loading.collectAsStateWithLifecycle()
    // The granted or denied answer goes to setMarketingConsent, and hideLoading is handed over as
    // the callback that consumes the pending request. On Android versions without the runtime
    // permission, applyStoredMarketingConsent runs instead of a prompt.
    RequestNotificationPermission(
        requestPending = askNotificationPermission,
        onResult = model::setMarketingConsent,
        consumeShowRequestPermission = model::hideLoading,
        supportActionForOlderAndroidVersion = model::applyStoredMarketingConsent,
    )
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val customerState by model.customerState.collectAsStateWithLifecycle()
    // rememberSaveable keeps one holder across recompositions. Every page's list takes its state
    // from it through getState(page), and the same holder goes to CategoryTabs and scrollToItem.
    val scrollStates = rememberSaveable { StateHolder() }
    // The configured default store id, read on each recomposition and passed along with the
    // barcode tracking call.
    val storeId = koinInject<ConfigCache>().defaultStoreId.toLong()
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // Banners, image bars and video bars all open through RedirectHandler with the same context
    // and uri handler. A product opens product_screen with its code passed through Uri.encode, so
    // that it stays a single query value: "A B/1" becomes "A%20B%2F1". A barcode tap is tracked
    // first and then opens the sheet.
    renderDashboardEntry(
        modifier = Modifier.fillMaxSize(),
        state = viewState,
        customerState = customerState,
        scrollStates = scrollStates,
        eventBus = eventBus,
        onRetry = model::refreshDashboard,
        onBannerClick = { with(RedirectHandler) { navigator.handleRedirect(context, uriHandler, it.redirect) } },
        onRedirect = { with(RedirectHandler) { navigator.handleRedirect(context, uriHandler, it) } },
        onCategoryClick = { id, name -> navigator.openCategory(id, name) },
        onLinkClick = { uriHandler.openUri(it) },
        onProductClick = { navigator.navigate(Direction("product_screen?sku=${Uri.encode(it.code)}")) },
        onBarcodeClick = {
            model.trackCustomerBarcode(it, storeId)
            navigator.showBarcodeSheetForSource(it, EventScreenSource.DASHBOARD)
        },
        onItemListView = model::trackItemListView,
    )
}

/**
 * Chooses the screen from the view state. None and Loading both show the loading indicator. Error
 * shows the message resource mapped from the error, with a try-again button wired to onRetry,
 * which the caller maps to refreshDashboard rather than refresh. Success draws the department
 * pages.
 */
@Composable
private fun renderDashboardEntry(
    modifier: Modifier,
    state: DashboardViewModel.ViewState,
    customerState: DashboardViewModel.CustomerState,
    scrollStates: StateHolder,
    eventBus: EventBus,
    onRetry: () -> Unit,
    onBannerClick: (CoreBanner) -> Unit,
    onRedirect: (CoreRedirect) -> Unit,
    onCategoryClick: (Long, String) -> Unit,
    onLinkClick: (String) -> Unit,
    onProductClick: (CoreShopProduct) -> Unit,
    onBarcodeClick: (String) -> Unit,
    onItemListView: (String, String, List<CoreShopProduct>) -> Unit,
) {
    when (state) {
        DashboardViewModel.ViewState.None, DashboardViewModel.ViewState.Loading -> LoadingIndicator(modifier)
        is DashboardViewModel.ViewState.Error -> StatusScreenWithActions(
            title = stringResource(state.error.toErrorMessageRes()),
            primaryButton = ButtonResources(R.string.try_again, onRetry),
        )
        is DashboardViewModel.ViewState.Success -> Column(modifier.testTag("dashboardList")) {
            val departments = state.departments
            // Shown only for a signed-in customer. It sits above the tabs and outside the pager,
            // so it stays in place while pages change.
            if (customerState is DashboardViewModel.CustomerState.OnCustomer) {
                renderBarcodeBar(customerState.barcodeId, onBarcodeClick)
            }
            // The page count is read through the lambda, so a new department list changes the
            // count without creating a new pager state; with zero departments the pager has no
            // pages.
            val pagerState = rememberPagerState { departments.size }
            scrollToItem(eventBus, pagerState.currentPage, scrollStates)
            // With a single department there are no tabs and only that page shows. Every tab gets
            // the same theme text and background colours.
            if (departments.size > 1) {
                CategoryTabs(
                    items = departments,
                    title = { it.name },
                    testTag = { "dashboardTab${it.name}" },
                    pagerState = pagerState,
                    scrollStates = scrollStates,
                    tagColors = departments.map { TagColors(AppTheme.colors.text, AppTheme.colors.background) },
                )
            }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val department = departments[page]
                // Each product list is reported once it is shown; the view model drops repeats.
                LaunchedEffect(department) {
                    department.items.filterIsInstance<DashboardViewModel.DepartmentItem.ProductItem>()
                        .filter { it.item.products.isNotEmpty() }
                        .forEach { onItemListView(department.name, it.item.category.categoryId.toString(), it.item.products) }
                }
                val bannersItem = DashboardItemLambda(state.banners, onBannerClick, departments, page)
                // The clicks are wired as follows. A teaser or "show all" opens the item's own
                // category. A chip opens the tapped category, and a null category is ignored.
                // onItemClick opens the second category when there is one, else the first. Filter
                // and sort taps open the product, the same as a product tap.
                val departmentItems = DashboardItemsLambda(
                    items = department.items,
                    onVideoBarClick = onRedirect,
                    departments = departments,
                    departmentIndex = page,
                    onTeaserClick = { item, _ -> onCategoryClick(item.category.categoryId, item.category.name) },
                    onTileCategoryTapped = { _, _, _, _, category -> category?.let { onCategoryClick(it.id, it.name) } },
                    onItemClick = { item, _ ->
                        val category = item.secondCategory ?: item.category
                        onCategoryClick(category.categoryId, category.name)
                    },
                    onSearch = onLinkClick,
                    onProductClick = onProductClick,
                    onFilterClick = onProductClick,
                    onSortClick = onProductClick,
                    onViewAllClicked = { item -> onCategoryClick(item.category.categoryId, item.category.name) },
                    showBadge = true,
                )
                // Each page scrolls with its own state from the shared holder, so switching tabs
                // keeps each page's position. Row 0 is the banners and row n+1 is department item
                // n; no keys are given, so the items are identified by index.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().testTag("dashboardPage$page"),
                    state = scrollStates.getState(page),
                ) {
                    item { bannersItem.renderItem(this) }
                    items(department.items.size) { index -> departmentItems.renderItems(this, index) }
                }
            }
        }
    }
}

/**
 * The dashboard banners shown on a department's page: those naming [viewType] (the department's
 * name) and those naming no department, as the view model filters the bars.
 */
@Composable
fun renderBanners(
    banners: List<CoreBanner>,
    onBannerClick: (CoreBanner) -> Unit,
    viewType: String,
) {
    Column {
        // A banner whose departments list is ["Women"] appears only on the Women page, while one
        // with an empty list appears on every page. The HTML is flattened to plain text, so links
        // and styling inside it are dropped, and the whole banner is the tap target.
        banners.filter { viewType in it.departments || it.departments.isEmpty() }.forEach { banner ->
            StringText(
                text = HtmlCompat.fromHtml(banner.htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                style = AppTheme.typography.textStyle,
                color = banner.textColor.colorFrom(banner.textColor, AppTheme.colors.text),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(banner.backgroundColor.colorFrom(banner.backgroundColor, AppTheme.colors.surface))
                    .clickable { onBannerClick(banner) }
                    .padding(16.dp),
                testTag = "dashboardBanner",
            )
        }
    }
}

/**
 * One department item by its tile type: a product carousel under the category's name (with "show
 * all" when the item has a more-button link), a row of category chips, a collection row, a
 * separator, or the category's image tile (with the second category beside it on half tiles).
 * [viewType] is the name of the department the item is shown under.
 */
@Composable
fun renderDepartmentItem(
    item: CoreHomeDepartmentItem,
    departmentIndex: Int,
    viewType: String,
    onTeaserClick: (CoreHomeDepartmentItem, Int) -> Unit,
    onTileCategoryTapped: (
        referenceId: String,
        tile: CoreHomeDepartmentItemTile,
        index: Int,
        onItemClick: (CoreHomeDepartmentItem) -> Unit,
        category: CoreHomeDepartmentItemTileCategory?
    ) -> Unit,
    onItemClick: (CoreHomeDepartmentItem, Int) -> Unit,
    onSearch: (String) -> Unit,
    onProductClick: (CoreShopProduct) -> Unit,
    onFilterClick: (CoreShopProduct) -> Unit,
    onSortClick: (CoreShopProduct) -> Unit,
    onViewAllClicked: (CoreHomeDepartmentItem) -> Unit,
    showBadge: Boolean,
) {
    // A null tile has a null type and falls through to the image-tile branch at the end.
    val tile = item.tile
    // Used as this item's test tag and as the prefix of its "-showAll" tag.
    val tag = "dashboardItem${item.category.categoryId}"
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag(tag)) {
        // Drawn above whatever the tile type draws, separators included.
        item.occasionalMessage?.let {
            StringText(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.accent, modifier = Modifier.padding(horizontal = 16.dp))
        }
        when (tile?.type) {
            CoreHomeDepartmentItemTileType.HORIZONTAL_A, CoreHomeDepartmentItemTileType.HORIZONTAL_B,
            CoreHomeDepartmentItemTileType.GRID_A, CoreHomeDepartmentItemTileType.GRID_PROMO -> {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    // An empty tile name falls back to the category's name.
                    StringText(text = tile.name.ifEmpty { item.category.name }, style = AppTheme.typography.header,
                        color = AppTheme.colors.text, modifier = Modifier.weight(1f))
                    // The link only decides whether "show all" appears. The tap calls
                    // onViewAllClicked, which the dashboard wires to opening the item's category.
                    if (item.redirectUrlMoreButton != null) {
                        StringText(text = stringResource(R.string.show_all), style = AppTheme.typography.textStyle,
                            color = AppTheme.colors.accent, modifier = Modifier.clickable { onViewAllClicked(item) },
                            testTag = "$tag-showAll")
                    }
                }
                LazyRow(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    // Cards are 140dp wide with no wishlist action, and the full price shows when
                    // showBadge is set.
                    items(item.products) { product ->
                        ProductCard(product, onItemClick = { onProductClick(product) }, onWishlistClick = null,
                            Modifier.padding(start = 16.dp).width(140.dp).testTag("dashboardProduct${product.id}"), showFullPrice = showBadge)
                    }
                }
            }
            CoreHomeDepartmentItemTileType.TILE_CATEGORIES -> {
                StringText(text = tile.name.ifEmpty { item.category.name }, style = AppTheme.typography.header,
                    color = AppTheme.colors.text, modifier = Modifier.padding(horizontal = 16.dp))
                LazyRow(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    // clickable comes after the 16dp start gap and before the background and inner
                    // padding, so the gap does not react to taps while the padded chip does. The
                    // lambda handed on forwards to onItemClick with this department's index.
                    items(tile.categories) { category ->
                        StringText(text = category.name, style = AppTheme.typography.textStyle, color = AppTheme.colors.text,
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .clickable { onTileCategoryTapped(category.id.toString(), tile, departmentIndex, { onItemClick(it, departmentIndex) }, category) }
                                .background(AppTheme.colors.surface)
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            testTag = "dashboardChip${category.id}")
                    }
                }
            }
            CoreHomeDepartmentItemTileType.TILE_COLLECTIONS -> LazyRow(Modifier.fillMaxWidth()) {
                items(tile.collections) { collection ->
                    Column(Modifier.padding(start = 16.dp).width(160.dp).clickable { collection.externalLink?.let(onSearch) }) {
                        LottieFromUrl(url = collection.photo, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
                        StringText(text = collection.name, style = AppTheme.typography.textStyle, color = AppTheme.colors.text)
                    }
                }
            }
            // A separator draws only 16dp of vertical space.
            CoreHomeDepartmentItemTileType.SEPARATOR -> SpacerHeight(height = 16.dp)
            else -> Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                // Only an EXTERNAL_URL_IMAGE tile that has a URL opens that link. Every other
                // case, including a missing tile, goes to onTeaserClick.
                renderCategoryTile(item.category.image, item.category.name, Modifier.weight(1f)) {
                    val link = tile?.externalUrl
                    if (tile?.type == CoreHomeDepartmentItemTileType.EXTERNAL_URL_IMAGE && link != null) onSearch(link)
                    else onTeaserClick(item, departmentIndex)
                }
                // Both tiles take weight 1f, so a second category splits the row in half; without
                // one, the first tile fills the whole row.
                item.secondCategory?.let { second ->
                    renderCategoryTile(second.image, second.name, Modifier.weight(1f).padding(start = 8.dp)) { onItemClick(item, departmentIndex) }
                }
            }
        }
    }
}

/**
 * A 16:9 image with the name underneath; the whole column is the tap target.
 */
@Composable
private fun renderCategoryTile(image: String, name: String, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier.clickable(onClick = onClick)) {
        LottieFromUrl(url = image, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        StringText(text = name, style = AppTheme.typography.titleMedium, color = AppTheme.colors.text, modifier = Modifier.padding(top = 8.dp))
    }
}

/** An image bar: the image at the bar's ratio with its corner radius; a tap opens its redirect. */
@Composable
internal fun renderImageBar(bar: CoreDashboardImageBar, onClick: (CoreRedirect) -> Unit) {
    // Height follows the ratio after the 16dp side padding. On a 360dp-wide screen with ratio 2.0
    // the image is 328dp wide and 164dp tall. clip comes before clickable, so the touch ripple
    // keeps the rounded corners.
    LottieFromUrl(
        url = bar.imageUrl,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).aspectRatio(bar.ratio.toFloat())
            .clip(RoundedCornerShape(bar.radius.dp)).clickable { onClick(bar.redirect) },
        testTag = "dashboardImageBar",
    )
}

/** An image bar slider: its header, then its images in a row, each [CoreDashboardImageBarSlider.imgVisible] of a screen wide. */
@Composable
internal fun renderImageBarSlider(slider: CoreDashboardImageBarSlider, onClick: (CoreRedirect) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        slider.headerText?.let {
            StringText(text = it, style = AppTheme.typography.header, color = AppTheme.colors.text,
                modifier = Modifier.padding(horizontal = 16.dp).clickable { onClick(slider.headerRedirect) })
        }
        // Each image takes 1/imgVisible of the row's width, and the 16dp start padding is inside
        // that share. An imgVisible of 2.5 gives 0.4 of the width per image; 0 or less is raised
        // to 1, which gives one full-width image.
        LazyRow(Modifier.fillMaxWidth().testTag("dashboardImageBarSlider")) {
            items(slider.items) { image ->
                LottieFromUrl(
                    url = image.imageUrl,
                    modifier = Modifier.fillParentMaxWidth((1f / slider.imgVisible.toFloat().coerceAtLeast(1f)))
                        .padding(start = 16.dp).aspectRatio(slider.ratio.toFloat()).clickable { onClick(image.redirect) },
                )
            }
        }
    }
}

/** The signed-in customer's "Show barcode" bar; its tap opens the loyalty barcode's sheet (tracked). */
@Composable
private fun renderBarcodeBar(barcodeId: String, onOpen: (String) -> Unit) {
    // The bar's whole padded area is the tap target, because clickable comes before padding. The
    // id is handed on unchanged.
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.surface).clickable { onOpen(barcodeId) }
        .padding(16.dp).testTag("dashboardBarcode")) {
        StringText(text = stringResource(R.string.show_barcode), style = AppTheme.typography.textStyle, color = AppTheme.colors.text)
    }
}

/**
 * The name is encoded so that it stays a single path segment: "Men & Kids" becomes
 * "Men%20%26%20Kids". The source segment is the enum's name.
 */
private fun DestinationsNavigator.openCategory(categoryId: Long, name: String) {
    navigate(Direction("category_products_screen/${CategoriesSource.DASHBOARD.name}/$categoryId/${Uri.encode(name)}"))
}
