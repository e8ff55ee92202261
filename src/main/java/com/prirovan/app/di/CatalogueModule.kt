package com.prirovan.app.di

import app.analytics.DmaAnalytics
import app.banners.BannersApi
import app.category.domain.CategoryLoader
import app.checkout.api.ShippingShortAddressApiViewModel
import app.fendavik.PushTokenSender
import app.market.config.ConfigCache
import app.mapping.toCoreShopCategorySimple
import app.mapping.toCoreSubcategory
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
import com.prirovan.app.presentation.dashboard.start.DashboardViewModel
import com.prirovan.app.presentation.dashboard.start.DepartmentItemComparator
import com.weltetro.product.api.response.CategoryTreeResponse
import dashboard.DashboardBannersLoader
import org.koin.androidx.viewmodel.dsl.viewModel
import com.weltetro.product.api.response.SubcategoryResponse
import org.koin.core.qualifier.named
import org.koin.dsl.module
import product.filters.CategoryRepository
import retrofit2.Retrofit

/**
 * The catalogue (P7): its API facades over the app's Retrofit ("lpp") and the use cases over them.
 */
val catalogueModule = module {
    single<CategoryApi> {
        // Departments and extended categories need no mapping and pass through as they are.
        CategoryApi.createCategoryApi(
            retrofit = get(named("lpp")),
            subcategoryTransformer = { (it as SubcategoryResponse).toCoreSubcategory() },
            latestDepartmentCategoryTransformer = { it },
            categoryTreeTransformer = { (it as CategoryTreeResponse).toCoreShopCategorySimple() },
            extendedCategoryTreeTransformer = { it }
        )
    }

    factory { CategoryLoader(get()) }

    factory { CategoryRepository(get()) }

    // Home dashboard (P7.1): banners (GET banners, parsed by DashboardBannersLoader, which reports
    // each invalid banner field with the market's default store), departments, the view model.
    single<BannersApi> { get<Retrofit>(named("lpp")).create(BannersApi::class.java) }
    factory {
        DashboardBannersLoader({ value, field ->
            get<DmaAnalytics>().trackBannerValidationError(get<ConfigCache>().defaultStoreId, value as? Long, field.orEmpty())
        })
    }
    factory { app.dashboard.banners.BannersRepository(get(), get()) }
    factory { banners.BannersRepository(get(), get()) }
    factory { ShippingShortAddressApiViewModel(get()) }
    factory { PushTokenSender(get(), get(), get(), get()) }
    factory { DepartmentItemComparator() }
    viewModel {
        DashboardViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get()
        )
    }

    // The wishlist (P11) use cases, over the WishlistRepository that LppServiceModule declares.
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
}
