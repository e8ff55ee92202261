/*
 * Shows a help desk screen that lists sections and sends both list taps and view-model navigation
 * events to destinations. HelpDeskScreen starts two separate paths. One collects the view model's
 * one-off navigation events. The other reads its view state and renders it through
 * HelpDeskContent. The content switches on that state. Loaded draws a tappable list, Error shows a
 * snackbar plus a refresh button wired to loadSections, Loading shows a loader, and None leaves
 * only the title. Every navigation ends in the two DestinationsNavigator extensions at the bottom.
 */
package com.prirovan.app.presentation.dashboard.account.helpdesk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.components.sectionButton
import app.media.SpacerHeight
import app.media.StringText
import app.media.TypedContent
import app.navigation.HelpDeskSectionRoute
import app.navigation.HelpDeskSubjectDestination
import app.presentation.utils.getErrorRes
import app.resources.R
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.status.refreshButton
import app.checkbox.ColoredLoader
import app.ui.appbar.TopBar
import app.ui.util.withOptionalTestTag
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun HelpDeskScreen(
    args: HelpDeskArgs? = null,
    destinationsNavigator: DestinationsNavigator,
    viewModel: HelpDeskViewModel,
    snackbarHandler: SnackbarManager,
) {
    // Event-driven navigation arrives here from the view model, while section taps in the list
    // call navToSection directly. Both routes therefore meet in the same extension.
    HandleHelpDeskEvents(
        helpDeskEvent = viewModel.navEvents,
        onNavToHelpDeskSection = { categoryId -> destinationsNavigator.navToSection(categoryId) },
        onNavToHelpDeskSubject = { categoryId, index ->
            destinationsNavigator.navToHelpDeskSubject(categoryId, index)
        },
    )

    // Reading value from the lifecycle-aware state makes this call recompose on each new state,
    // and collection only happens while the lifecycle is at least started.
    HelpDeskContent(
        screenState = viewModel.state.collectAsStateWithLifecycle().value,
        snackbarHandler = snackbarHandler,
        navBack = { destinationsNavigator.navigateUp() },
        refreshHelpDeskSections = { viewModel.loadSections() },
        navToSection = { categoryId ->
            destinationsNavigator.navToSection(categoryId)
        }
    )
}

@Composable
private fun HelpDeskContent(
    screenState: HelpDeskViewModel.HelpDeskViewState,
    snackbarHandler: SnackbarManager,
    navBack: () -> Unit,
    refreshHelpDeskSections: () -> Unit,
    navToSection: (categoryId: Int) -> Unit,
) {
    val theme = ThemeProvider

    Box(modifier = Modifier.fillMaxSize()) {
        // Main content
        Column(
            modifier = Modifier
                .background(theme.colors.background)
                .statusBarsPadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(navIconRes = R.drawable.ic_back, onNavBack = navBack)

            StringText(
                text = stringResource(R.string.help_desk_title),
                style = theme.textStyle.title,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp),
                color = theme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                testTag = "titleLabel",
            )

            SpacerHeight(height = 16.dp)

            TypedContent(screenState) { screenState ->
                when (screenState) {
                    is HelpDeskViewModel.HelpDeskViewState.Loaded -> {
                        val helpDeskSections = screenState.helpDeskSections

                        LazyColumn(
                            modifier = Modifier.withOptionalTestTag("optionsList")
                        ) {
                            // Items are addressed by position, and the same index goes into the
                            // cell's test tag. The third section, for example, gets index 2 and
                            // the tag optionCell_2.
                            items(helpDeskSections.count()) { index ->
                                val item = helpDeskSections.elementAt(index)
                                sectionButton(
                                    labelKey = item.title,
                                    imgUrl = item.thumbnail,
                                    onAction = {
                                        navToSection(item.helpCategoryId)
                                    },
                                    testTag = "optionCell_$index",
                                    labelTestTag = "optionLabel",
                                    arrowRightTestTag = "optionRightImage",
                                    itemImageTestTag = "optionImage",
                                )
                            }
                        }
                    }

                    is HelpDeskViewModel.HelpDeskViewState.Error -> {
                        // The snackbar is requested once for each Error state, not on every recomposition.
                        val errorRes = getErrorRes(screenState.error)
                        // The effect is keyed on the state object. A later Error that compares
                        // unequal restarts it and shows another snackbar. Leaving the Error branch
                        // disposes the effect, so a later return to Error shows the snackbar
                        // again.
                        LaunchedEffect(screenState) {
                            snackbarHandler.showSnackbar(errorRes)
                        }
                        // Tapping refresh asks the view model to load the sections again. The
                        // screen then follows whatever state it publishes next.
                        refreshButton(onClick = refreshHelpDeskSections)
                    }

                    HelpDeskViewModel.HelpDeskViewState.Loading -> {
                        ColoredLoader()
                    }

                    // None renders nothing under the title, so the screen shows only the top bar
                    // and heading.
                    HelpDeskViewModel.HelpDeskViewState.None -> Unit
                }
            }
        }
    }
}

@Composable
private fun HandleHelpDeskEvents(
    helpDeskEvent: SharedFlow<HelpDeskViewModel.HelpDeskNavEvent>,
    onNavToHelpDeskSection: (categoryId: Int) -> Unit,
    onNavToHelpDeskSubject: (categoryId: Int, index: Int) -> Unit,
) {
    // Handle navigation events
    LaunchedEffect(Unit) {
        // Collection starts once, because the effect is keyed on Unit, and lasts while this
        // composable stays composed. A different flow instance passed later is not picked up.
        // Events emitted while nothing collects are lost unless the shared flow replays them.
        helpDeskEvent.collect { event ->
            when (event) {
                is HelpDeskViewModel.HelpDeskNavEvent.NavToHelpDeskSection -> {
                    onNavToHelpDeskSection(event.categoryId)
                }
                is HelpDeskViewModel.HelpDeskNavEvent.NavToHelpDeskSubject -> {
                    // Navigate to section first, then to subject
                    onNavToHelpDeskSection(event.categoryId)
                    // Pushing the section before the subject leaves the section under the subject
                    // on the back stack, so going back lands on it. With categoryId 3 and index 2,
                    // the section for 3 is pushed first, then subject (3, 2).
                    onNavToHelpDeskSubject(event.categoryId, event.index)
                }
            }
        }
    }
}

/**
 * The subject route is built from the category and index through the destination's route builder.
 */
fun DestinationsNavigator.navToHelpDeskSubject(categoryId: Int, index: Int) = this.navigate(
    HelpDeskSubjectDestination.buildRoute(categoryId, index)
)

/**
 * The section is opened from a route object that carries only the category id.
 */
fun DestinationsNavigator.navToSection(categoryId: Int) = this.navigate(HelpDeskSectionRoute(categoryId = categoryId))
