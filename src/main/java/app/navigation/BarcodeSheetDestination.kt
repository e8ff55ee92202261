package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.barcode.BarcodeDialog
import destination.navtype.StringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import destination.spec.BottomSheetDestinationType
import destination.spec.DestinationType
import destination.spec.NavRoute
import destination.spec.NavRouteFactory

object BarcodeSheetDestination : NavDestination<BarcodeSheetDestination.NavArgs> {
    override val route = "barcode_sheet"
    /**
     * barcode and title are path segments and always required. description sits in the query, so
     * it can be left out.
     */
    override val routePattern = "$route/{barcode}/{title}?description={description}"
    override val destinationType: DestinationType = BottomSheetDestinationType

    data class NavArgs(
        val barcode: String,
        val title: String,
        val description: String? = null
    )

    override val arguments get() = listOf(
        navArgument("barcode") {
            type = StringNavType
        },
        navArgument("title") {
            type = StringNavType
        },
        navArgument("description") {
            // Nullable with a null default, so a route lacking description parses to null. The
            // NavArgs default mirrors this.
            nullable = true
            type = StringNavType
            defaultValue = null
        }
    )

    override fun parseArgs(bundle: Bundle): NavArgs {
        val barcode: String? =
            StringNavType[bundle, "barcode"]
        val title: String? =
            StringNavType[bundle, "title"]
        val description: String? =
            StringNavType[bundle, "description"]

        // A null here means the route was built without a required path value, so opening fails at
        // once rather than showing a blank dialog.
        if (barcode == null) throw RuntimeException("'barcode' argument is mandatory, but was not present!")
        if (title == null) throw RuntimeException("'title' argument is mandatory, but was not present!")

        return NavArgs(
            barcode = barcode,
            title = title,
            description = description
        )
    }

    fun createRoute(barcode: String, title: String, description: String? = null): NavRoute {
        val argBarcodeValue = StringNavType.serializeAsValue("barcode", barcode)
        val argTitleValue = StringNavType.serializeAsValue("title", title)
        // Every value goes through StringNavType, so parseArgs can read each one back with the
        // same type.
        val argDescriptionValue = StringNavType.serializeAsValue("description", description)
        return NavRouteFactory.create("$route/$argBarcodeValue/$argTitleValue?description=$argDescriptionValue")
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {

        BarcodeDialog(
            args.barcode,
            args.title,
            args.description
        )
    }
}
