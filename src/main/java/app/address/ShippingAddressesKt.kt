/*
 * Shows the customer's saved shipping addresses as cards that can be swiped or tapped to reveal
 * edit and delete buttons. The screen collects two view model flows, the address list and the ids
 * currently being processed, and passes them to the layout along with navigation and delete
 * lambdas. The layout shows either an empty state or a scrollable column of swipe items. One
 * revealed-item id, held in the layout, is passed to every item together with a setter, so all
 * items share which card is open. Delete errors arrive as one-off events and become snackbars, and
 * a true result from the add/edit destination triggers haptic feedback.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.address

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.appbar.TopBar
import app.cart.product.SwipeRevealEffect
import app.cart.product.notifyItemSwiped
import app.checkbox.SwipeContentStyles
import app.checkbox.createChipStyle
import app.core.getSimCountry
import app.core.performHapticFeedback
import app.media.SpacerHeight
import app.media.StyledButton
import app.media.SwipeToReveal
import app.media.Visibility
import app.media.rememberSwipeState
import app.media.snapToHidden
import app.navigation.ShippingAddressDestination
import app.order.cells.AddressCardContent
import app.presentation.utils.PhoneNumbers.formatPhoneNumber
import app.presentation.utils.getErrorRes
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.theme2.SnackbarManager
import app.ui.button.LoadingButton
import app.ui.components.AppDivider
import common.description
import app.ui.util.withOptionalTestTag
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ShippingAddressesScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    viewModel: ShippingAddressesViewModel = koinViewModel(),
    resultReceiver: ResultRecipient<*, Boolean>,
) {
    val view = LocalView.current
    // Haptic feedback fires only when the add/edit destination returns a true value; a cancel or a
    // false result does nothing.
    observeShippingAddressesUpdated(resultReceiver) { view.performHapticFeedback("reserved_persistent_preferences") }
    collectAddressEvents(viewModel.events) { snackbarHandler.showSnackbar(it) }
    // The cards come from lazyAddresses, while viewModel.addresses supplies the ids of addresses
    // in processing; both are collected with lifecycle awareness, so they are not collected while
    // the screen is below the started state.
    val addresses by viewModel.lazyAddresses.collectAsStateWithLifecycle()
    val addressesInProcessing by viewModel.addresses.collectAsStateWithLifecycle()

    AddressListLayout(
        navBack = { destinationsNavigator.navigateUp() },
        addresses = addresses,
        addressesInProcessing = addressesInProcessing,
        addAddressAction = { destinationsNavigator.navToAddOrEditAddress() },
        editAddressAction = { id -> destinationsNavigator.navToAddOrEditAddress(id) },
        removeAddressAction = { id -> viewModel.deleteAddress(id) }
    )
}

/**
 * Each button launches snapToHidden in the caller's scope and then calls its action straight away,
 * because launch does not wait for the snap to finish. The action runs while the card is still
 * closing.
 */
@Composable
private fun EditDeleteButtons(
    scope: CoroutineScope,
    revealState: SwipeableState<Visibility>,
    editAddressAction: () -> Unit,
    removeAddressAction: () -> Unit,
    styles: SwipeContentStyles = createChipStyle(),
) {
    StyledButton(
        modifier = Modifier.withOptionalTestTag("editButton"),
        iconResId = styles.editIconResId,
        labelResId = ResourceIds.edit,
        buttonStyle = styles.defaultStyle,
        onClick = {
            scope.launch { revealState.snapToHidden() }
            editAddressAction()
        }
    )
    StyledButton(
        modifier = Modifier.withOptionalTestTag("deleteButton"),
        iconResId = ColorConstants.deleteIcon,
        labelResId = ResourceIds.delete,
        buttonStyle = styles.removeStyle,
        onClick = {
            scope.launch { revealState.snapToHidden() }
            removeAddressAction()
        }
    )
}

/**
 * LaunchedEffect keyed on Unit starts collecting once, when the composable enters composition. It
 * is not restarted on recomposition, so the onErrorAction captured at that point keeps handling
 * every later event.
 */
@Composable
private fun collectAddressEvents(
    addressEvent: SharedFlow<ShippingAddressesViewModel.ShippingAddressEvent>,
    onErrorAction: (Int) -> Unit
) {
    LaunchedEffect(Unit) {
        addressEvent.collect {
            when (it) {
                is ShippingAddressesViewModel.ShippingAddressEvent.DeleteError -> {
                    // getErrorRes maps the delete error to a string resource id, which the screen
                    // hands to the snackbar manager.
                    onErrorAction(getErrorRes(it.error))
                }
            }
        }
    }
}

@Composable
private fun observeShippingAddressesUpdated(
    resultReceiver: ResultRecipient<*, Boolean>,
    onShippingAddressesUpdated: () -> Unit,
) {
    // A cancelled navigation counts as not updated, so only NavResult.Value(true) reaches the
    // callback.
    resultReceiver.onNavResult { result ->
        val isUpdated = when (result) {
            is NavResult.Canceled -> false
            is NavResult.Value -> result.value
        }
        if (isUpdated) {
            onShippingAddressesUpdated()
        }
    }
}

/**
 * Draws one address card. The card reports its own id through onItemSwiped when it opens.
 * revealedItem is the id of whichever card is currently open across the whole list.
 */
@Composable
fun AddressSwipeItem(
    address: CoreCustomerShippingAddress,
    editAddressAction: (addressId: Long?) -> Unit,
    removeAddressAction: (addressId: Long?) -> Unit,
    isInProcessing: Boolean,
    onItemSwiped: (Long) -> Unit,
    revealedItem: Long,
) {
    val scope = rememberCoroutineScope()
    // The swipe state is remembered per addressId. On a swipe, notifyItemSwiped gets the new
    // state, this card's id and the currently open id, so it can update the shared value.
    val revealState = rememberSwipeState(
        swipeKey = address.addressId,
        onSwiped = { revealState ->
            notifyItemSwiped(
                revealState = revealState,
                onItemSwiped = onItemSwiped,
                itemId = address.addressId,
                openItemId = revealedItem
            )
        }
    )

    // SwipeRevealEffect receives this card's id and the shared open id, so the card's state can
    // follow changes made by other cards.
    SwipeRevealEffect(
        revealState = revealState,
        openItemId = revealedItem,
        itemId = address.addressId
    )
    // The context is read here because the phone number is formatted for the SIM's country.
    val context = LocalContext.current
    SwipeToReveal(
        revealState = revealState,
        isInProcessing = isInProcessing,
        hiddenContent = {
            EditDeleteButtons(
                scope = scope,
                revealState = revealState,
                editAddressAction = { editAddressAction(address.addressId) },
                removeAddressAction = { removeAddressAction(address.addressId) }
            )
        }
    ) {
        AddressCardContent(
            headerText = address.firstName + " " + address.lastName,
            bodyText = description {
                line(address.street, address.streetNumber)
                line(address.postcode, address.city)
                line(
                    address.phone?.let {
                        it.formatPhoneNumber(
                            context.getSimCountry()
                        )
                    }
                )
            },
            endIconRes = ColorConstants.cardIcon,
            endIconAction = {
                scope.launch {
                    // Tapping a revealed item hides it, otherwise the item gets revealed
                    if (revealState.currentValue == Visibility.Revealed) {
                        // -1L means no card is revealed; it is the same value the layout starts
                        // with.
                        onItemSwiped(-1L)
                        revealState.animateTo(Visibility.Hidden)
                    } else {
                        // If addressId is null, the shared id is left unchanged, but this card
                        // still animates open.
                        address.addressId?.let { onItemSwiped(it) }
                        revealState.animateTo(Visibility.Revealed)
                    }
                }
            }
        )
    }
}

/**
 * The top bar, spacer and inner column are stacked vertically. The weighted Box fills the space
 * that the divider and the add button leave free, so the button stays at the bottom.
 */
@Composable
private fun AddressListLayout(
    navBack: () -> Unit,
    addresses: List<CoreCustomerShippingAddress>,
    addressesInProcessing: List<Long>,
    addAddressAction: () -> Unit,
    editAddressAction: (addressId: Long?) -> Unit,
    removeAddressAction: (addressId: Long?) -> Unit
) = Column(Modifier.statusBarsPadding().fillMaxWidth()) {
    TopBar(
        navIconRes = ColorConstants.backIcon,
        title = stringResource(ResourceIds.shippingAddresses),
        onNavBack = navBack
    )
    SpacerHeight(16.dp)
    Column(Modifier.fillMaxWidth()) {
        Box(Modifier.weight(1f)) {
            if (addresses.isEmpty()) {
                StatusScreenContent(
                    resource = statusLottieResources().address,
                    title = stringResource(ResourceIds.noAddressesTitle),
                    description = stringResource(ResourceIds.noAddressesMessage)
                )
            } else {
                // Id of the currently revealed item, -1 when none is revealed
                var revealedItem by remember(addresses.size) {
                    mutableLongStateOf(-1L)
                }
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    addresses.forEach { address ->
                        val isInProcessing = addressesInProcessing.contains(address.addressId)
                        AddressSwipeItem(
                            address = address,
                            editAddressAction = editAddressAction,
                            removeAddressAction = removeAddressAction,
                            isInProcessing = isInProcessing,
                            onItemSwiped = { revealedItem = it },
                            revealedItem = revealedItem,
                        )
                    }
                }
            }
        }
        // The divider and the add button sit outside the weighted Box, so they stay visible
        // whether the empty state or the list is shown.
        AppDivider()
        // The add button shows loading whenever any address is in processing, for example while a
        // single delete is still pending.
        LoadingButton(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            onClick = addAddressAction,
            text = stringResource(ResourceIds.addAddress),
            isLoading = addressesInProcessing.isNotEmpty(),
            testTag = "addButton"
        )
    }
}

private fun DestinationsNavigator.navToAddOrEditAddress(id: Long? = null) {
    // A null id builds the add route; a non-null id builds the route for editing that address.
    navigate(ShippingAddressDestination.buildRoute(id))
}
