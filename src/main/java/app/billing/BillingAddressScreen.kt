/*
 * Renders the billing address screen and connects it to BillingAddressViewModel. It collects the
 * view model's events, sends results from the region/city picker back to it, and picks what to
 * show from its validation state: an error screen with retry, the editable form, or a loader.
 * Field rendering is left to DynamicFormContent, and taps on the region and city fields open the
 * picker. A successful save returns to the profile screen with a confirmation snackbar.
 */
package app.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.address.navToSelectRegionOrCity
import app.checkbox.ColoredLoader
import ui.DynamicFormContent
import app.forms.FormStateHolder
import app.form2.getFieldValue
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.navigation.ProfileScreen
import com.ramcosta.composedestinations.result.ResultRecipient
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import app.resources2.AppIcons
import app.resources2.ResourceIds
import app.status.ButtonResources
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.ui.button.RadioButtonWithText
import app.ui.components.AppDivider
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.ui.util.handleNavResult
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.core.data.FormFieldType
import com.prirovan.core.data.net.FormType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * By default the view model comes from Koin with two null parameters, so callers supply only the
 * navigator, the snackbar manager and the picker's result recipient.
 */
@Composable
fun billingAddressScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    selectLocationResultReceiver: ResultRecipient<*, SelectAddressItem>,
    viewModel: BillingAddressViewModel = koinViewModel { emptyParams() },
) {
    // Events are collected before the branch on validation state, so error and success events are
    // handled whichever state is on screen.
    collectEvents(
        viewModel.events,
        onError = snackbarHandler::showErrorSnackBar,
        onSuccess = { navigateBackWithMessage(destinationsNavigator, snackbarHandler) },
    )

    // Each SelectAddressItem that the picker destination returns is passed to
    // applySelectedAddress.
    selectLocationResultReceiver.handleNavResult(viewModel::applySelectedAddress)

    val validationState by viewModel.validationState.collectAsStateWithLifecycle()

    // Invalid shows a status screen with empty custom content, and its try-again button calls
    // loadForm.
    when (validationState) {
        is BillingAddressViewModel.ValidationState.Invalid -> StatusScreenContent(
            resource = ScreenStateResource.Custom(content = {}),
            primaryButton = ButtonResources(ResourceIds.tryAgain, viewModel::loadForm),
        )

        // uiState is collected only in this branch, so it is observed only while the form is
        // shown; getMarketId supplies the id that addressForm passes to DynamicFormContent as
        // countryId.
        BillingAddressViewModel.ValidationState.Valid -> {
            screenContent(
                navBack = { destinationsNavigator.navigateUp() },
                onSaveClick = viewModel::submit,
                regionOnClickAction = {
                    destinationsNavigator.navToSelectRegionOrCity()
                },
                cityOnClickAction = { regionId ->
                    destinationsNavigator.navToSelectRegionOrCity(regionId)
                },
                billingAddressState = viewModel.uiState.collectAsStateWithLifecycle().value,
                form = viewModel.form,
                formId = viewModel.getMarketId(),
            )
        }

        BillingAddressViewModel.ValidationState.Loading -> ColoredLoader()
    }
}

/**
 * Supplies null for both of the view model's Koin parameters.
 */
private fun emptyParams() = parametersOf(null, null)

private fun navigateBackWithMessage(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager
) {
    // With inclusive = false the profile screen stays on the stack and only the destinations above
    // it are removed; the success snackbar is requested after this navigation.
    destinationsNavigator.popBackStack(ProfileScreen, inclusive = false)
    snackbarHandler.showSuccessSnackbar(ResourceIds.addressSaved)
}

@Composable
private fun collectEvents(
    billingAddressEvent: SharedFlow<BillingAddressViewModel.Event>,
    onError: (Int) -> Unit,
    onSuccess: () -> Unit
) {
    // Keyed on Unit, the effect starts once when this composable enters composition and collects
    // until it leaves, so the callbacks captured in the first composition handle every later
    // event.
    LaunchedEffect(Unit) {
        billingAddressEvent.collect(EventCollector(onError, onSuccess))
    }
}

/**
 * isPrivate checks the individual option and its negation checks the company option. Each click
 * reports a fixed FormType instead of toggling, so tapping the option that is already selected
 * reports the same type again.
 */
@Composable
fun billingTypeRadios(
    isPrivate: Boolean,
    updateBillingAddressType: (FormType) -> Unit
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButtonWithText(
            text = stringResource(ResourceIds.individual),
            isChecked = isPrivate,
            onClick = { updateBillingAddressType(FormType.private) },
            testTag = "individualRadioButton",
        )
        SpacerWidth(2.dp)
        RadioButtonWithText(
            text = stringResource(ResourceIds.company),
            isChecked = !isPrivate,
            onClick = { updateBillingAddressType(FormType.company) },
            testTag = "companyRadioButton",
        )
    }
}

/**
 * A fixed top bar sits above a scrolling form, which weight(1f) gives the remaining height, and
 * the save area stays pinned below it; imePadding lifts the whole column above the keyboard.
 */
@Composable
private fun screenContent(
    navBack: () -> Unit,
    onSaveClick: () -> Unit,
    regionOnClickAction: () -> Unit,
    cityOnClickAction: (Int?) -> Unit,
    billingAddressState: BillingAddressViewModel.UiState,
    form: FormStateHolder,
    formId: Int,
    formTopPadding: BillingAddressScreenStyle = defaultBillingAddressScreenStyle()
) {
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .imePadding()
    ) {
        TopBar(
            navIconRes = AppIcons.back,
            title = stringResource(ResourceIds.billingAddressTitle),
            onNavBack = navBack
        )
        // Form
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .padding(top = formTopPadding.formTopPadding)
                .verticalScroll(rememberScrollState()),
        ) {
            addressForm(
                form = form,
                formId = formId,
                regionOnClickAction = regionOnClickAction,
                cityOnClickAction = cityOnClickAction
            )
            SpacerHeight(16.dp)
        }

        // Button
        Column(
            modifier = Modifier.background(ThemeProvider.currentColors.background)
        ) {
            AppDivider()

            SpacerHeight(16.dp)
            // The button shows its loading state only while uiState equals UiState.Loading.
            LoadingButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = onSaveClick,
                text = stringResource(id = ResourceIds.save),
                testTag = "saveButton",
                isLoading = billingAddressState == BillingAddressViewModel.UiState.Loading
            )

            SpacerHeight(36.dp)
        }
    }
}

@Composable
fun addressForm(
    form: FormStateHolder,
    formId: Int,
    regionOnClickAction: () -> Unit,
    cityOnClickAction: (Int?) -> Unit
) {
    DynamicFormContent(
        countryId = formId,
        form = form,
    ) { fieldType ->
        when (fieldType) {
            FormFieldType.region -> regionOnClickAction()

            // The city picker gets the current regionId field value converted to Int, or null when
            // that field has no value; taps on any other field type do nothing.
            FormFieldType.city -> cityOnClickAction(
                form.getFieldValue(FormFieldType.regionId)?.toInt()
            )

            else -> {}
        }
    }
}
