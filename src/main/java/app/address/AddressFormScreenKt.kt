/*
 * Builds the shipping address form screen from a view model keyed by addressId.
 * SelectAddressScreen collects the view model's one-off submit events once, feeds the item
 * returned by the selection screen back into the view model, and picks a loader, the form or a
 * retry screen from uiState. A successful submit navigates back with true, and an error shows a
 * snackbar. AddressFormContent renders the dynamic fields above a pinned save button, which spins
 * while the form is submitting. Taps on the region and city fields open the region-selection
 * destination, and only the city tap passes a region id.
 */
package app.address

import app.address.ShippingAddressFormViewModel.EditorState
import app.address.ShippingAddressFormViewModel.UiState
import app.ui.appbar.TopBar
import app.status.ButtonResources
import app.ui.layout.FillBox
import app.ui.button.LoadingButton
import app.navigation.SelectRomanianRegionScreen
import ui.DynamicFormContent
import app.forms.FormStateHolder
import app.form2.getFieldValue
import app.checkbox.ColoredLoader
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.util.handleNavResult
import app.media.SpacerHeight
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.presentation.utils.StringResMapper
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.prirovan.core.data.FormFieldType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * LaunchedEffect(Unit) starts collecting once, when the composable enters composition, and
 * survives recompositions. The callbacks captured on that first composition are the ones used, and
 * lambdas passed on later recompositions are ignored.
 */
@Composable
private fun collectShippingAddressEvents(
    shippingAddressEvent : SharedFlow<ShippingAddressFormViewModel.SubmitResult>,
    onAddressCreatedOrUpdated: () -> Unit,
    onError: (Int?) -> Unit
) = LaunchedEffect(Unit) {
    // A single AddressEventCollector handles every event. Collecting a SharedFlow never completes
    // on its own, so this suspends until the effect is cancelled when the screen leaves
    // composition.
    shippingAddressEvent.collect(AddressEventCollector(onAddressCreatedOrUpdated, onError))
}

/**
 * addressId reaches the view model only through the Koin parametersOf factory. The screen's title
 * depends on viewModel.isExistingAddress, not on addressId directly.
 */
@Composable
fun SelectAddressScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    addressId: Long?,
    viewModel: ShippingAddressFormViewModel = koinViewModel(parameters = {
        parametersOf(addressId)
    }),
    selectLocationResultReceiver: ResultRecipient<*, SelectAddressItem>,
    resultPusher: ResultBackNavigator<Boolean>,
) {
    // Despite its name, this holds the software keyboard controller, which can be null, hence the
    // safe call to hide() before navigating up.
    val screenDestination = LocalSoftwareKeyboardController.current
    // On success the screen pops itself and hands true back to the previous destination. On error
    // the resource id, possibly null, goes straight to the snackbar manager.
    collectShippingAddressEvents(
        shippingAddressEvent = viewModel.events,
        onAddressCreatedOrUpdated = { resultPusher.navigateBack(result = true) },
        onError = snackbarHandler::showErrorSnackBar
    )

    // A SelectAddressItem returned by the region or city selection screen is forwarded to the view
    // model, which updates the form.
    selectLocationResultReceiver.handleNavResult(onResult = {
        viewModel.onAddressSelected(it)
    })
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below its active state,
    // so uiState changes are applied when the screen becomes visible again.
    val screenState by viewModel.uiState.collectAsStateWithLifecycle()
    when (screenState) {
        UiState.LoadingState -> {
            ColoredLoader()
        }
        UiState.LoadedState -> {
            val title = when {
                viewModel.isExistingAddress -> ResourceIds.editAddressTitle
                else -> ResourceIds.addAddressTitle
            }
            // submitState is only observed in the loaded branch; it drives the save button's
            // loading spinner.
            val editorState = viewModel.submitState.collectAsStateWithLifecycle().value
            // A region tap navigates without an id, while a city tap passes whatever region id the
            // form currently holds.
            AddressFormContent(
                title,
                navIconClick = {
                    screenDestination?.hide()
                    destinationsNavigator.navigateUp()
                },
                onSaveChanges = { viewModel.submit() },
                form = viewModel.form,
                screenState = editorState,
                marketId = viewModel.marketId,
                regionOnClickAction = { destinationsNavigator.navToSelectRegionOrCity() },
                cityOnClickAction = { id -> destinationsNavigator.navToSelectRegionOrCity(id) }
            )
        }
        is UiState.Error -> {
            // The Custom resource is given an empty lambda. The only action offered is retry,
            // which calls loadForm to load the form again.
            StatusScreenContent(
                resource = ScreenStateResource.Custom { },
                primaryButton = ButtonResources(
                    text = ResourceIds.retry,
                    onClick = { viewModel.loadForm() }
                )
            )
        }
    }
}

/**
 * Region and city selection share this one destination. A null selectedRegionId, the default, is
 * what a region tap sends.
 */
fun DestinationsNavigator.navToSelectRegionOrCity(
    selectedRegionId: Int? = null
){
    navigate(
        direction = SelectRomanianRegionScreen.createRoute(selectedRegionId)
    )
}

@Composable
internal fun AddressFormContent(
    title: Int,
    navIconClick: () -> Unit,
    onSaveChanges: () -> Unit,
    form: FormStateHolder,
    screenState: EditorState,
    marketId: Int,
    regionOnClickAction: () -> Unit,
    cityOnClickAction: (Int?) -> Unit
){
    Column(
        modifier = Modifier
            .background(ThemeProvider.currentColors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
    ){
        TopBar(
            navIconRes = ColorConstants.backIcon,
            title = stringResource(title),
            onNavBack = navIconClick
        )
        // weight(1f) gives the scrolling form all the height left over, which keeps the save
        // button column pinned at the bottom however long the form grows.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(horizontal = 16.dp)) {
            SpacerHeight(16.dp)
            DynamicFormContent(
                countryId = marketId,
                form = form,
                onFieldClick = { fieldType ->
                    onFormFieldClick(
                        regionOnClickAction = regionOnClickAction,
                        cityOnClickAction = cityOnClickAction,
                        form = form,
                        fieldType = fieldType
                    )
                }
            )
        }
        Column(modifier = Modifier
            .background(ThemeProvider.currentColors.background)) {
            FillBox()
            SpacerHeight(16.dp)
            // The spinner shows only while editorState equals Submitting; every other state shows
            // the plain button text.
            LoadingButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                onClick = onSaveChanges,
                text = stringResource(ResourceIds.saveChanges),
                isLoading = (screenState == EditorState.Submitting),
                testTag = "saveButton"
            )
            SpacerHeight(36.dp)
        }
    }
}

/**
 * Translates a tapped dynamic-form field into navigation.
 */
private fun onFormFieldClick(
    regionOnClickAction: () -> Unit,
    cityOnClickAction: (Int?) -> Unit,
    form: FormStateHolder,
    fieldType: FormFieldType,
) {
    // Only region and city react to taps; every other field type is ignored here.
    when (fieldType) {
        FormFieldType.region -> regionOnClickAction()
        FormFieldType.city -> {
            // The region id is read from the form's regionId field at tap time. If that field has
            // no value, null is passed and the city tap opens the destination exactly as a region
            // tap does.
            val selectedRegionId =
                form.getFieldValue(FormFieldType.regionId)?.toInt()
            cityOnClickAction(selectedRegionId)
        }

        else -> {}
    }
}
