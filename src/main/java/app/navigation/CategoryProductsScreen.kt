/*
 * Declares the destination that shows one category's products, addressed by a categories source, a
 * category id and a category name. createRoute encodes these into path segments, and the
 * navigation library parses them with the types in arguments. argsFrom turns the resulting Bundle
 * into CategoryProductsArgs, and Content passes them with navigators and result recipients to
 * renderCategory2Subcategory. The placeholder names in route, the names in arguments and the keys
 * in argsFrom must match, and createRoute must emit its segments in route's order.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.EnumAdapters
import app.category2.renderCategory2Subcategory
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.dashboard.shop.subcategories.filters.ItemsToApply
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.result.OpenResultRecipient
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object CategoryProductsScreen : ArgsScreenDestination<CategoryProductsScreen.CategoryProductsArgs> {

    /**
     * Shared prefix of the route pattern and of every concrete route built by createRoute, so
     * changing it here keeps the two in step.
     */
    override val baseRoute: String = "category_products_screen"

    data class CategoryProductsArgs(
        val categoriesSource: CategoriesSource,
        val categoryId: String,
        val categoryName: String,
    ) {
        /**
         * Replaces the data class default, which would print CategoryProductsArgs(...), with a
         * NavArgs(...) label over the same three fields.
         */
        override fun toString(): String =
            "NavArgs(categoriesSource=$categoriesSource, categoryId=$categoryId, categoryName=$categoryName)"
    }

    override val route: String = "$baseRoute/{categoriesSource}/{categoryId}/{categoryName}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("categoriesSource") { type = EnumAdapters.categoriesSourceAdapter() },
            navArgument("categoryId") { type = DestinationsStringNavType },
            navArgument("categoryName") { type = DestinationsStringNavType },
        )

    /**
     * Arguments are read in declaration order and the first absent one throws, so a Bundle missing
     * both id and name reports only categoryId.
     */
    override fun argsFrom(bundle: Bundle?): CategoryProductsArgs {
        val categoriesSource: CategoriesSource = EnumAdapters.categoriesSourceAdapter().safeGet(bundle, "categoriesSource")
            ?: throw RuntimeException("'categoriesSource' argument is mandatory, but was not present!")
        val categoryId: String = DestinationsStringNavType.safeGet(bundle, "categoryId")
            ?: throw RuntimeException("'categoryId' argument is mandatory, but was not present!")
        val categoryName: String = DestinationsStringNavType.safeGet(bundle, "categoryName")
            ?: throw RuntimeException("'categoryName' argument is mandatory, but was not present!")
        return CategoryProductsArgs(
            categoriesSource = categoriesSource,
            categoryId = categoryId,
            categoryName = categoryName,
        )
    }

    @Composable
    override fun DestinationScope<CategoryProductsArgs>.Content() {
        val dependencies = buildDependencies()
        val args = navArgs
        val categoriesSource = args.categoriesSource
        val categoryId = args.categoryId
        val categoryName = args.categoryName
        val hostNavController = navController
        val navigationManager = destinationsNavigator
        // Recipients for results returned by the sort sheet, the filters screen and the sign-in
        // and sign-up destinations, all handed to the subcategory UI.
        val filtersResult = resultRecipient<ProductsSortMethodsSheetDestination, CoreShopProductsFiltersItem>()
        val itemsToApplyResult: OpenResultRecipient<ItemsToApply>? = resultRecipient<CategoryProductsFiltersScreen, ItemsToApply>()
        val signInResult: OpenResultRecipient<AuthNavResult>? = resultRecipient<SignInDestination, AuthNavResult>()
        val signUpResult: OpenResultRecipient<AuthNavResult>? = resultRecipient<SignUpDestination, AuthNavResult>()
        // Arguments are passed by position, so their order here must match the parameter order of
        // renderCategory2Subcategory.
        renderCategory2Subcategory(
            hostNavController,
            categoriesSource,
            categoryId,
            categoryName,
            navigationManager,
            filtersResult,
            itemsToApplyResult,
            signInResult,
            signUpResult,
            dependencies.require<SnackbarManager>(),
        )
    }

    /**
     * Each value is encoded with the same nav type that parses it back. For example, a source, id
     * "42" and name "Shoes" give baseRoute followed by three slash-separated segments: the encoded
     * source, then the encoded "42", then the encoded "Shoes".
     */
    fun createRoute(
        categoriesSource: CategoriesSource,
        categoryId: String,
        categoryName: String,
    ): Direction = Direction(
        "$baseRoute/${EnumAdapters.categoriesSourceAdapter().serializeValue(categoriesSource)}" +
            "/${DestinationsStringNavType.serializeValue("categoryId", categoryId)}" +
            "/${DestinationsStringNavType.serializeValue("categoryName", categoryName)}"
    )
}
