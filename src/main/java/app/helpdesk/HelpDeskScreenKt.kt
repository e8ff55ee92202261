/*
 * Shows one help desk section as a screen. The public composable reads the section at the given
 * index and the shared view state from the view model, then passes plain values and callbacks to a
 * private content composable. The content draws a top bar titled with the section and, below it,
 * picks a body from the view state: the list of subjects when loaded, a loader while loading, or a
 * refresh button plus a snackbar on error. Tapping a subject goes through the navigator extension,
 * which builds the subject route from the section's category id and the subject's position.
 */
package app.helpdesk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkbox.ColoredLoader
import app.media.SpacerHeight
import app.media.TypedContent
import app.navigation.HelpDeskSubjectDestination
import app.order.cells.simpleChevronCell
import app.presentation.utils.getErrorRes
import app.resources2.ColorConstants
import app.status.refreshButton
import app.ui.appbar.TopBar
import app.ui.theme2.SnackbarHandler
import app.ui.util.withOptionalTestTag
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel
import com.prirovan.core.data.CoreHelpDeskSection
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun HelpDeskScreen(
    sectionIndex: Int,
    viewModel: HelpDeskViewModel,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler
) {
    // With an initial value of null, the first frames see no section: the title is empty and the
    // Loaded branch shows the refresh button until the flow emits.
    val section = viewModel.getSection(sectionIndex).collectAsStateWithLifecycle(initialValue = null).value
    val state = viewModel.state.collectAsStateWithLifecycle()
    HelpDeskContent(
        section = section,
        screenState = state.value,
        snackbarHandler = snackbarHandler,
        refreshHelpDeskSections = viewModel::loadSections,
        navBack = remember(destinationsNavigator) { { destinationsNavigator.navigateUp() } },
        navToSubject = remember(destinationsNavigator) { { categoryId, subjectId ->
            destinationsNavigator.navToSubject(categoryId, subjectId)
        } }
    )
}

@Composable
private fun HelpDeskContent(
    section: CoreHelpDeskSection?,
    screenState: HelpDeskViewModel.HelpDeskViewState,
    snackbarHandler: SnackbarHandler,
    refreshHelpDeskSections: () -> Unit,
    navBack: () -> Unit,
    navToSubject: (Int, Int) -> Unit,
    style: HelpDeskSectionScreenStyle = rememberHelpDeskSectionScreenStyle()
) {
    Column(
        modifier = Modifier.statusBarsPadding().fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {

        TopBar(
            navIconTint = colorResource(ColorConstants.Standard),
            title = section?.title.orEmpty(),
            onNavBack = navBack
        )
        SpacerHeight(height = 24.dp)
        TypedContent(value = screenState) { screenState ->
            when (screenState) {
                is HelpDeskViewModel.HelpDeskViewState.Loaded -> {
                    // The let block yields Unit, which is not null, so the refresh button appears
                    // only when the section itself is null.
                    section?.let { section ->
                        LazyColumn(
                            modifier = Modifier.withOptionalTestTag("subjectsList"),
                            reverseLayout = false,
                        ) {
                            // Rows are built by position, and that position is passed as the
                            // subject argument, so tapping the third row sends index 2.
                            items(section.subjects.count()) { subjectIndex ->
                                val subject = section.subjects.elementAt(subjectIndex)

                                simpleChevronCell(
                                    item1 = subject.title,
                                    onClick = { navToSubject(section.helpCategoryId, subjectIndex) },
                                    colorResource = style.endIcon,
                                    showEndIcon = true,
                                    testTag = "subjectCell",
                                    rightTestTag = "subjectRightImage",
                                    centralTestTag = "subjectLabel",
                                )
                            }
                        }
                    } ?: refreshButton(refreshHelpDeskSections)
                }
                is HelpDeskViewModel.HelpDeskViewState.Loading -> {
                    ColoredLoader()
                }
                is HelpDeskViewModel.HelpDeskViewState.Error -> {
                    val errorRes = screenState.error.getErrorRes()
                    // Keying the effect on the state shows the snackbar once for each distinct
                    // error state rather than on every recomposition.
                    LaunchedEffect(screenState) {
                        snackbarHandler.showSnackbar(errorRes)
                    }
                    refreshButton(refreshHelpDeskSections)
                }
                is HelpDeskViewModel.HelpDeskViewState.None -> Unit
            }
        }
    }
}

/**
 * Turns the two values into a subject route and navigates to it.
 */
fun DestinationsNavigator.navToSubject(categoryId: Int, subjectIndex: Int) {
    val destination = HelpDeskSubjectDestination.buildRoute(categoryId, subjectIndex)
    this.navigate(destination)
}
