package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.prirovan.core.data.CoreContactSection
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import contact.ContactPhoneSheet
import dependency.ScopeResolver
import dependency.ScopeResolverImpl
import destination.scope.ContentScope
import app.bundle.serializers.ContactSectionAdapters
import route.PillIconUpdater
import app.ui.theme2.SnackbarManager
import kotlin.collections.listOf

/**
 * A sheet keyed by a single contactSection path argument.
 */
object ContactPhoneSheetDestination : NavDestination {
    override val route: String = "contact_phone_sheet"

    override val routePattern: String = "$route/{contactSection}"

    /**
     * Uses the PillIconUpdater style, the same as the payment method children sheet.
     */
    override val typeInfo: DestinationStyle = PillIconUpdater

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("contactSection", fun NavArgumentBuilder.() {
                type = ContactSectionAdapters.adapter()
            })
        )

    @Composable
    override fun ContentScope.Content() {
        val scopeResolver: ScopeResolver = rememberScopeResolver()
        val args: NavArgs = navArgs()
        // The cast throws ClassCastException if rememberScopeResolver returns any ScopeResolver
        // other than ScopeResolverImpl.
        ContactPhoneSheet(contactSection = args.contactSection, snackManager =
                (scopeResolver as ScopeResolverImpl).resolve(SnackbarManager::class, false))
    }

    /**
     * A missing or null contactSection throws instead of falling back to a default.
     */
    override fun parseArgs(bundle: Bundle?): NavArgs =
            NavArgs(contactSection = ContactSectionAdapters.adapter().safeGet(bundle,
            "contactSection") ?: throw RuntimeException("'contactSection' argument is mandatory, but was not present!"))

    /**
     * The value is written with the same adapter the "contactSection" argument uses to read it
     * back.
     */
    fun createRoute(contactSection: CoreContactSection): Direction =
            Direction("$route/${ContactSectionAdapters.adapter().serializeValue(contactSection)}")

    data class NavArgs(
        val contactSection: CoreContactSection
    )
}
