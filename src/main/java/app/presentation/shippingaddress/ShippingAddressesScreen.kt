/*
 * Shows the shipping address form according to the view model's UiState: a loader while loading,
 * the form once loaded, and a retry screen on error. One-shot submit results arrive on
 * viewModel.events. They either send the saved address back to the caller through
 * resultBackNavigator or show an error snackbar. A region or city picked on the selection screen
 * comes back through selectLocationResultReceiver and is forwarded to onAddressSelected. Leaving
 * the form hides the keyboard before the back stack is popped.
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
import app.ui.theme2.SnackbarHandler
import app.ui.util.handleNavResult
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources.R
import app.status.ButtonResources
import app.checkbox.ColoredLoader

@Composable
fun ShippingAddressesScreen(
    destinationsNavigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<CoreCustomerShippingAddress>,
    snackbarHandler: SnackbarHandler,
    viewModel: ShippingAddressViewModel = koinViewModel(parameters = { parametersOf(null) }),
    selectLocationResultReceiver: ResultRecipient<*, SelectAddressItem>,
    showInitError: Boolean = false,
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // Both effects inside are keyed on Unit. The init-error check and the event collection start
    // once, when the screen enters composition, and recomposition does not restart them.
    collectEvents(
        showInitErrorSnackbar = { showInitError(showInitError, viewModel, snackbarHandler) },
        shippingAddressEvent = viewModel.events,
        onAddressCreatedOrUpdated = {
            resultBackNavigator.navigateBack(it)
        },
        onError = { snackbarHandler.showErrorSnackBar(it) }
    )

    // Forwards the item chosen on the location selection screen to the view model.
    selectLocationResultReceiver.handleNavResult(onResult = {
        viewModel.onAddressSelected(it)
    })

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and each
    // new state recomposes this when.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    when (uiState) {
        ShippingAddressFormViewModel.UiState.LoadingState -> {
            ColoredLoader()
        }

        ShippingAddressFormViewModel.UiState.LoadedState -> {
            AddressFormContent(
                R.string.shipping_address_title,
                {
                    dismissAndNavigateBack(keyboardController, destinationsNavigator)
                },
                viewModel::submit,
                viewModel.form,
                viewModel.submitState.collectAsStateWithLifecycle().value,
                viewModel.marketId,
                {
                    destinationsNavigator.navToSelectRegionOrCity()
                },
                { regionOrCityId ->
                    onRegionOrCitySelected(destinationsNavigator, regionOrCityId)
                }
            )
        }

        is ShippingAddressFormViewModel.UiState.Error -> {
            // Try again calls loadForm. The screen leaves this branch only once uiState changes.
            StatusScreenContent(
                resource = ScreenStateResource.Custom { },
                primaryButton = ButtonResources(R.string.try_again, viewModel::loadForm),
            )
        }
    }
}

private fun showInitError(
    showInitError: Boolean,
    viewModel: ShippingAddressViewModel,
    snackbarHandler: SnackbarHandler
) {
    // With the default false, nothing runs. When it is true, a submit is started and the address
    // update error snackbar is shown at once, without waiting for that submit's result.
    if (showInitError) {
        viewModel.submit()
        snackbarHandler.showErrorSnackBar(R.string.err_address_update)
    }
}

private fun dismissAndNavigateBack(
    keyboardController: SoftwareKeyboardController?,
    destinationsNavigator: DestinationsNavigator
) {
    // The controller can be null when there is no software keyboard controller in this
    // composition. The safe call then skips hiding, and only the pop happens.
    keyboardController?.hide()
    destinationsNavigator.popBackStack()
}

private fun onRegionOrCitySelected(
    destinationsNavigator: DestinationsNavigator,
    it: Int?
) {
    // A null id is passed unchanged to the region or city selection route.
    destinationsNavigator.navToSelectRegionOrCity(it)
}

@Composable
private fun collectEvents(
    showInitErrorSnackbar: () -> Unit,
    shippingAddressEvent: SharedFlow<ShippingAddressFormViewModel.SubmitResult>,
    onAddressCreatedOrUpdated: (CoreCustomerShippingAddress) -> Unit,
    onError: (Int?) -> Unit
) {

    // This has its own effect because the collect below suspends for as long as the screen stays
    // composed and would otherwise hold this call back.
    LaunchedEffect(Unit) {
        showInitErrorSnackbar()
    }

    LaunchedEffect(Unit) {
        // One collector is built per collection. The collect is cancelled when the screen leaves
        // composition, so results emitted after that are not handled here.
        shippingAddressEvent.collect(
            ShippingAddressEventCollector(
                onAddressCreatedOrUpdated,
                onError
            )
        )
    }
}
