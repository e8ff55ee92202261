/*
 * Declares a bottom-sheet destination for picking a contact subject from a required list, with an
 * optional title for the current choice. The list goes in a path segment and the title in a query
 * parameter. argsFrom() returns a null title when it is absent but throws when the list is
 * missing. Content() passes both to the picker with a navigator that sends the chosen
 * CoreContactSubject back to the opener.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ContactSubjectAdapters
import com.prirovan.app.presentation.dashboard.account.helpdesk.helpdesksections.helpdesksubject.contactsections.form.SelectSubjectSheetForResult
import com.prirovan.core.data.CoreContactSubject
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

/**
 * Select subject sheet destination
 */
object SelectSubjectSheetDestination
    : ArgsScreenDestination<SelectSubjectSheetDestination.NavArgs> {

    private const val ROUTE = "select_subject_sheet"
    // The placeholder names must match the names in arguments and the keys read in argsFrom().
    // subjectTitle sits in the query, so it may be left out of a route.
    private const val ROUTE_PATTERN =
        "" + ROUTE + "/{subjects}?subjectTitle={subjectTitle}"

    override val baseRoute: String = ROUTE

    override val route: String = ROUTE_PATTERN

    override val style: DestinationStyle = DestinationStyleBottomSheet

    // Navigation matches these arguments by name, so listing subjectTitle before subjects,
    // opposite to the pattern, does not matter.
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("subjectTitle") {
                type = DestinationsStringNavType
                // the title is optional
                nullable = true
            },
            navArgument("subjects") { type = ContactSubjectAdapters.adapter() },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The component order follows NavArgs, subjectTitle then subjects. Their types differ, so
        // a reorder would fail to compile at the call below.
        val (subjectTitle, subjects) = navArgs

        SelectSubjectSheetForResult(
            currentlySelected = subjectTitle,
            subjects = subjects,
            resultPusher = resultBackNavigator<CoreContactSubject>()
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        subjectTitle = DestinationsStringNavType.safeGet(
            bundle,
            "subjectTitle",
        ),
        subjects = ContactSubjectAdapters.adapter().safeGet(
            bundle,
            "subjects",
        ) ?: throw RuntimeException("'subjects' argument is mandatory, but was not present!"),
    )

    data class NavArgs(
        val subjectTitle: String?,
        val subjects: ArrayList<CoreContactSubject>,
    )

    // The ?subjectTitle= part is always written, even for a null title, so what appears then
    // depends on how DestinationsStringNavType serializes null. For subjects s and title "Billing"
    // the route is select_subject_sheet/, the encoded s, then ?subjectTitle= and the encoded
    // Billing.
    fun createRoute(
        subjectTitle: String?,
        subjects: ArrayList<CoreContactSubject>,
    ): Direction = Direction(
        baseRoute + "/" + ContactSubjectAdapters.adapter().serializeValue(subjects) +
            "?subjectTitle=" + DestinationsStringNavType.serializeValue("subjectTitle", subjectTitle)
    )
}
