/*
 * Builds the screen for editing a short shipping address: a top bar, a scrolling form with first
 * name, last name and phone fields, and a save button fixed below the form. editAddressScreen gets
 * AddressEditViewModel from Koin with the incoming address as its parameter, reads the state of
 * the view model's form and passes both to content, which draws the fields and sends each edit to
 * the form's setters. Pressing save calls updateShippingAddress. A SuccessUpdate event on
 * viewModel.events is picked up by collectUpdates, which sends the address back to the previous
 * screen through resultBackNavigator. The top bar's back icon pops the stack without a result.
 */
package app.address.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cart.coupon.PhoneNumberInput.PhoneNumberField
import app.cart.coupon.labeledTextField
import app.media.SpacerHeight
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.ui.layout.FillBox
import app.ui.theme2.ThemeProvider
import com.prirovan.app.data.CustomerShippingShortAddress
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Wraps the possibly null address as Koin's injection parameters, so it arrives as
 * AddressEditViewModel's first constructor argument.
 */
private fun toArgs(address: CustomerShippingShortAddress?) = parametersOf(address)

@Composable
fun editAddressScreen(
    address: CustomerShippingShortAddress?,
    resultBackNavigator: ResultBackNavigator<CustomerShippingShortAddress>,
    destinationsNavigator: DestinationsNavigator,
    viewModel: AddressEditViewModel = koinViewModel<AddressEditViewModel> { toArgs(address) }
) {
    // On a successful update, the emitted address becomes the navigation result handed back to the
    // previous screen through navigateBack.
    collectUpdates(
        event = viewModel.events,
        onUpdateSuccess = resultBackNavigator::navigateBack
    )
    val formViewModel = viewModel.form
    // collectAsStateWithLifecycle collects only while the screen's lifecycle is at least STARTED.
    // Each new state value recomposes the screen with fresh field text and errors.
    val formData = formViewModel.state.collectAsStateWithLifecycle()
    // Keyed on the navigator, so the same lambda is reused across recompositions and is replaced
    // only if a different navigator arrives. Unlike the save path, it pops the stack without
    // sending a result.
    val backNavigation: () -> Unit = remember(key1 = destinationsNavigator) {
        {
            destinationsNavigator.popBackStack()
        }
    }
    content(
        form = formViewModel,
        formState = formData.value,
        navIconClick = backNavigation,
        onSaveChanges = viewModel::updateShippingAddress
    )
}

/**
 * Reads only formState and reports edits and clicks through the callbacks passed in, so new
 * formState values from the caller drive what it shows.
 */
@Composable
private fun content(
    form: ShippingShortAddressViewModel,
    formState: ShippingShortAddressViewModel.CheckoutShippingShortAddressFormData,
    navIconClick: () -> Unit,
    onSaveChanges: () -> Unit,
) {
    // imePadding and systemBarsPadding keep the whole column, save button included, above the
    // keyboard and clear of the system bars.
    Column(
        modifier = Modifier
            .background(ThemeProvider.currentColors.background)
            .imePadding()
            .systemBarsPadding()
            .fillMaxSize()
    ) {
        TopBar(
            navIconRes = ColorConstants.backIcon,
            title = stringResource(ResourceIds.topBarTitle),
            onNavBack = navIconClick
        )
        // weight(1f) gives the scrolling form all the height left after the top bar and the button
        // block. A long form scrolls while the save button stays at the bottom.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            SpacerHeight(16.dp)
            // errorMessage goes through stringResource on every composition, even when isError is
            // false, so each field state must always hold a valid string resource id.
            labeledTextField(
                text = formState.firstName.text,
                onValueChange = form::setFirstName,
                label = stringResource(ResourceIds.firstNameLabel),
                modifier = Modifier.fillMaxWidth(),
                isError = formState.firstName.isError,
                errorMessage = stringResource(formState.firstName.errorMessage),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next,
                ),
                testTag = "firstNameInput",
            )
            SpacerHeight(16.dp)
            labeledTextField(
                text = formState.lastName.text,
                onValueChange = form::setLastName,
                label = stringResource(ResourceIds.lastNameLabel),
                modifier = Modifier.fillMaxWidth(),
                isError = formState.lastName.isError,
                errorMessage = stringResource(formState.lastName.errorMessage),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next,
                ),
                testTag = "lastNameInput",
            )
            SpacerHeight(16.dp)
            PhoneNumberField(
                modifier = Modifier.fillMaxWidth(),
                text = formState.phoneNumber.text,
                onValueChange = form::setPhoneNumber,
                label = stringResource(ResourceIds.phoneLabel),
                isError = formState.phoneNumber.isError,
                errorMessage = stringResource(formState.phoneNumber.errorMessage),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next,
                )
            )
        }
        // Sits outside the scroll area and uses the screen background, so it stays fixed beneath
        // the form while the fields scroll.
        Column(
            modifier = Modifier.background(ThemeProvider.currentColors.background)
        ) {
            FillBox()
            SpacerHeight(16.dp)
            LoadingButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = onSaveChanges,
                text = stringResource(ResourceIds.saveButton),
                testTag = "saveButton"
            )
            SpacerHeight(36.dp)
        }
    }
}

/**
 * LaunchedEffect keyed on Unit starts collecting once when the screen enters composition and
 * cancels when it leaves. The shared flow has no replay, so a SuccessUpdate emitted while nothing
 * collects is never delivered.
 */
@Composable
private fun collectUpdates(
    event: SharedFlow<AddressEditViewModel.AddressEditEvent>,
    onUpdateSuccess: (CustomerShippingShortAddress) -> Unit
) {
    LaunchedEffect(key1 = Unit, block = {
        event.collect(UpdateEventCollector(onUpdateSuccess))
    })
}
