/*
 * Declares the navigation destination for BarcodeScreen, which carries a barcode string, a sign-in
 * flag and a store id as three required path segments. Callers get a Direction from buildRoute,
 * which serializes each value with the same nav type listed in arguments. The navigation host
 * matches that Direction against routePattern, and argsFrom reads the values back from the entry's
 * Bundle into NavArgs. Content then hands them to BarcodeScreen, passing isSignedIn as
 * trackingEnabled and storeId as section.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.barcode.BarcodeScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object BarcodeScreenDestination : NavDestination<BarcodeScreenDestination.NavArgs> {
    override val baseRoute: String = "brand_id_screen"

    /**
     * The segments are positional, so buildRoute must write the values in this same barcode,
     * isSignedIn, storeId order. Otherwise each value would be parsed under the wrong name and
     * type.
     */
    override val routePattern: String = "$baseRoute/{barcode}/{isSignedIn}/{storeId}"

    override val route: String
        get() = routePattern

    /**
     * The list is built anew on each read. Its names must match the placeholders in routePattern
     * and the keys that argsFrom reads.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("barcode") {
            type = DestinationsStringNavType
        }, navArgument("isSignedIn") {
            type = DestinationsBooleanNavType
        }, navArgument("storeId") {
            type = DestinationsIntNavType
        })

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args = navArgs
        BarcodeScreen(
            destinationsNavigator = destinationsNavigator,
            barcode = args.barcode,
            trackingEnabled = args.isSignedIn,
            section = args.storeId,
        )
    }

    /**
     * Each argument is checked in turn, and the first missing one throws. For example, a Bundle
     * lacking both barcode and storeId reports only barcode.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val barcode: String? = DestinationsStringNavType.safeGet(bundle, "barcode")
        if (barcode == null) {
            throw RuntimeException("'barcode' argument is mandatory, but was not present!")
        }
        val isSignedIn: Boolean? = DestinationsBooleanNavType.safeGet(bundle, "isSignedIn")
        if (isSignedIn == null) {
            throw RuntimeException("'isSignedIn' argument is mandatory, but was not present!")
        }
        val storeId: Int? = DestinationsIntNavType.safeGet(bundle, "storeId")
        if (storeId == null) {
            throw RuntimeException("'storeId' argument is mandatory, but was not present!")
        }
        return NavArgs(barcode = barcode, isSignedIn = isSignedIn, storeId = storeId)
    }

    data class NavArgs(val barcode: String, val isSignedIn: Boolean, val storeId: Int)

    /**
     * The string serializer is also given the argument name, while the Boolean and Int serializers
     * take only the value. The three results are joined with slashes after baseRoute, in
     * routePattern order.
     */
    fun buildRoute(barcode: String, isSignedIn: Boolean, storeId: Int): Direction {
        val barcodeValue = DestinationsStringNavType.serializeValue("barcode", barcode)
        val isSignedInValue = DestinationsBooleanNavType.serializeValue(isSignedIn)
        val storeIdValue = DestinationsIntNavType.serializeValue(storeId)
        return Direction("$baseRoute/$barcodeValue/$isSignedInValue/$storeIdValue")
    }
}
