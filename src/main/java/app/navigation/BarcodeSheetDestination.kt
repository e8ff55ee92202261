/*
 * Describes the navigation route to a bottom sheet that shows a barcode with a title and an
 * optional description. createRoute turns values into a concrete path, the arguments list tells
 * the navigation library how to type each placeholder, argsFrom rebuilds NavArgs from the Bundle
 * the library fills, and Content hands those values to BarcodeDialog. The placeholder names in
 * route, arguments, argsFrom and createRoute must match exactly, because each stage looks the
 * values up by those keys.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.barcode.BarcodeDialog
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope

object BarcodeSheetDestination : NavDestination<BarcodeSheetDestination.NavArgs> {
    override val baseRoute = "barcode_sheet"
    /**
     * barcode and title are path segments, so a route without them cannot match; description sits
     * in the query, so it can be left out.
     */
    override val route = "$baseRoute/{barcode}/{title}?description={description}"
    override val style: DestinationStyle = DestinationStyleBottomSheet

    data class NavArgs(
        val barcode: String,
        val title: String,
        val description: String? = null
    )

    override val arguments get() = listOf(
        navArgument("barcode") {
            type = DestinationsStringNavType
        },
        navArgument("title") {
            type = DestinationsStringNavType
        },
        navArgument("description") {
            // Together with the null default, this lets the sheet open when the query carries no
            // description value.
            nullable = true
            type = DestinationsStringNavType
            defaultValue = null
        }
    )

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val barcode: String? =
            DestinationsStringNavType.safeGet(bundle, "barcode")
        val title: String? =
            DestinationsStringNavType.safeGet(bundle, "title")
        val description: String? =
            DestinationsStringNavType.safeGet(bundle, "description")

        // Only barcode and title are checked here; a missing description just stays null in
        // NavArgs.
        if (barcode == null) throw RuntimeException("'barcode' argument is mandatory, but was not present!")
        if (title == null) throw RuntimeException("'title' argument is mandatory, but was not present!")

        return NavArgs(
            barcode = barcode,
            title = title,
            description = description
        )
    }

    fun createRoute(barcode: String, title: String, description: String? = null): Direction {
        val argBarcodeValue = DestinationsStringNavType.serializeValue("barcode", barcode)
        val argTitleValue = DestinationsStringNavType.serializeValue("title", title)
        // Every value goes through DestinationsStringNavType, so parseArgs can read each one back with the
        // same type.
        val argDescriptionValue = DestinationsStringNavType.serializeValue("description", description)
        // For example, createRoute(b, t) gives baseRoute, then serialized b and t as two path
        // segments, then the serialized null description as the query value.
        return Direction("$baseRoute/$argBarcodeValue/$argTitleValue?description=$argDescriptionValue")
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {

        BarcodeDialog(
            navArgs.barcode,
            navArgs.title,
            navArgs.description
        )
    }
}
