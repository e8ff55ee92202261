/*
 * Navigates to a shop category's subcategories, carrying one CoreShopCategorySimple that
 * coreShopCategorySimpleNavType serializes into the route and reads back from the Bundle.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.bundle.serializers.coreShopCategorySimpleNavType
import com.prirovan.app.presentation.dashboard.shop.subcategories.ShopSubcategoriesRoute
import com.prirovan.core.data.CoreShopCategorySimple
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ShopSubcategoriesDestination : ArgsScreenDestination<ShopSubcategoriesDestination.NavArgs> {
    data class NavArgs(val category: CoreShopCategorySimple)

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val category = navArgs.category
        /**
         * The screen receives both the raw navController and the destinations navigator along with
         * the category.
         */
        ShopSubcategoriesRoute(navController, category, destinationsNavigator)
    }

    /**
     * If the Bundle lacks category, safeGet yields null and a RuntimeException is thrown.
     */
    override fun argsFrom(bundle: Bundle?) = NavArgs(
        coreShopCategorySimpleNavType.safeGet(bundle, "category") ?: throw RuntimeException("'category' argument is mandatory, but was not present!")
    )

    override val baseRoute: String = "shop_subcategories_screen"
    override val route: String = baseRoute + "/{category}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("category") { type = coreShopCategorySimpleNavType }
        )

    /**
     * The serialized category fills the single {category} segment after the base route.
     */
    fun buildRoute(category: CoreShopCategorySimple): Direction = Direction(baseRoute + "/" + coreShopCategorySimpleNavType.serializeValue(category))
}
