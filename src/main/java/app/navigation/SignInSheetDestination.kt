/*
 * Declares the sign-in bottom sheet destination, which takes a required AnalyticsAuthSource and
 * optional type and callbackId arguments. buildRoute turns these into a route string with the same
 * serializers that arguments declares. argsFrom rebuilds NavArgs from the bundle. Content forwards
 * them, along with the navigator, to SignInSheet.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.auth.signin.SignInSheet
import app.bundle.serializers.EnumAdapters
import com.prirovan.app.presentation.auth.common.SignInSheetType
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object SignInSheetDestination : ArgsScreenDestination<SignInSheetDestination.NavArgs> {
    /**
     * authSource is a path segment and so is required. type and callbackId are query parameters,
     * so a route may leave them out and rely on the defaults declared in arguments.
     */
    override val route = "sign_in_sheet/{authSource}?type={type}&callbackId={callbackId}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args = navArgs
        SignInSheet(
            authSource = args.authSource,
            type = args.type,
            callbackId = args.callbackId,
            destinationsNavigator = destinationsNavigator
        )
    }
    override val style: DestinationStyle = DestinationStyleBottomSheet
    /**
     * These defaults mirror the navArgument defaults, so direct construction and navigation give
     * the same values.
     */
    data class NavArgs(val authSource: AnalyticsAuthSource, val type: SignInSheetType = SignInSheetType.WISHLIST, val callbackId: String? = null)
    override val arguments = listOf<NamedNavArgument>(navArgument("authSource") { type = EnumAdapters.authSourceAdapter() }, navArgument("type") { type = EnumAdapters.signInSheetTypeAdapter(); defaultValue = SignInSheetType.WISHLIST }, navArgument("callbackId") {
        type = DestinationsStringNavType
        nullable = true
        defaultValue = null
    }
    )

    /**
     * baseRoute is the prefix buildRoute starts from. With only a source given, the result is
     * sign_in_sheet/<serialized source>?type=<serialized WISHLIST>&callbackId=<serialized null>.
     */
    override val baseRoute = "sign_in_sheet"

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // authSource has no default, so a null bundle or a missing key throws.
        val authSource = EnumAdapters.authSourceAdapter().safeGet(bundle, "authSource") as AnalyticsAuthSource?
            ?: throw RuntimeException("'authSource' argument is mandatory, but was not present!")
        // arguments declares a WISHLIST default for type. This throw is reached only when the
        // bundle still has no value under that key.
        val type = EnumAdapters.signInSheetTypeAdapter().safeGet(bundle, "type") as SignInSheetType?
            ?: throw RuntimeException("'type' argument is not mandatory and not nullable but was not present!")
        // callbackId is declared nullable with a null default, so a missing value stays null
        // instead of throwing.
        val callbackId = DestinationsStringNavType.safeGet(bundle, "callbackId")
        return NavArgs(authSource, type, callbackId)
    }

    // Builds the route to this sheet with the serialized arguments filled in.
    fun buildRoute(authSource: AnalyticsAuthSource, type: SignInSheetType = SignInSheetType.WISHLIST, callbackId: String? = null): Direction =
        Direction(baseRoute + "/" + EnumAdapters.authSourceAdapter().serializeValue(authSource) + "?type=" + EnumAdapters.signInSheetTypeAdapter().serializeValue(type) + "&callbackId=" + DestinationsStringNavType.serializeValue("callbackId", callbackId))
}
