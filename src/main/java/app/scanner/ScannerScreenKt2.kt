/*
 * A manual product-code entry screen. ScannerScreen gets the view model from Koin, reads its state
 * in a lifecycle-aware way and passes callbacks into ScannerContent, which keeps the typed text
 * locally. The keyboard search action trims the text and sends it to searchProduct; the clear
 * action shows the keyboard and resets the view model. While the state is ScannerError, an error
 * status view appears below the input and TrackScreenView runs with the scanner code error event.
 * One-off view model events go to a NavigationEventCollector that holds the navigator and keyboard
 * controller.
 */
package app.scanner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics2.AnalyticsEvents
import app.cart.coupon.labeledTextField
import app.media.SpacerHeight
import app.media.StringText
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.checkbox.PageContent as TrackScreenView
import app.ui.appbar.TopBar
import app.ui.theme2.SearchInputStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.pricePillStyle
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.common.design.states.statusLottieResources
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel

// Handles the one-off events emitted by the view model.
@Composable
private fun collectEvents(viewModel: ProductScanViewModel, keyboardController: SoftwareKeyboardController?, destinationsNavigator: DestinationsNavigator) {
    // Keyed on Unit, so collection starts once when this enters composition and is cancelled when
    // it leaves; recomposition does not restart it, so the navigator and controller captured first
    // stay in use.
    LaunchedEffect(Unit) {
                    viewModel.events.collect(NavigationEventCollector(destinationsNavigator, keyboardController))
                }
}

@Composable
private fun showInputError() {
    // The box fills the available height so the status content can be centered vertically in the
    // space below the input.
    Box(modifier = Modifier.fillMaxHeight()) {
                        StatusScreenContent(modifier = Modifier.align(Alignment.Center), resource = statusLottieResources().error, description = stringResource(ResourceIds.scanner_code_error), descriptionTestTag = "codeInputError")
                    }
    // Because this sits inside the error branch, the analytics call is composed only while the
    // error state is shown.
    TrackScreenView(AnalyticsEvents.scannerCodeError)
}

@Composable
private fun SearchBar(text: String, onValueChanged: (String) -> Unit, onSearchClicked: (String) -> Unit, onClearAction: () -> Unit, inputStyle: SearchInputStyle = pricePillStyle) {
    // Remembered so the modifier and the focus effect refer to the same requester across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    // Runs once after the first composition, when the modifier is attached, so the field is
    // focused as soon as the screen opens.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column {
        labeledTextField(
            text = text,
            onValueChange = { onValueChanged(it) },
            label = stringResource(ResourceIds.scanner_code_input_label),
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth(),
            horizontalPadding = 16.dp,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = { onSearchClicked(text.trim()) }
            ),
            trailingIcon = {
                AnimatedVisibility(visible = text.isNotEmpty(), enter = fadeIn(), exit = fadeOut()) {
                    ClearButtonContent(onClearAction, onValueChanged, inputStyle).drawClearButton()
                }
            },
            testTag = "codeInput",
        )
    }
}

@Composable
private fun ScannerContent(scannerState: ProductScanViewModel.ScanState, onGetProduct: (String) -> Unit, onNavCLick: () -> Unit, onClearAction: () -> Unit) {
    // The typed text lives here rather than in the view model; remember keeps it across
    // recompositions but not across configuration changes.
    var inputText by remember { mutableStateOf("") }

    // imePadding keeps the input and the error view above the on-screen keyboard.
    Column(modifier = Modifier.imePadding().fillMaxSize()) {
        TopBar(navIconRes = DrawableIds.ic_back, title = stringResource(ResourceIds.scanner_code_input_label), onNavBack = onNavCLick)
        SpacerHeight(12.dp)
        StringText(
            text = stringResource(ResourceIds.scanner_code_description),
            style = ThemeProvider.typography.body,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ThemeProvider.colors.secondaryText
        )
        SpacerHeight(24.dp)

        SearchBar(
            text = inputText,
            onValueChanged = { inputText = it },
            onSearchClicked = { str -> onGetProduct(str) },
            onClearAction = { onClearAction() }
        )

        // Only ScannerError adds content; every other state leaves the area below the input empty.
        when (scannerState) {
            is ProductScanViewModel.ScanState.ScannerError -> showInputError()
            else -> {}
        }
    }
}

@Composable
fun ScannerScreen(destinationsNavigator: DestinationsNavigator) {
    val viewModel = koinViewModel<ProductScanViewModel>()
    val keyboardController = LocalSoftwareKeyboardController.current
    val scannerState by viewModel.state.collectAsStateWithLifecycle()
    // The lambdas are positional, in the order onGetProduct, onNavCLick, onClearAction.
    ScannerContent(scannerState,
        { str -> viewModel.searchProduct(str) },
        { destinationsNavigator.navigateUp() },
        {
            // The controller may be null, in which case clearing only resets the view model
            // without showing the keyboard.
            keyboardController?.show()
            viewModel.reset()
        }
    )
    collectEvents(viewModel, keyboardController, destinationsNavigator)
}
