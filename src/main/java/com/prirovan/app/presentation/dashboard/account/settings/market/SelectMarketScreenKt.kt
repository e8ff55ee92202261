/*
 * Shows a screen for choosing a market, driven by the view model's state and one-off events. State
 * is collected into the content, which draws a header and then nothing, a loader, a refresh button
 * or the market list. Tapping a market calls `selectMarket`. A `MarketChanged` event opens the
 * confirmation sheet with that market, and a `ShowError` event shows a snackbar. Any value sent
 * back from that sheet shows the market-change-failed snackbar.
 */
package com.prirovan.app.presentation.dashboard.account.settings.market

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkbox.ColoredLoader
import app.order.cells.renderStyledPrice
import app.presentation.utils.StringResMapper
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.status.refreshButton
import app.navigation.ChangeMarketConfirmSheetDestination
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import app.ui.appbar.HeaderBar
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CoreMarket
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel

@Composable
fun SelectMarketScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    marketChangeConfirmReceiver: ResultRecipient<ChangeMarketConfirmSheetDestination, Boolean>,
    viewModel: MarketsViewModel = koinViewModel()
) {
    // Event collection and the result listener are set up before the content so that events and
    // sheet results are handled whatever state is showing.
    CollectMarketEvents(viewModel.events,
        onErrorMessage = { snackbarHandler.showSnackbar(messageResId = it) },
        navToMarketChangeConfirm = { destinationsNavigator.navigateToMarketChangeConfirmationSheet(it) }
    )

    marketChangeConfirmation(
        marketChangeConfirmReceiver = marketChangeConfirmReceiver,
        onMarketChangeFailed = { snackbarHandler.showSnackbar(messageResId = ResourceIds.marketChangeFailed) }
    )

    // Keying `remember` on the navigator keeps the same back lambda across recompositions until
    // the navigator instance changes.
    val onBack: () -> Unit = remember(destinationsNavigator) { { destinationsNavigator.navigateUp() } }

    // Collection pauses while the lifecycle is below STARTED, so the content only recomposes from
    // state received while the screen is visible.
    val state = viewModel.state.collectAsStateWithLifecycle()
    MarketScreenContent(
        navBack = onBack,
        marketState = state.value,
        onMarketSelected = viewModel::selectMarket,
        onRefresh = viewModel::loadMarkets,
        isCacheLoaded = viewModel.isCacheLoaded
    )
}

@Composable
private fun CollectMarketEvents(
    marketEvent: SharedFlow<MarketsEvent>,
    onErrorMessage: (Int) -> Unit,
    navToMarketChangeConfirm: (CoreMarket) -> Unit
) {
    // Keyed on `Unit`, the collector starts once per composition of this call and is not restarted
    // on recomposition, so it keeps the lambdas captured on first composition.
    LaunchedEffect(Unit) {
        // A `SharedFlow` does not replay to late collectors unless configured to, so events
        // emitted before this effect starts may not reach it.
        marketEvent.collect {
            when (it) {
                is MarketsEvent.ShowError -> onErrorMessage(StringResMapper.getErrorRes(it.error))
                is MarketsEvent.MarketChanged -> navToMarketChangeConfirm(it.market)
            }
        }
    }
}

@Composable
private fun MarketScreenContent(
    navBack: () -> Unit,
    marketState: MarketsState,
    onMarketSelected: (CoreMarket) -> Unit,
    onRefresh: () -> Unit,
    isCacheLoaded: Boolean
) {
    Column(
        modifier = Modifier.statusBarsPadding().fillMaxSize(), content = {
            HeaderBar(onNavClick = navBack, navIconVisible = isCacheLoaded, title = stringResource(ResourceIds.selectMarketTitle))
            when (marketState) {
                is MarketsState.Idle -> {
                }
                is MarketsState.Loading -> ColoredLoader()
                is MarketsState.Error -> refreshButton(onClick = onRefresh)
                is MarketsState.Markets -> MarketList(
                    items = marketState.markets,
                    selectedStore = marketState.selectedStoreId,
                    onMarketSelected = onMarketSelected
                )
            }
        }
    )
}

@Composable
private fun MarketList(items: List<CoreMarket>, selectedStore: Int, onMarketSelected: (CoreMarket) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .background(ThemeProvider.currentColors.background)
            .withOptionalTestTag("marketSelectionList")
    ) {
        items(items) { market ->
            val flagRes: Int = getMarketFlagRes(market)

            // The checkmark is matched by store id, not by object equality, so a market is checked
            // when its `storeId` equals the state's `selectedStoreId`.
            val isSelected: Boolean = selectedStore == market.storeId
            // For example, country code "cz" and language "cs" produce the tag "cz_cs_Cell".
            val testTag = "${market.countryCode}_${market.lang}_Cell"
            renderStyledPrice(
                title = market.label,
                backgroundColor = Color.White,
                imageRes = flagRes,
                checkedIconRes = ColorConstants.checkmark,
                isChecked = isSelected,
                onClick = { onMarketSelected(market) },
                testTag = testTag
            )
        }
    }
}

@Composable
private fun marketChangeConfirmation(
    marketChangeConfirmReceiver: ResultRecipient<ChangeMarketConfirmSheetDestination, Boolean>,
    onMarketChangeFailed: () -> Unit
) {
    // `NavResult.Value` covers both `true` and `false`, so either boolean triggers the failure
    // snackbar. A cancelled sheet sends no value and shows nothing.
    marketChangeConfirmReceiver.onNavResult {
        if (it is NavResult.Value) {
            onMarketChangeFailed()
        }
    }
}

// Maps the market's country code to its flag drawable.
private fun getMarketFlagRes(market: CoreMarket): Int {
    // Lowercasing makes the match case-insensitive, so "DE" gives `flagDe`. Any code not listed,
    // such as "at", falls back to `flagDefault`.
    val flagRes: Int = when (market.countryCode.lowercase()) {
        "cz" -> ColorConstants.flagCz
        "de" -> ColorConstants.flagDe
        "hu" -> ColorConstants.flagHu
        "pl" -> ColorConstants.flagPl
        "ro" -> ColorConstants.flagRo
        "sk" -> ColorConstants.flagSk
        "ua" -> ColorConstants.flagUa
        else -> ColorConstants.flagDefault
    }
    return flagRes
}

private fun DestinationsNavigator.navigateToMarketChangeConfirmationSheet(market: CoreMarket) {
    // The sheet's route is built from the whole market, so the sheet receives the market chosen in
    // the list.
    navigate(ChangeMarketConfirmSheetDestination.createRoute(market))
}
