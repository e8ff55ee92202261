/*
 * Builds the profile settings screen: a header and four tappable cells, each wired to a
 * DestinationsNavigator route. Tapping the invoice cell does not navigate; it calls
 * viewModel.loadAddresses, and the view model's events flow is collected by a LaunchedEffect that
 * hands each event to ProfileEventCollector, which chooses between the single billing-address
 * route and the billing-address list route. Results returned from the personal-data and
 * change-password destinations are turned into snackbar messages through HandleResults.
 */
package app.account2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.analytics.events2.startPasswordChange
import app.navigation.BillingAddressScreen
import app.navigation.BillingAddressesDestination
import app.navigation.ChangePasswordScreen
import app.navigation.PersonalDataDestination
import app.navigation.ShippingAddressesDestination
import app.order.cells.renderStyledPrice
import app.resources2.R
import app.ui.appbar.HeaderBar
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel

@Composable
fun ProfileScreen(
  destinationsNavigator: DestinationsNavigator,
  personalDataResultReceiver: ResultRecipient<PersonalDataDestination, Boolean>,
  changePasswordResultReceiver: ResultRecipient<ChangePasswordScreen, Boolean>,
  viewModel: BillingAddressesViewModel = koinViewModel(),
  snackbarHandler: SnackbarManager,
) {
  // Runs on every composition, so the result listeners stay registered for as long as the screen
  // is shown.
  HandleResults(
    personalDataResultReceiver = personalDataResultReceiver,
    onProfileDataChanged = { snackbarHandler.showSnackbar(R.string.save_profile_message) },
    changePasswordResultReceiver = changePasswordResultReceiver,
    onPasswordChanged = { snackbarHandler.showSnackbar(R.string.change_password_snackbar_name) },
  )
  // Must be composed for invoice taps to lead anywhere, because loadAddresses only causes
  // navigation through the events this effect collects.
  CollectProfileEventsEffect(
    profileEvent = viewModel.events,
    navToBillingAddresses = destinationsNavigator::navToBillingAddresses,
    navToBillingAddress = destinationsNavigator::navToBillingAddress,
  )
  ProfileContent(
    navBack = destinationsNavigator::navigateUp,
    navToPersonalData = destinationsNavigator::navToPersonalData,
    navToShippingAddressList = destinationsNavigator::navToShippingAddresses,
    navToBillingAddress = viewModel::loadAddresses,
    navToPasswordChange = {
      startPasswordChange()
      destinationsNavigator.navToChangePassword()
    },
  )
}

@Composable
private fun CollectProfileEventsEffect(
  profileEvent: SharedFlow<BillingAddressesViewModel.BillingAddressesEvent>,
  navToBillingAddress: () -> Unit,
  navToBillingAddresses: () -> Unit,
) {
  // Keyed on Unit, the collection starts once when the screen enters composition and is not
  // restarted on recomposition, so the lambdas captured on first composition keep being used.
  // Collection is cancelled when the screen leaves composition.
  LaunchedEffect(Unit) {
    profileEvent.collect(ProfileEventCollector(navToBillingAddress, navToBillingAddresses))
  }
}

@Composable
private fun ProfileContent(
  navBack: () -> Unit,
  navToPersonalData: () -> Unit,
  navToShippingAddressList: () -> Unit,
  navToBillingAddress: () -> Unit,
  navToPasswordChange: () -> Unit,
  style: ProfileScreenStyle = defaultStyle,
) {
  // Status bar padding keeps the header below the system status bar while the column fills the
  // screen.
  Column(modifier = Modifier.statusBarsPadding().fillMaxSize()) {
    HeaderBar(onNavClick = navBack, title = stringResource(R.string.back))
    // All four cells share the same end icon and colour from style, and only the icon, text, click
    // action and tags differ.
    renderStyledPrice(
      icon = R.drawable.ic_edit_data,
      text = stringResource(R.string.place_edit_data_text),
      endIcon = style.cellEndIcon,
      textColor = style.cellStartIconColor,
      showEndIcon = true,
      onClick = navToPersonalData,
      cellTag = "editDataCell",
      imageTag = "editDataImage",
      labelTag = "editDataLabel",
    )
    renderStyledPrice(
      icon = R.drawable.ic_shipping_addresses,
      text = stringResource(R.string.shipping_address_list),
      endIcon = style.cellEndIcon,
      textColor = style.cellStartIconColor,
      showEndIcon = true,
      onClick = navToShippingAddressList,
      cellTag = "shippingAddressesCell",
      imageTag = "shippingAddressesImage",
      labelTag = "shippingAddressesLabel",
    )
    renderStyledPrice(
      icon = R.drawable.ic_invoice_data,
      text = stringResource(R.string.invoice_recipents),
      endIcon = style.cellEndIcon,
      textColor = style.cellStartIconColor,
      showEndIcon = true,
      onClick = navToBillingAddress,
      cellTag = "invoiceDataCell",
      imageTag = "invoiceDataImage",
      labelTag = "invoiceDataLabel",
    )
    renderStyledPrice(
      icon = R.drawable.ic_change_password,
      text = stringResource(R.string.change_password),
      endIcon = style.cellEndIcon,
      textColor = style.cellStartIconColor,
      showEndIcon = true,
      onClick = navToPasswordChange,
      cellTag = "changePasswordCell",
      imageTag = "changePasswordImage",
      labelTag = "changePasswordLabel",
    )
  }
}

@Composable
private fun HandleResults(
  personalDataResultReceiver: ResultRecipient<PersonalDataDestination, Boolean>,
  onProfileDataChanged: () -> Unit,
  changePasswordResultReceiver: ResultRecipient<ChangePasswordScreen, Boolean>,
  onPasswordChanged: () -> Unit,
) {
  // A canceled result counts as "nothing changed"
  personalDataResultReceiver.onNavResult {
    // A Value of false and a cancellation are both treated as unchanged, so the snackbar shows
    // only for NavResult.Value(true).
    val changed = when (it) {
      is NavResult.Canceled -> false
      is NavResult.Value -> it.value
    }
    if (changed) {
      onProfileDataChanged()
    }
  }
  // Handled the same way as personal data, with its own snackbar message.
  changePasswordResultReceiver.onNavResult {
    val changed = when (it) {
      is NavResult.Canceled -> false
      is NavResult.Value -> it.value
    }
    if (changed) {
      onPasswordChanged()
    }
  }
}

/**
 * Route helpers referenced as function references above, each navigating with the route built by
 * its destination object.
 */
private fun DestinationsNavigator.navToBillingAddress() {
  navigate(BillingAddressScreen.toRoute())
}

private fun DestinationsNavigator.navToBillingAddresses() {
  navigate(BillingAddressesDestination())
}

private fun DestinationsNavigator.navToChangePassword() {
  navigate(ChangePasswordScreen.createRoute())
}

private fun DestinationsNavigator.navToPersonalData() {
  navigate(PersonalDataDestination.asDestination())
}

private fun DestinationsNavigator.navToShippingAddresses() {
  navigate(ShippingAddressesDestination.createRoute())
}
