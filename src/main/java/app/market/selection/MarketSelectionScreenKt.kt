/*
 * Shows a sheet asking the user to confirm switching to the given market, and wires it to
 * MarketSelectionViewModel. Confirm calls selectMarket, cancel navigates up without a result, and
 * a NavigateToMainEvent from the ViewModel navigates back with result true through the result
 * navigator. The ViewModel's state only drives the confirm button's loading indicator. Its sign-in
 * flag decides whether a description line appears under the title.
 */
package app.market.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media.SpacerHeight
import app.media.StringText
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.button.TextButtons.filledButton
import app.ui.button.TextButtons.outlinedTextButton
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CoreMarket
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
fun MarketSelectionScreen(
    destinationsNavigator: DestinationsNavigator,
    resultPusher: ResultBackNavigator<Boolean>,
    viewModel: MarketSelectionViewModel = koinViewModel(),
    market: CoreMarket
) {
    // The ViewModel emits NavigateToMainEvent only when onMarketChanged fails, so the back result
    // true is sent only after a failed change.
    handleMarketEvents(viewModel.events, onMarketChangeErrorAction = { resultPusher.navigateBack(result = true) })

    // Reading .value makes this composable recompose on each state change. Collection pauses while
    // the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle().value

    // The market to apply comes from this screen's argument, because the ViewModel holds no
    // selected market.
    MarketSelectionDialog(
        applyAction = { viewModel.selectMarket(market) },
        dismissAction = { destinationsNavigator.navigateUp() },
        showDescription = viewModel.isSignedIn,
        state = state
    )
}

@Composable
private fun MarketSelectionDialog(
    applyAction: () -> Unit,
    dismissAction: () -> Unit,
    showDescription: Boolean,
    state: MarketSelectionState
) {
    SheetContainer {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StringText(
                text = stringResource(id = ResourceIds.marketSelectionTitle),
                style = ThemeProvider.currentTypography.title,
                modifier = Modifier.withOptionalTestTag("titleLabel"),
                textAlign = TextAlign.Center,
                color = ThemeProvider.currentColors.textPrimary
            )

            // isSignedIn is read once, when the ViewModel is built, so this section does not
            // change while the sheet is open.
            if (showDescription) {
                SpacerHeight(height = 8.dp)

                StringText(
                    text = stringResource(id = ResourceIds.marketSelectionDescription),
                    style = ThemeProvider.currentTypography.caption,
                    modifier = Modifier.withOptionalTestTag("descriptionLabel"),
                    textAlign = TextAlign.Center,
                    color = ThemeProvider.currentColors.descriptionTextColor
                )
            }

            SpacerHeight(height = 24.dp)

            // Shows loading while the state is SubmittingState; a failure does not reset the state
            // to IdleState, and the screen navigates back instead.
            filledButton(
                text = stringResource(id = ResourceIds.marketSelectionConfirm),
                onClick = applyAction,
                modifier = Modifier.withOptionalTestTag("confirmButton"),
                loading = state is MarketSelectionState.SubmittingState,
            )

            SpacerHeight(height = 8.dp)

            outlinedTextButton(
                text = stringResource(id = ResourceIds.marketSelectionCancel),
                onClick = dismissAction,
                modifier = Modifier.withOptionalTestTag("cancelButton"),
            )
        }
    }
}

@Composable
private fun handleMarketEvents(
    marketEvent: SharedFlow<MarketSelectionEvent>,
    onMarketChangeErrorAction: () -> Unit){
    // Keyed on Unit, so collection starts once on entering composition and keeps the first
    // onMarketChangeErrorAction lambda. It is cancelled only when the composable leaves
    // composition, because SharedFlow collection never completes on its own.
    LaunchedEffect(Unit) {
        marketEvent.collect(MarketEventCollector(onMarketChangeErrorAction))
    }
}
