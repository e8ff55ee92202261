/*
 * Defines a navigation destination with four required arguments: a category id, two filter sets
 * and a categories source. invoke serializes these values into path segments of the route, the
 * navigation library parses them back with the types listed in arguments, and argsFrom rebuilds
 * NavArgs from the resulting Bundle. Content reads those NavArgs, obtains a result navigator typed
 * on ItemsToApply and hands everything to CategoryFiltersRoute, so a chosen filter set can be sent
 * back to the previous screen. For each parameter, the adapter used in invoke, arguments and
 * argsFrom must be the same, or the values will not survive the round trip.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.CategoryProductsFiltersAdapters
import app.bundle.serializers.EnumAdapters
import app.category.CategoryFiltersRoute
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.shop.subcategories.filters.ItemsToApply
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

object CategoryProductsFiltersScreen : ArgsScreenDestination<CategoryProductsFiltersScreen.NavArgs> {
    override val baseRoute: String = "category_products_filters_screen"
    /**
     * The placeholders are path segments, not query parameters, so every argument has to be
     * present, and each name must match its key in arguments and argsFrom.
     */
    override val route: String = "$baseRoute/{categoryId}/{startingFilters}/{currentFilters}/{categoriesSource}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("categoryId") {
                type = DestinationsStringNavType
            },
            navArgument("startingFilters") {
                // Both filter arguments share this adapter, so startingFilters and currentFilters
                // are encoded and decoded the same way.
                type = CategoryProductsFiltersAdapters.adapter()
            },
            navArgument("currentFilters") {
                type = CategoryProductsFiltersAdapters.adapter()
            },
            navArgument("categoriesSource") {
                type = EnumAdapters.categoriesSourceAdapter()
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()

        val args = navArgs
        // Looked up by the ItemsToApply class together with this destination's full route from
        // navBackStackEntry.
        val itemsToApply = resultBackNavigator<ItemsToApply>()

        CategoryFiltersRoute(
            destinationsNavigator = destinationsNavigator,
            startingFilters = args.startingFilters,
            currentFilters = args.currentFilters,
            categoriesSource = args.categoriesSource,
            categoryId = args.categoryId,
            // Required SnackbarManager taken from the destination's dependencies
            snackbarHandler = dependencies.require<SnackbarManager>(),
            resultPusher = itemsToApply,
        )
    }

    /**
     * Nothing has a default: whenever safeGet returns null for a key, the elvis branch throws a
     * RuntimeException that names that key.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(

                categoryId = DestinationsStringNavType.safeGet(bundle, "categoryId")
                    ?: throw RuntimeException("'categoryId' argument is mandatory, but was not present!"),

                startingFilters = CategoryProductsFiltersAdapters.adapter().safeGet(bundle, "startingFilters")
                    ?: throw RuntimeException("'startingFilters' argument is mandatory, but was not present!"),

                currentFilters = CategoryProductsFiltersAdapters.adapter().safeGet(bundle, "currentFilters")
                    ?: throw RuntimeException("'currentFilters' argument is mandatory, but was not present!"),

                categoriesSource = EnumAdapters.categoriesSourceAdapter().safeGet(bundle, "categoriesSource")
                    ?: throw RuntimeException("'categoriesSource' argument is mandatory, but was not present!")
        )
    }

    /**
     * Builds the concrete route by filling the placeholders in the order route declares them:
     * baseRoute, then categoryId, startingFilters, currentFilters and categoriesSource, each
     * serialized by its own adapter and separated by slashes.
     */
    operator fun invoke(
        categoryId: String,
        startingFilters: CoreCategoryProductsFilters,
        currentFilters: CoreCategoryProductsFilters,
        categoriesSource: CategoriesSource
    ): Direction = Direction(
        "$baseRoute/${DestinationsStringNavType.serializeValue("categoryId", categoryId)}/${CategoryProductsFiltersAdapters.adapter().serializeValue(startingFilters)}/${CategoryProductsFiltersAdapters.adapter().serializeValue(currentFilters)}/${EnumAdapters.categoriesSourceAdapter().serializeValue(categoriesSource)}")

    /**
     * Holds the decoded arguments that Content receives as navArgs.
     */
    data class NavArgs(
        val categoryId: String,
        val startingFilters: CoreCategoryProductsFilters,
        val currentFilters: CoreCategoryProductsFilters,
        val categoriesSource: CategoriesSource
    )
}
