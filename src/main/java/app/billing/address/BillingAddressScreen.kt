/*
 * Hosts the billing address edit screen. It gets a view model seeded with the given address and
 * customer flag, sends the view model's one-off events to a snackbar or to a result navigation
 * back, and hands region or city picks from the picker screen to the view model. Validation state
 * decides whether a loader, the form or a retry screen is shown. The form shows the shared address
 * fields, a checkbox that chooses between submit and submitNew, and a save button that shows
 * progress while the UI state is Loading.
 */
package app.billing.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.billing.BillingAddressViewModel
import app.billing.BillingAddressViewModel.Event
import app.billing.BillingAddressViewModel.UiState
import app.billing.BillingAddressViewModel.ValidationState
import app.billing.addressForm
import app.address.navToSelectRegionOrCity
import app.checkbox.ColoredLoader
import app.forms.FormStateHolder
import app.ui.util.handleNavResult
import app.ui.button.LoadingButton
import app.ui.components2.LabeledCheckbox
import app.ui.components.AppDivider
import app.media.SpacerHeight
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.ui.appbar.TopBar
import app.resources2.AppIcons
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.status.ButtonResources
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The address may be null. The address and privateCustomer reach the view model only through the
 * default argument, so a caller that supplies its own viewModel has both ignored.
 */
@Composable
fun BillingAddressContent(
    address: CoreCustomerBillingAddress?,
    privateCustomer: Boolean? = null,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    resultBackNavigator: ResultBackNavigator<CoreCustomerBillingAddress>,
    selectLocationResultReceiver: ResultRecipient<*, SelectAddressItem>,
    viewModel: BillingAddressViewModel = koinViewModel(parameters = {
        parametersOf(address, privateCustomer)
    }),
) {
    with(viewModel) {
        // An error becomes an error snackbar showing the mapped string resource. A created or
        // updated address is returned to the previous destination as this screen's result.
        collectEvents(
            events,
            { snackbarHandler.showErrorSnackBar(it) },
            { resultBackNavigator.navigateBack(it, false) }
        )
        // A location chosen on the region or city picker arrives through this recipient and is
        // passed to applySelectedAddress.
        selectLocationResultReceiver.handleNavResult(viewModel::applySelectedAddress)

        val state by validationState.collectAsStateWithLifecycle()

        // The form is composed only once validation is Valid. Loading shows a loader, and Invalid
        // offers a retry that reloads the form configuration.
        when (state) {
            ValidationState.Loading -> {
                ColoredLoader()
            }

            ValidationState.Valid -> {
                // A region click opens the picker with no id, while a city click passes the region
                // id, which may be null. The uiState is collected here, so only the save button's
                // loading flag depends on it.
                BillingAddressForm(
                    onNavBack = destinationsNavigator::navigateUp,
                    onSaveAddress = viewModel::submitNew,
                    onSubmitAddress = viewModel::submit,
                    regionOnClickAction = {
                        destinationsNavigator.navToSelectRegionOrCity()
                    },
                    cityOnClickAction = { regionId ->
                        destinationsNavigator.navToSelectRegionOrCity(regionId)
                    },
                    billingAddressState = uiState.collectAsStateWithLifecycle().value,
                    form = form,
                    marketId = getMarketId(),
                )
            }

            is ValidationState.Invalid -> {
                // The try-again button calls loadForm. The custom resource adds no extra content
                // of its own.
                StatusScreenContent(
                    resource = ScreenStateResource.Custom { },
                    primaryButton = ButtonResources(ResourceIds.try_again, viewModel::loadForm)
                )
            }
        }
    }
}

@Composable
private fun BillingAddressForm(
    onNavBack: () -> Unit,
    onSaveAddress: () -> Unit,
    onSubmitAddress: () -> Unit,
    regionOnClickAction: () -> Unit,
    cityOnClickAction: (Int?) -> Unit,
    billingAddressState: UiState,
    form: FormStateHolder,
    marketId: Int,
    style: CheckoutBillingAddressStyle = defaultPadding(),
) {
    // Unchecked by default. Plain remember does not survive a configuration change. This state
    // also resets whenever the form leaves composition, such as when validation drops back to Loading
    // or Invalid.
    val updateChecked = remember { mutableStateOf(false) }
    // imePadding keeps the bottom button area above the keyboard, and statusBarsPadding keeps the
    // top bar below the status bar.
    Column(modifier = Modifier.statusBarsPadding().fillMaxWidth().imePadding()) {
        TopBar(
            modifier = Modifier.background(colorResource(ColorConstants.top_bar_background)),
            navIconRes = AppIcons.back,
            title = stringResource(ResourceIds.billing_address_title),
            onNavBack = onNavBack
        )
        // Only this middle column scrolls, and weight gives it the leftover height, so the top bar
        // and the save area stay fixed on screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            addressForm(
                form,
                marketId,
                regionOnClickAction,
                cityOnClickAction,
            )
            // style.contentBottomPadding separates the last form field from the update checkbox.
            SpacerHeight(style.contentBottomPadding)
            LabeledCheckbox(
                checked = updateChecked.value,
                text = stringResource(ResourceIds.update_billing_address),
                onCheckedChange = { updateChecked.value = it },
                checkboxTestTag = "updateCheckbox",
                textTestTag = "updateLabel"
            )
        }
        Column(
            modifier = Modifier
                .background(ThemeProvider.currentColors.background)
        ) {
            AppDivider()
            SpacerHeight(16.dp)

            // When the box is checked the button calls submit, otherwise it calls submitNew. It
            // shows a spinner only while billingAddressState equals UiState.Loading.
            LoadingButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                onClick = {
                    if (updateChecked.value) {
                        onSubmitAddress()
                    } else {
                        onSaveAddress()
                    }
                },
                text = stringResource(ResourceIds.save),
                isLoading = billingAddressState == UiState.Loading,
                testTag = "saveButton",
            )
            SpacerHeight(36.dp)
        }
    }
}

/**
 * Subscribes once each time this enters composition. The Unit key means recomposition never
 * restarts collection, and the coroutine is cancelled when the caller leaves composition. Events
 * emitted on the SharedFlow while nothing is collecting are missed unless the flow replays them.
 */
@Composable
private fun collectEvents(
    billingAddressEvent: SharedFlow<Event>,
    onError: (Int) -> Unit,
    onSuccess: (CoreCustomerBillingAddress) -> Unit
) {
    LaunchedEffect(Unit) {
        billingAddressEvent.collect(
            BillingAddressEventCollector(
                onError,
                onSuccess
            )
        )
    }
}
