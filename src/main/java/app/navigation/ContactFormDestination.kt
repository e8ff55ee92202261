/*
 * Declares the contact-form destination, whose single contactSection argument travels as one route
 * path segment serialized by ContactSectionAdapters. buildRoute produces the route, argsFrom reads
 * the argument back from the Bundle, and Content hands it to ContactScreen together with result
 * recipients for two sheet destinations.
 */
package app.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ContactSectionAdapters
import com.prirovan.core.data.CoreContactSection
import com.prirovan.core.data.CoreContactSubject
import app.ui.theme.ContactScreen
import android.os.Bundle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import app.ui.theme2.SnackbarManager
import androidx.compose.runtime.Composable

/**
 * Form screen with one mandatory contactSection. It also collects the subject picked in
 * SelectSubjectSheetDestination.
 */
object ContactFormDestination : ArgsScreenDestination<ContactFormDestination.NavArgs> {
    /**
     * Throws when no contactSection can be read, because the argument is declared without a
     * default.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val contactSection: CoreContactSection =
            ContactSectionAdapters.adapter().safeGet(bundle, "contactSection") ?: throw kotlin.RuntimeException(
                    "'contactSection' argument is mandatory, but was not present!"
                )
        return NavArgs(
            contactSection = contactSection
        )
    }

    override val baseRoute: String = "contact_form_screen"

    override val route: String = ContactFormDestination.baseRoute + "/{contactSection}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("contactSection") {
                // The same adapter must be used here, in argsFrom and in buildRoute so that the
                // section round-trips through the route.
                type = ContactSectionAdapters.adapter()
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val contactSection: CoreContactSection = navArgs.contactSection
        // The subject arrives as CoreContactSubject from SelectSubjectSheetDestination.
        val subject = resultRecipient<SelectSubjectSheetDestination, CoreContactSubject>()
        // Besides the subject, ContactScreen gets a String result from OrdersSheetDestination, the
        // SnackbarManager from the dependencies, and the raw navController.
        ContactScreen(
            contactSection,
            destinationsNavigator,
            subject,
            resultRecipient<OrdersSheetDestination, String>(),
            snackbarHandler = dependencies.require<SnackbarManager>(),
            navController = navController
        )
    }

    /**
     * formDTO is serialized with the same adapter that the argument type declares, giving
     * contact_form_screen/ followed by the encoded section.
     */
    fun buildRoute(formDTO: CoreContactSection) = Direction(baseRoute + "/" + ContactSectionAdapters.adapter().serializeValue(formDTO))

    data class NavArgs(
        val contactSection: com.prirovan.core.data.CoreContactSection
    )
}
