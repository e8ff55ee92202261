package com.prirovan.app.di

import app.banner.BannerApi
import app.category.CategoryProductsState
import app.category.domain.CategoryLoader
import app.category2.SubcategoryProductsViewModel
import app.product.availability.StoreSearchViewModel
import app.product.detail.ProductAvailabilityViewModel
import app.search2.PickupPointSearch
import app.product.detail.ProductViewModel
import app.search2.StockUpdater
import app.scanner.ProductScanViewModel
import app.search2.ProductSearchService
import app.search2.CampaignLookup
import app.search2.CampaignSearchService
import campaign.dy.DyCampaignSubmitter
import app.products.ProductApi
import app.products.filters.ProductFiltersSource
import app.category.CategoryProductsViewModel
import app.search3.RecentSearchesStore
import app.search3.SearchHistoryStore
import app.search3.SearchSuggestionsLoader
import app.search3.SuggestionsStore
import app.checkout.api.ShippingShortAddressApiViewModel
import app.products.CategoryApi
import app.wishlist5.WishlistAddUseCase
import app.wishlist5.WishlistClearUseCase
import app.wishlist5.WishlistContainsUseCase
import app.wishlist5.WishlistFetchUseCase
import app.wishlist5.WishlistMoveUseCase
import app.wishlist5.WishlistObserveProductUseCase
import app.wishlist5.WishlistObserveProductsUseCase
import app.wishlist5.WishlistObserveStateUseCase
import app.wishlist5.WishlistRemoveByIdsUseCase
import app.wishlist5.WishlistRemoveUseCase
import app.wishlist5.WishlistReplaceUseCase
import app.wishlist5.WishlistUpdateUseCase
import com.prirovan.app.presentation.dashboard.shop.ShopViewModel
import com.prirovan.app.presentation.dashboard.start.DashboardViewModel
import com.prirovan.app.presentation.dashboard.start.DepartmentItemComparator
import com.prirovan.app.presentation.wishlist.WishlistProductLottieViewModel
import org.koin.android.ext.koin.androidContext
import dashboard.DashboardBannersLoader
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import product.filters.CategoryRepository
import product.filters.ProductRepository
import search.algolia.AlgoliaProductSearch
import search.algolia.ProductSearchInteractor
import search.algolia.SearchSortLabels
import search.pagesearch.PageSearchViewModel
import app.search.SearchViewModel
import app.ui.model.SearchUseCase
import app.errors.ErrorMappingUseCase
import retrofit2.Retrofit

/**
 * The catalogue: its API facades over the app's Retrofit ("lpp") and the use cases over them.
 */
val catalogueModule = module {
    single<CategoryApi> { appModule.provideCatalogRepository(get(named("lpp"))) }

    factory { CategoryLoader(get()) }

    factory { CategoryRepository(get()) }

    // Shop tab: categories, recent searches kept in the app preferences, and search
    // suggestions from the product search (Algolia; its key comes from GET algolia/searchApiKey).
    factory { RecentSearchesStore(get(), get()) }
    factory { SearchHistoryStore(get(), get()) }
    factory { SuggestionsStore(get(), get()) }
    single { AlgoliaProductSearch(get(), get()) }
    factory { SearchSuggestionsLoader(get(), get()) }
    viewModel { ShopViewModel(get(), get(), get(), get(), get(), get(), get()) }

    // Search results: the product search (Algolia, labels of its sort methods from the app's
    // strings), paged with errors mapped by the remote logger; one SearchViewModel per search graph.
    factory<SearchUseCase> { SearchSortLabels(androidContext(), get(), get()) }
    factory { ProductSearchInteractor(get()) }
    factory { ErrorMappingUseCase(get()) }
    factory { PageSearchViewModel(get(), get(), get()) }
    viewModel { SearchViewModel(get(), get()) }

    // Products: the product API over the app's Retrofit, its responses mapped to the
    // core models (product details with large photos when the API says so).
    single<ProductApi> { appModule.provideProductDetailsRepository(get(named("lpp"))) }
    factory { ProductRepository(get()) }
    factory { ProductFiltersSource(get(), androidContext()) }
    // The filters and products a category list shares with its filters screen.
    single { CategoryProductsState() }
    viewModel { params ->
        // Category id, category name and where the list was opened from, in that order.
        SubcategoryProductsViewModel(
            params[0], params[1], params[2],
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }

    // Category filters screen: its filters from the category list, the products they leave
    // (category id, the list's starting and current filters, and where the list was opened from).
    viewModel { params -> CategoryProductsViewModel(params[0], params[1], params[2], get(), get(), get(), get()) }

    // Product page: the product by sku (ProductSearchUpperCase, in cartModule), banners,
    // recommendations and low stock (PromotionService, in cartModule), add to cart, and the DY
    // carousel/low-stock/separator trackers (declared with the tracking ones in helpDeskModule).
    factory { CampaignLookup(get()) }
    factory { CampaignSearchService(get()) }
    factory { DyCampaignSubmitter(get()) }
    viewModel { params ->
        ProductViewModel(
            params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get()
        )
    }

    // Notify me: the back-in-stock subscription (POST comingsoon) for a size, the e-mail
    // field prefilled with the signed-in customer's.
    factory { StockUpdater(get()) }
    viewModel { ProductAvailabilityViewModel(get(), get(), get()) }

    // Stock in nearby stores: the chosen size (or null) and the product, then the store search near a
    // geocoded place, the device location or the market's own coordinates.
    factory { PickupPointSearch(get()) }
    viewModel { params -> StoreSearchViewModel(params[0], params[1], get(), get(), get(), get(), get()) }

    // Scanner and typed product code: a code of digits is an EAN (GET product/ean/{ean}),
    // else a sku (ProductSearchUpperCase, in cartModule).
    factory { ProductSearchService(get()) }
    viewModel { ProductScanViewModel(get(), get(), get()) }

    // Home dashboard: banners (GET banners, parsed by DashboardBannersLoader, which reports
    // each invalid banner field with the market's default store), departments, the view model.
    single<BannerApi> { appModule.provideMarketRepository(get(named("lpp")), get(), get()) }
    factory { banners.BannersRepository(get(), get()) }
    factory { ShippingShortAddressApiViewModel(get()) }
    factory { DepartmentItemComparator() }
    viewModel {
        DashboardViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get()
        )
    }

    // The wishlist use cases, over the WishlistRepository that LppServiceModule declares.
    factory { WishlistAddUseCase(get()) }
    factory { WishlistRemoveUseCase(get()) }
    factory { WishlistFetchUseCase(get()) }
    factory { WishlistObserveProductsUseCase(get()) }
    factory { WishlistObserveStateUseCase(get()) }
    factory { WishlistObserveProductUseCase(get()) }
    factory { WishlistContainsUseCase(get()) }
    factory { WishlistClearUseCase(get()) }
    factory { WishlistMoveUseCase(get()) }
    factory { WishlistReplaceUseCase(get()) }
    factory { WishlistUpdateUseCase(get()) }
    factory { WishlistRemoveByIdsUseCase(get()) }
    // The heart on product lists: add (signed in) or remember for after sign-in (guest), and
    // the heart's animation state of each product.
    viewModel { app.cart.product.WishlistViewModel(get(), get(), get(), get(), get()) }
    viewModel { WishlistProductLottieViewModel(get()) }
}
