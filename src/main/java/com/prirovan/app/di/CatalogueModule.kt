package com.prirovan.app.di

import app.category.domain.CategoryLoader
import app.mapping.toCoreShopCategorySimple
import app.mapping.toCoreSubcategory
import app.products.CategoryApi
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
}
