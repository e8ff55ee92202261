/*
 * Shows the customer's shipping addresses as radio cards in a scrolling list under a header bar or
 * top bar, with an add-address button after the last card and an optional submit button pinned
 * below. The screen keeps no state of its own: the checked card comes from state.selectedAddressId
 * and every tap goes out through a callback, so the radio only moves once the caller updates
 * state. Two navigator extensions open the address form, with a null id for a new address.
 */
package shippingaddress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.ShippingAddressDestination
import app.order.cells.AddressCardContent
import app.presentation.shippingaddress.ShippingAddressesViewModel.CheckoutShippingAddressesState
import app.resources2.ResourceIds
import app.ui.appbar.HeaderBar
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.ui.theme2.ThemeProvider
import com.prirovan.app.R
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The customer's shipping addresses to pick one from (the same list as the checkout's address
 * selection, app/presentation/shippingaddress addressSelectionContent, held out): tapping
 * an address calls onAddressSelected, its pen onEditAddress; "add address" below the list. With
 * showSubmitButton a button sends the selected address to onSubmit.
 */
@Composable
fun ShippingAddressScreen(
    state: CheckoutShippingAddressesState,
    onBack: () -> Unit,
    onAddNewAddress: () -> Unit,
    onAddressSelected: (Long?) -> Unit,
    onEditAddress: (Long?) -> Unit,
    showSubmitButton: Boolean = true,
    useHeaderBar: Boolean = false,
    onNewAddressChecked: (CoreCustomerShippingAddress) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(ThemeProvider.currentColors.background)) {
        // Both bars call onBack. HeaderBar uses the addressesHeaderTitle text, and TopBar uses
        // addressesTitle with a back arrow.
        if (useHeaderBar) {
            HeaderBar(onNavClick = onBack, title = stringResource(ResourceIds.addressesHeaderTitle))
        } else {
            TopBar(title = stringResource(ResourceIds.addressesTitle), navIconRes = R.drawable.ic_arrow_back, onNavBack = onBack)
        }
        // weight(1f) gives the list the height left over by the bar and the submit button, so only
        // the list scrolls and the submit button stays visible.
        Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
            // The body has two lines: street and number, then postcode and city, each skipping
            // null parts. Street "Main" with a null number, postcode "00-001" and city "Town"
            // gives "Main\n00-001 Town"; a line whose parts are both null stays as an empty line.
            // Tapping the radio or the card selects the address, and the pen edits it.
            state.addresses.forEach { address ->
                AddressCardContent(
                    headerText = address.firstName + " " + address.lastName,
                    bodyText = listOfNotNull(
                        listOfNotNull(address.street, address.streetNumber).joinToString(" "),
                        listOfNotNull(address.postcode, address.city).joinToString(" "),
                    ).joinToString("\n"),
                    endIconRes = R.drawable.ic_edit,
                    endIconAction = { onEditAddress(address.addressId) },
                    showRadio = true,
                    isChecked = state.selectedAddressId == address.addressId,
                    radioAction = { onAddressSelected(address.addressId) },
                    actionAction = { onAddressSelected(address.addressId) },
                )
            }
            // It sits inside the scrolling column, so it follows the last address instead of
            // staying fixed.
            LoadingButton(
                modifier = Modifier.padding(16.dp),
                onClick = onAddNewAddress,
                text = stringResource(ResourceIds.addAddress),
                testTag = "addAddress",
            )
        }
        // The tap looks up the address whose id equals selectedAddressId; when no address has that
        // id, the tap does nothing.
        if (showSubmitButton) {
            LoadingButton(
                modifier = Modifier.padding(16.dp),
                text = stringResource(ResourceIds.submitAddress),
                onClick = { state.addresses.firstOrNull { it.addressId == state.selectedAddressId }?.let(onNewAddressChecked) },
            )
        }
    }
}

/** Opens the address form for a new address. */
fun DestinationsNavigator.navToAddNewAddress() {
    // A null id in the route opens the form for a new address.
    navigate(ShippingAddressDestination.buildRoute(null))
}

/** Opens the address form on an existing address. */
fun DestinationsNavigator.navigateToEditAddressById(addressId: Long?) {
    // A null addressId builds the same route as navToAddNewAddress.
    navigate(ShippingAddressDestination.buildRoute(addressId))
}
