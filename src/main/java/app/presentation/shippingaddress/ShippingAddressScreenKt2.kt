/*
 * Shows a shipping-address picker in Compose: each address is a card with a radio button and an
 * edit icon, followed by an add-address button and an optional submit button.
 * addressSelectionScreen gets a view model from Koin, built with itemId as its parameter, and
 * collects its state. It passes that state and the navigation callbacks to the stateless
 * addressSelectionContent. The chosen address goes back to the previous screen through
 * ResultBackNavigator, and an id returned by the address form is reloaded and selected.
 */
package app.presentation.shippingaddress

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.getSimCountry
import app.navigation.ShippingAddressFormScreen
import app.order.cells.AddressCardContent
import app.presentation.shippingaddress.ShippingAddressesViewModel.CheckoutShippingAddressesState as ShippingAddressesState
import app.presentation.utils.PhoneNumbers
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.ui.appbar.TopBar
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import app.media.VerticalSpacer
import app.ui.theme2.ThemeProvider
import app.ui.util.LineAppender
import app.ui.util.joinLines
import app.ui.util.buildText
import app.ui.util.handleNavResult
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Builds the card body from three line groups. Each joinLines call gets one group: street with
 * street number, postcode with city, then the formatted phone.
 */
private fun describeAddress(address: CoreCustomerShippingAddress, context: Context): String = buildText {
    addAddressLines(address, context)
}

private fun LineAppender.addAddressLines(address: CoreCustomerShippingAddress, context: Context) {
    joinLines(address.street, address.streetNumber)
    joinLines(address.postcode, address.city)
    // The phone is formatted for the SIM's country. A missing phone passes null to joinLines
    // rather than skipping the call.
    joinLines(address.phone?.let { with(PhoneNumbers) { it.formatPhoneNumber(context.getSimCountry()) } })
}

@Composable
fun addressSelectionScreen(
    itemId: Long? = null,
    destinationsNavigator: DestinationsNavigator,
    addressReceiver: ResultRecipient<ShippingAddressFormScreen, Long>,
    resultBackNavigator: ResultBackNavigator<CoreCustomerShippingAddress>,
    viewModel: ShippingAddressesViewModel = koinViewModel(
        parameters = { parametersOf(itemId) },
    )
) {

    // Runs when the address form sends back an id. A reload is requested first and then that id is
    // selected, so the newly saved address can end up checked.
    newAddressResultHandler(addressReceiver) { newAddressId ->
        viewModel.loadAddresses()
        viewModel.selectAddress(newAddressId)
    }

    // Collection follows the lifecycle, and each new state recomposes the content below.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Only this wrapper knows about the view model and the navigator; the content receives plain
    // lambdas, so it can be reused with other callbacks.
    addressSelectionContent(
        state = state,
        onBack = destinationsNavigator::navigateUp,
        navToAddNewAddress = destinationsNavigator::navToAddNewAddress,
        onAddressCheck = viewModel::selectAddress,
        onEditAddressClick = destinationsNavigator::navigateToEditAddressById,
        onSubmit = resultBackNavigator::navigateBack,
    )
}

// Reloads and selects the address returned from the address form.
@Composable
private fun newAddressResultHandler(
    addressReceiver: ResultRecipient<ShippingAddressFormScreen, Long>,
    onNewAddressChecked: (Long) -> Unit,
) {
    // Passes the received id straight to the callback; the result handling itself is left to
    // handleNavResult.
    addressReceiver.handleNavResult(onNewAddressChecked)
}

@Composable
fun addressSelectionContent(
    state: ShippingAddressesState,
    onBack: () -> Unit,
    navToAddNewAddress: () -> Unit,
    onAddressCheck: (Long?) -> Unit,
    onEditAddressClick: (Long?) -> Unit,
    showSubmitButton: Boolean = true,
    useHeaderBar: Boolean = false,
    onSubmit: (CoreCustomerShippingAddress) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Both branches show the same back icon wired to onBack and differ only in which title
        // resource is shown.
        if(useHeaderBar) {
            TopBar(
                navIconRes = DrawableIds.back,
                onNavBack = onBack,
                title = stringResource(ResourceIds.addressesHeaderTitle),
            )
        } else {
            TopBar(
                navIconRes = DrawableIds.back,
                title = stringResource(ResourceIds.addressesTitle),
                onNavBack = onBack
            )
        }

        // weight(1f) gives the scrolling list all leftover height, so the submit button below it
        // stays visible however many addresses there are.
        Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).withOptionalTestTag("addressesList")) {
            // A card is checked when its id equals selectedAddressId. With nothing selected
            // (null), only an address whose id is also null would match.
            state.addresses.forEach { address ->
                AddressCardContent(
                    headerText = address.firstName + " " + address.lastName,
                    bodyText = describeAddress(address, LocalContext.current),
                    endIconRes = DrawableIds.edit,
                    endIconAction = { onEditAddressClicked(onEditAddressClick, address) },
                    showRadio = true,
                    isChecked = state.selectedAddressId == address.addressId,
                    radioAction = { onAddressCheckClick(onAddressCheck, address) },
                    actionLabel = "editAddressButton"
                )
            }

            // The add button sits inside the scrolling column, so it follows the last card rather
            // than staying fixed on screen.
            VerticalSpacer(16.dp)

            SecondaryButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = { onAddAddressClick(navToAddNewAddress) },
                text = stringResource(ResourceIds.addAddress),
                icon = DrawableIds.add,
                testTag = "addAddress"
            )
        }
        // With the default of true, the button is pinned under the list with 50dp of bottom
        // padding.
        if(showSubmitButton) {
            PrimaryButton(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 50.dp),
                text = stringResource(ResourceIds.submitAddress),
                onClick = { submitSelectedAddress(onSubmit, state) }
            )
        }
    }
}

/**
 * Passes the card's own id, which may be null, to the selection callback.
 */
private fun onAddressCheckClick(
    onAddressCheck: (Long?) -> Unit,
    address: CoreCustomerShippingAddress
) {
    onAddressCheck(address.addressId)
}

private fun onAddAddressClick(navToAddNewAddress: () -> Unit) {
    navToAddNewAddress()
}

/**
 * Forwards the possibly null id, so the edit route is built from whatever id the card holds.
 */
private fun onEditAddressClicked(
    onEditAddressClick: (Long?) -> Unit,
    address: CoreCustomerShippingAddress
) {
    onEditAddressClick(address.addressId)
}

private fun submitSelectedAddress(onSubmit: (CoreCustomerShippingAddress) -> Unit, state: ShippingAddressesState) {
    // Submits only when the selected id matches a loaded address; when nothing is selected or the
    // id is absent from the list, the tap does nothing.
    val selectedAddress = state.addresses.firstOrNull { it.addressId == state.selectedAddressId } ?: return
    onSubmit(selectedAddress)
}

fun DestinationsNavigator.navToAddNewAddress() {
    // A null id builds the form route for a new address; the edit variant below passes a real id
    // to the same builder.
    this.navigate(ShippingAddressFormScreen.buildRoute(null))
}

fun DestinationsNavigator.navigateToEditAddressById(addressId: Long?) {
    // The id comes from the card's edit icon through onEditAddressClicked.
    this.navigate(ShippingAddressFormScreen.buildRoute(addressId))
}
