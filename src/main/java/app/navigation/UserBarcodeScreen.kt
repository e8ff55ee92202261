package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.barcode.BarcodeDialogWithTracking
import app.bundle.serializers.eventScreenSourceAdapter
import com.prirovan.core.analytics.EventScreenSource
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import tk.c_2
import tk.d_2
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

    override val routeName = "user_barcode_sheet"

    /**
     * Two path segments, barcode then source, and then an optional query; createRoute must write
     * them in this same order or the values are read into the wrong fields.
     */
    override val route: String = "$routeName/{barcode}/{source}?isVisible={isVisible}"

    override val navOptions: c_2 = d_2.a

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("barcode") {
                type = DestinationsStringNavType
            },
            navArgument("source") {
                type = eventScreenSourceAdapter
            },
            navArgument("isVisible") {
                type = DestinationsBooleanNavType
                it.b(true)
            },
        )

    @Composable
    override fun DestinationScope<UserBarcodeNavArgs>.Content() {
        val args = navArgs
        BarcodeDialogWithTracking(
            barcode = args.barcode,
            source = args.source,
            isVisible = args.isVisible,
        )
    }

    override fun fromBundle(bundle: Bundle?): UserBarcodeNavArgs {
        val barcode = DestinationsStringNavType.safeGet(bundle, "barcode")
            ?: throw RuntimeException("'barcode' argument is mandatory, but was not present!")
        val source = eventScreenSourceAdapter.i(bundle, "source")
            ?: throw RuntimeException("'source' argument is mandatory, but was not present!")
        // The data class default is not applied here, so an isVisible that reads as null still
        // throws instead of falling back to true.
        val isVisible = DestinationsBooleanNavType.safeGet(bundle, "isVisible")
            ?: throw RuntimeException("'isVisible' argument is not mandatory and not nullable but was not present!")
        return UserBarcodeNavArgs(
            barcode = barcode,
            source = source,
            isVisible = isVisible
        )
    }

    /**
     * With the default, the result has the shape
     * "user_barcode_sheet/<barcode>/<source>?isVisible=<true>", with each part in its encoded
     * form.
     */
    fun createRoute(barcode: String, source: EventScreenSource, isVisible: Boolean = true): Direction {
        return Direction(
            "$routeName/${DestinationsStringNavType.serializeValue("barcode", barcode)}" +
                    "/${eventScreenSourceAdapter.m(source)}" +
                    "?isVisible=${DestinationsBooleanNavType.serializeValue(isVisible)}"
        )
    }
}
