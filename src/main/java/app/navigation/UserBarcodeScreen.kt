/*
 * Shows a barcode in a bottom sheet for a given screen source, with a flag that controls tracking.
 * The barcode string and the EventScreenSource are required path segments, while isVisible is an
 * optional query parameter defaulting to true. The same EnumAdapters adapter is used to declare,
 * parse and serialize the enum, so its written and parsed forms agree. Content does not pull in
 * any dependencies: it passes the three args straight to BarcodeDialogWithTracking, with isVisible
 * arriving there as trackContentShown.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.barcode.BarcodeDialogWithTracking
import app.bundle.serializers.EnumAdapters
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.prirovan.core.analytics.EventScreenSource
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object UserBarcodeScreen : AppNavDestination<UserBarcodeScreen.UserBarcodeNavArgs> {

    data class UserBarcodeNavArgs(
        val barcode: String,
        val source: EventScreenSource,
        val isVisible: Boolean = true
    ) {
        override fun toString(): String =
            "NavArgs(barcode=$barcode, source=$source, isVisible=$isVisible)"
    }

    override val baseRoute = "user_barcode_sheet"

    override val route: String = "$baseRoute/{barcode}/{source}?isVisible={isVisible}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("barcode") {
                type = DestinationsStringNavType
            },
            navArgument("source") {
                // The adapter from EnumAdapters converts the enum to and from its route form,
                // which the built-in primitive nav types cannot do.
                type = EnumAdapters.eventScreenSourceAdapter()
            },
            navArgument("isVisible") {
                type = DestinationsBooleanNavType
                // Because of this default, a bundle built from a route without ?isVisible= still
                // holds true, so the throw in argsFrom is reached only for bundles that did not
                // come through this route.
                defaultValue = true
            },
        )

    @Composable
    override fun DestinationScope<UserBarcodeNavArgs>.Content() {
        val args = navArgs
        BarcodeDialogWithTracking(
            barcode = args.barcode,
            source = args.source,
            trackContentShown = args.isVisible,
        )
    }

    override fun argsFrom(bundle: Bundle?): UserBarcodeNavArgs {
        val barcode = DestinationsStringNavType.safeGet(bundle, "barcode")
            ?: throw RuntimeException("'barcode' argument is mandatory, but was not present!")
        // Cast to the nullable enum so that a missing source falls through to the elvis throw
        // instead of failing the cast.
        val source = EnumAdapters.eventScreenSourceAdapter().safeGet(bundle, "source") as EventScreenSource?
            ?: throw RuntimeException("'source' argument is mandatory, but was not present!")
        val isVisible = DestinationsBooleanNavType.safeGet(bundle, "isVisible")
            ?: throw RuntimeException("'isVisible' argument is not mandatory and not nullable but was not present!")
        return UserBarcodeNavArgs(
            barcode = barcode,
            source = source,
            isVisible = isVisible
        )
    }

    fun createRoute(barcode: String, source: EventScreenSource, isVisible: Boolean = true): Direction {
        // createRoute("123", source) with the default flag yields
        // user_barcode_sheet/123/<serialized source>?isVisible=true.
        return Direction(
            "$baseRoute/${DestinationsStringNavType.serializeValue("barcode", barcode)}" +
                    "/${EnumAdapters.eventScreenSourceAdapter().serializeValue(source)}" +
                    "?isVisible=${DestinationsBooleanNavType.serializeValue(isVisible)}"
        )
    }
}
