/*
 * Defines a navigation destination that shows the contact phone bottom sheet for one
 * CoreContactSection. A caller builds a Direction with createRoute, which serializes the section
 * into the single route segment. When the destination opens, argsFrom reads the section back from
 * the argument bundle through the same adapter. Content then passes it to ContactPhoneSheet
 * together with a SnackbarManager taken from the built dependencies.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.prirovan.core.data.CoreContactSection
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import contact.ContactPhoneSheet
import app.bundle.serializers.ContactSectionAdapters
import app.ui.theme2.SnackbarManager
import kotlin.collections.listOf

object ContactPhoneSheetDestination : ArgsScreenDestination<ContactPhoneSheetDestination.NavArgs> {
    override val baseRoute: String = "contact_phone_sheet"

    /**
     * The placeholder name must match both the navArgument name and the bundle key used in
     * argsFrom, or the section is never found.
     */
    override val route: String = "$baseRoute/{contactSection}"

    /**
     * A bottom sheet, the same as the payment method children sheet.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("contactSection") {
                type = ContactSectionAdapters.adapter()
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        ContactPhoneSheet(contactSection = navArgs.contactSection, snackManager = dependencies.require<SnackbarManager>())
    }

    /**
     * A missing or null section stops the screen with a RuntimeException instead of opening the
     * sheet without one.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
            NavArgs(contactSection = ContactSectionAdapters.adapter().safeGet(bundle,
            "contactSection") ?: throw RuntimeException("'contactSection' argument is mandatory, but was not present!"))

    fun createRoute(phoneSection: CoreContactSection): Direction =
            Direction("$baseRoute/${ContactSectionAdapters.adapter().serializeValue(phoneSection)}")

    data class NavArgs(
        val contactSection: CoreContactSection
    )
}
