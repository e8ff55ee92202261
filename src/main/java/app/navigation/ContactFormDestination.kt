package app.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ContactSectionAdapters
import com.prirovan.core.data.CoreContactSection
import com.prirovan.core.data.CoreContactSubject
import app.ui.theme.ContactScreen
import android.os.Bundle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import navigation.ScopeProvider
import navigation.ScopeResolver
import results.ResultReceiver
import results.ViewModelHelper
import destination.scope.ContentScope
import app.ui.theme2.SnackbarManager
import androidx.compose.runtime.Composable

/**
 * Form screen with one mandatory contactSection. It also collects results from
 * ContactSubjectDestination and TextInputDestination.
 */
object ContactFormDestination : NavDestination {
    /**
     * A missing contactSection throws RuntimeException. There is no fallback section.
     */
    override fun fromBundle(bundle: Bundle?): NavArgs {
        val contactSection: CoreContactSection =
            ContactSectionAdapters.adapter().get(bundle, "contactSection") ?: throw kotlin.RuntimeException(
                    "'contactSection' argument is mandatory, but was not present!"
                )
        return NavArgs(
            contactSection = contactSection
        )
    }

    override val screenName: String = "contact_form_screen"

    /**
     * The single path segment must hold the adapter's serialized section, as produced by
     * buildRoute.
     */
    override val routePattern: String = ContactFormDestination.screenName + "/{contactSection}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("contactSection") {
                type = ContactSectionAdapters.adapter()
            }
        )

    @Composable
    override fun ContentScope.Content() {
        val dependencies: ScopeProvider = scopeProvider
        val contactSection: CoreContactSection = (args as NavArgs).contactSection
        val navigator: DestinationsNavigator = this.navigator
        // The receiver is keyed by source destination and value type. The subject arrives as
        // CoreContactSubject from ContactSubjectDestination.
        val subject: ResultReceiver = ViewModelHelper.resultReceiver(
            backStackEntry,
            ContactSubjectDestination::class.java,
            CoreContactSubject::class.java
        )
        // The title arrives as a String from TextInputDestination. Pushing any other type will not
        // match this receiver.
        val title: ResultReceiver = ViewModelHelper.resultReceiver(
            backStackEntry,
            TextInputDestination::class.java,
            String::class.java
        )
        ContactScreen(
            contactSection,
            navigator,
            subject,
            title,
            snackbarManager = (dependencies as ScopeResolver).resolve(SnackbarManager::class, false) as SnackbarManager,
            navController = navController
        )
    }

    fun buildRoute(contactSection: CoreContactSection) = Direction(screenName + "/" + ContactSectionAdapters.adapter().serialize(contactSection))

    data class NavArgs(
        val contactSection: com.prirovan.core.data.CoreContactSection
    )
}
