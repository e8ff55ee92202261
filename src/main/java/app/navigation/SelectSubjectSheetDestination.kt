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
import com.ramcosta.composedestinations.spec.Direction

/**
 * Select subject sheet destination
 */
object SelectSubjectSheetDestination
    : NavDestination<SelectSubjectSheetDestination.NavArgs> {

    private const val ROUTE = "select_subject_sheet"
    // The placeholder names must match the names in arguments and the keys read in j().
    // subjectTitle sits in the query, so it may be left out of a route.
    private const val ROUTE_PATTERN =
        "" + ROUTE + "/{subjects}?subjectTitle={subjectTitle}"

    override fun l(): String = ROUTE

    override fun a(): String = ROUTE_PATTERN

    override fun e(): DestinationStyle = tk.d_2.a

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("subjectTitle") {
                type = DestinationsStringNavType
                // the title is optional
                c(true)
            },
            navArgument("subjects") { type = ContactSubjectAdapters.adapter() },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (subjectTitle, subjects) = navArgs

        SelectSubjectSheetForResult(
            title = subjectTitle,
            items = subjects,
            onResult = resultBackNavigator<CoreContactSubject>()
        )
    }

    // A missing subjectTitle gives null, while a missing subjects throws. This matches which
    // argument is marked optional.
    override fun j(bundle: Bundle?): NavArgs = NavArgs(
        subjectTitle = DestinationsStringNavType.safeGet(
            bundle,
            "subjectTitle",
        ),
        subjects = ContactSubjectAdapters.adapter().i(
            bundle,
            "subjects",
        ) ?: throw RuntimeException("'subjects' argument is mandatory, but was not present!"),
    )

    data class NavArgs(
        val subjectTitle: String?,
        val subjects: ArrayList<CoreContactSubject>,
    )

    // Builds a route that fits ROUTE_PATTERN: the route, then the encoded subjects segment, then
    // the subjectTitle query.
    fun createRoute(
        subjectTitle: String?,
        subjects: ArrayList<CoreContactSubject>,
    ): Direction = Direction(
        l() + "/" + ContactSubjectAdapters.adapter().n(subjects) +
            "?subjectTitle=" + DestinationsStringNavType.serializeValue("subjectTitle", subjectTitle)
    )
}
