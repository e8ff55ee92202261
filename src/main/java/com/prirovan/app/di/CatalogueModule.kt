package com.prirovan.app.di

import app.category.domain.CategoryLoader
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
import com.weltetro.product.api.response.CategoryTreeResponse
import com.weltetro.product.api.response.SubcategoryResponse
import org.koin.core.qualifier.named
import org.koin.dsl.module
import product.filters.CategoryRepository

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
