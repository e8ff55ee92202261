/*
 * Shows a searchable list of locations loaded by a view model and sends the one the user taps back
 * to the previous screen as a navigation result. SelectRomanianRegionOrCityScreen creates the view
 * model with id, forwards its error events to the snackbar manager and passes the collected state
 * to ScreenContent. ScreenContent picks the title from id and shows a retry button, a loader or
 * the list, depending on the state. Each change to the search text goes to the view model's
 * filterItems, and the list shows whatever items the current Loaded state holds.
 */
package com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkbox.ColoredLoader
import components.SearchInput
import app.media.StringText
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.status.refreshButton
import com.ramcosta.composedestinations.result.ResultBackNavigator
import androidx.compose.ui.res.colorResource
import app.presentation.utils.StringResMapper
import app.ui.appbar.TopBar
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.ui.util.clearFocusOnScroll
import app.ui.util.withOptionalTestTag
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The id is passed to the view model as a Koin parameter and also to ScreenContent, where only its
 * nullness matters.
 */
@Composable
fun SelectRomanianRegionOrCityScreen(
    id: Int?,
    destinationsNavigator: DestinationsNavigator,
    selectAddressResultPusher: ResultBackNavigator<SelectAddressItem>,
    snackbarHandler: SnackbarManager,
    viewModel: SelectAddressViewModel = koinViewModel(parameters = { parametersOf(id) })
) {
    // Error events are collected for as long as this screen stays in composition, and each one
    // becomes an error snackbar.
    observeErrors(viewModel.events) { snackbarHandler.showErrorSnackBar(it) }

    // Keyed on the navigator, so the same lambda instance is reused across recompositions unless
    // the navigator changes.
    val onBack = remember<() -> Unit>(destinationsNavigator) {
        {
            destinationsNavigator.navigateUp()
        }
    }

    // State collection pauses while the lifecycle is below STARTED. The retry action calls
    // loadRegions whether or not id is set.
    ScreenContent(
        onBack = onBack,
        screenState = viewModel.state.collectAsStateWithLifecycle().value,
        refreshAction = viewModel::loadRegions,
        onSearchPhraseChanged = viewModel::filterItems,
        onLocationClick = { location -> selectAddressResultPusher.navigateBack(location) },
        id = id,
    )
}

@Composable
internal fun ScreenContent(
    onBack: () -> Unit,
    screenState: SelectAddressState,
    refreshAction: () -> Unit,
    onSearchPhraseChanged: (String) -> Unit,
    onLocationClick: (SelectAddressItem) -> Unit,
    id: Int?
) {
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
    ) {
        // A non-null id such as 5 gives the city title. A null id gives the region title.
        TopBar(
            title = stringResource(
                if (id != null) ResourceIds.selectCityTitle else ResourceIds.selectRegionTitle
            ),
            modifier = Modifier.background(colorResource(ColorConstants.TopBarBackground)),
            navIconRes = ColorConstants.backIcon,
            onNavBack = onBack
        )

        // None draws nothing under the top bar, so only the title bar is shown.
        when (screenState) {
            is SelectAddressState.LoadError -> {
                refreshButton(
                    onClick = refreshAction
                )
            }

            is SelectAddressState.Loaded -> {
                SearchableLocationList(
                    locations = screenState.items,
                    onSearchPhraseChanged = onSearchPhraseChanged,
                    onLocationClick = onLocationClick
                )
            }

            SelectAddressState.Loading -> {
                ColoredLoader()
            }

            SelectAddressState.None -> {}
        }
    }
}

@Composable
private fun SearchableLocationList(
    locations: List<SelectAddressItem>,
    onSearchPhraseChanged: (String) -> Unit,
    onLocationClick: (SelectAddressItem) -> Unit
) {
    // The phrase lives only in this composition (remember, not rememberSaveable). The view model
    // receives each change but never sends text back here, so the phrase is lost if this list
    // leaves composition.
    var searchPhrase by remember { mutableStateOf("") }

    // Backing out of the input clears the local phrase and sends the empty string, so the view
    // model filters with no text and the input stays in step with it.
    SearchInput(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 12.dp)
            .fillMaxWidth(),
        value = searchPhrase,
        placeholder = stringResource(ResourceIds.searchHint),
        autoFocus = false,
        onValueChange = { newValue ->
            searchPhrase = newValue
            onSearchPhraseChanged(newValue)
        },
        onBackClicked = {
            searchPhrase = ""
            onSearchPhraseChanged(searchPhrase)
        },
        onSearch = {},
        onClick = {},
        isActive = false,
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .clearFocusOnScroll()
            .background(color = ThemeProvider.currentColors.background)
            .withOptionalTestTag("searchInput"),
    ) {
        // An empty list, whether none were loaded or the filter matched nothing, shows one
        // fallback item instead of rows.
        if (locations.isNotEmpty()) {
            // Each row is a fixed 56 dp tall and clickable across its full width. Long names are
            // cut to one line.
            items(locations) { location ->
                Box(
                    modifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth()
                        .clickable(onClick = { onLocationClick(location) }),
                    contentAlignment = Alignment.CenterStart
                ) {
                    StringText(
                        text = location.name,
                        style = ThemeProvider.currentTypography.body,
                        modifier = Modifier.padding(start = 16.dp),
                        color = ThemeProvider.currentColors.textPrimary,
                        maxLines = 1,
                    )
                }
            }
        } else {
            item(content = itemContent)
        }
    }
}

@Composable
private fun observeErrors(screenEvent: SharedFlow<SelectAddressEvent>, onError: (Int) -> Unit) {
    // Keying on Unit starts collection once and keeps it across recompositions. It is cancelled
    // only when this composable leaves composition.
    LaunchedEffect(Unit) {
        screenEvent.collect { event ->
            when (event) {
                is SelectAddressEvent.ErrorEvent -> {
                    // The error is turned into a string resource id before the callback runs, so
                    // onError receives an Int rather than the error itself.
                    onError(StringResMapper.getErrorRes(event.error))
                }
            }
        }
    }
}
