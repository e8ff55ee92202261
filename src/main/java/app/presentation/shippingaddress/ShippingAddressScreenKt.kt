/*
 * Shows the shipping address form for adding or editing an address, backed by a Koin-provided view
 * model keyed by the address id. Submit results arrive as one-off events: a saved address returns
 * its id to the previous screen, and a failure shows a snackbar. Picks from the region or city
 * selection screen come back as navigation results and go to the view model. The UI state chooses
 * between a loader, the form, or a retry screen.
 */
package app.presentation.shippingaddress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.address.AddressFormContent
import app.address.ShippingAddressFormViewModel
import app.address.navToSelectRegionOrCity
import app.checkbox.ColoredLoader
import app.resources2.ResourceIds
import app.status.ButtonResources
import app.ui.theme2.SnackbarHandler
import app.ui.util.handleNavResult
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ShippingAddressScreen(
    addressId: Long?,
    destinationsNavigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<Long?>,
    snackbarHandler: SnackbarHandler,
    selectLocationResultReceiver: ResultRecipient<*, SelectAddressItem>,
    viewModel: ShippingAddressViewModel = koinViewModel<ShippingAddressViewModel>(parameters = {
        parametersOf(
            addressId
        )
    })
) {
    // Read during composition, because a CompositionLocal cannot be read inside the later
    // back-click lambda.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The address id is sent back through resultBackNavigator, so the previous screen gets it as
    // its navigation result.
    CollectAddressEvents(
        shippingAddressEvent = viewModel.events,
        onAddressCreatedOrUpdated = { resultBackNavigator.navigateBack(result = it) },
        onError = { snackbarHandler.showErrorSnackBar(it) }
    )
    // Each item chosen on the region or city selection screen is handed to
    // viewModel.onAddressSelected.
    selectLocationResultReceiver.handleNavResult(onResult = { item ->
        viewModel.onAddressSelected(item)
    })

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val uiState: ShippingAddressFormViewModel.UiState by viewModel.uiState.collectAsStateWithLifecycle()
    when (uiState) {
        ShippingAddressFormViewModel.UiState.LoadingState -> ColoredLoader()
        ShippingAddressFormViewModel.UiState.LoadedState -> {
            // The title is the edit title when isExistingAddress is true, and the add title
            // otherwise.
            val titleRes = if (viewModel.isExistingAddress) {
                ResourceIds.editAddressTitle
            } else {
                ResourceIds.addAddressTitle
            }
            // Collected only while the form is loaded, then passed to the form as its screenState.
            val subBackendStates by viewModel.submitState.collectAsStateWithLifecycle()
            AddressFormContent(
                title = titleRes,
                navIconClick = { dismissAndNavigateBack(keyboardController, destinationsNavigator) },
                onSaveChanges = { viewModel.submit() },
                form = viewModel.form,
                screenState = subBackendStates,
                marketId = viewModel.marketId,
                regionOnClickAction = { destinationsNavigator.navToSelectRegionOrCity() },
                cityOnClickAction = {
                    destinationsNavigator.navToSelectRegionOrCity(
                        selectedRegionId = it
                    )
                },
            )
        }
        is ShippingAddressFormViewModel.UiState.Error -> {
            // The custom content is empty, so this state shows only the retry button, which calls
            // loadForm.
            StatusScreenContent(
                resource = ScreenStateResource.Custom(
                    content = { }
                ),
                primaryButton = ButtonResources(
                    text = ResourceIds.tryAgain,
                    onClick = {
                        viewModel.loadForm()
                    }
                )
            )
        }
    }
}

@Composable
private fun CollectAddressEvents(
    shippingAddressEvent: SharedFlow<ShippingAddressFormViewModel.SubmitResult>,
    onAddressCreatedOrUpdated: (Long?) -> Unit,
    onError: (Int) -> Unit,
) {
    // Because the key is Unit, the effect starts once when it enters composition and is not
    // restarted on recomposition, so it keeps the callbacks captured the first time.
    LaunchedEffect(key1 = Unit) {
        // Collecting a SharedFlow does not complete, so this runs until the effect leaves
        // composition and is cancelled.
        shippingAddressEvent.collect(AddressEventCollector(onAddressCreatedOrUpdated, onError))
    }
}

// Hides the keyboard before leaving the form.
private fun dismissAndNavigateBack(
    keyboardController: SoftwareKeyboardController?,
    destinationsNavigator: DestinationsNavigator
) {
    // If there is no keyboard controller, only the navigation step happens.
    keyboardController?.hide()
    destinationsNavigator.navigateUp()
}
