/*
 * Lets the user pick a shipping address during an order return, then moves the return on to its
 * next step. ReturnScreen binds ShippingAddressViewModel's state to ShippingAddressScreen and
 * hands each picked address to the view model. The view model answers on its events flow, which a
 * LaunchedEffect feeds into ReturnActionCollector. The collector pairs the address carried by an
 * event with the fixed courierDate and opens either the bank account form or the return summary,
 * or it shows a snackbar. AddNewAddressScreen passes on the Boolean result of the address form.
 */
package app.refund

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.BankAccountFormScreen
import app.navigation.OrderReturnSummaryDestination
import app.ui.util.handleNavResult
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.refund.ShippingAddressViewModel.NavigationEvent
import app.resources2.ResourceIds
import shippingaddress.ShippingAddressScreen
import shippingaddress.navToAddNewAddress
import shippingaddress.navigateToEditAddressById
import app.ui.theme2.SnackbarHandler

@Composable
internal fun ReturnScreen(
    orderReturnable: OrderReturnable,
    orderId: Long? = null,
    returnProducts: ArrayList<CoreOrderReturnProduct>,
    returnMethod: CoreOrderReturnMethod,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierDates: ArrayList<LocalDate>,
    courierDate: LocalDate,
    itemAId: String? = null,
    itemBId: String? = null,
    orderReturnFlow: OrderReturnFlow,
    destinationsNavigator: DestinationsNavigator,
    addressReceiver: ResultRecipient<*, Boolean>,
    resultBackNavigator: ResultBackNavigator<CoreCustomerShippingAddress>,
    snackbarHandler: SnackbarHandler,
    viewModel: ShippingAddressViewModel = koinViewModel {
        // orderId goes to the view model's Koin definition as its injection parameter, even when
        // it is left at its null default.
        parametersOf(orderId)
    },
) {

    // The address form (ShippingAddressDestination) answers true once it saved an address:
    // the list is read again, and the user picks the address from it.
    AddNewAddressScreen(addressReceiver) { saved -> if (saved) viewModel.loadAddresses() }
    // With the key Unit, the effect starts once on entering composition and is cancelled on
    // leaving it. Recomposition with new arguments does not restart it, so the collector keeps the
    // values it captured first, such as courierDate.
    LaunchedEffect(Unit) {
        // collect suspends for the whole life of the effect, and each NavigationEvent is handled
        // in turn by ReturnActionCollector.emit.
        viewModel.events.collect(
            ReturnActionCollector(
                courierDate,
                destinationsNavigator,
                orderReturnable,
                returnMethod,
                returnProducts,
                deliveryMethods,
                courierDates,
                orderReturnFlow,
                itemAId,
                itemBId,
                snackbarHandler
            )
        )
    }
    // On selection, the view model gets isPaidByCash and itemBId along with the address. The event
    // it emits, not this screen, decides the next destination. onNewAddressChecked instead returns
    // the address to the previous screen through resultBackNavigator.
    ShippingAddressScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onBack = destinationsNavigator::navigateUp,
        onAddNewAddress = destinationsNavigator::navToAddNewAddress,
        onAddressSelected = {
            viewModel.onAddressSelected(it, orderReturnable.isPaidByCash, itemBId)
        },
        onEditAddress = {
            destinationsNavigator.navigateToEditAddressById(it)
        },
        false,
        true,
        onNewAddressChecked = resultBackNavigator::navigateBack
    )
}


/**
 * Only bridges a Boolean navigation result to a callback, so the caller decides what a true or
 * false answer means.
 */
@Composable
fun AddNewAddressScreen(
    addressReceiver: ResultRecipient<*, Boolean>,
    onNewAddressChecked: (Boolean) -> Unit,
) {
    addressReceiver.handleNavResult(onResult = onNewAddressChecked)
}

/**
 * The courier route to BankAccountFormScreen carries no itemAId or itemBId, unlike the summary
 * route below.
 */
private fun navigateToCourierReturn(
    navigator: DestinationsNavigator,
    orderReturnable: OrderReturnable,
    returnMethod: CoreOrderReturnMethod,
    returnProducts: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierData: OrderReturnCourierData,
    courierDates: ArrayList<LocalDate>,
    orderReturnFlow: OrderReturnFlow,
) {
    navigator.navigate(
        BankAccountFormScreen.buildRoute(
            orderReturnable = orderReturnable,
            returnMethod = returnMethod,
            returnItems = returnProducts,
            deliveryMethods = deliveryMethods,
            courierData = courierData,
            courierDates = courierDates,
            orderReturnFlow = orderReturnFlow
        )
    )
}

/**
 * The parameter order here differs from navigateToCourierReturn: returnProducts comes before
 * returnMethod. Callers must follow each helper's own order.
 */
private fun navigateToDropOffReturn(
    navigator: DestinationsNavigator,
    orderReturnable: OrderReturnable,
    returnProducts: ArrayList<CoreOrderReturnProduct>,
    returnMethod: CoreOrderReturnMethod,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierDates: ArrayList<LocalDate>,
    courierData: OrderReturnCourierData,
    itemAId: String?,
    itemBId: String?,
    orderReturnFlow: OrderReturnFlow,
) {
    // The arguments are positional, so their order has to match
    // OrderReturnSummaryDestination.buildRoute's parameter list.
    navigator.navigate(
        OrderReturnSummaryDestination.buildRoute(
            orderReturnable,
            returnMethod,
            returnProducts,
            deliveryMethods,
            itemAId,
            itemBId,
            courierData,
            courierDates,
            orderReturnFlow
        )
    )
}

/**
 * Holds every navigation argument, fixed when it is built. The only input that changes per event
 * is the shipping address inside the event.
 */
private class ReturnActionCollector(
     private val courierDate: LocalDate,
     private val navigator: DestinationsNavigator,
     private val orderReturnable: OrderReturnable,
     private val returnMethod: CoreOrderReturnMethod,
     private val returnProducts: ArrayList<CoreOrderReturnProduct>,
     private val deliveryMethods: ArrayList<CoreOrderReturnMethod>,
     private val courierDates: ArrayList<LocalDate>,
     private val orderReturnFlow: OrderReturnFlow,
     private val itemAID: String?,
     private val itemBId: String?,
     private val snackbarHandler: SnackbarHandler,
) : FlowCollector<NavigationEvent> {

    override suspend fun emit(value: NavigationEvent) {
        // Both navigation branches build OrderReturnCourierData the same way, pairing the event's
        // shippingAddress with the single courierDate given to the screen. For address A, the bank
        // form and the summary both receive (A, courierDate).
        when (value) {
            is NavigationEvent.NavToBankAccountForm ->
                navigateToCourierReturn(
                    navigator,
                    orderReturnable,
                    returnMethod,
                    returnProducts,
                    deliveryMethods,
                    OrderReturnCourierData(value.shippingAddress, courierDate),
                    courierDates,
                    orderReturnFlow
                )
            is NavigationEvent.NavToReturnSummary -> {
                navigateToDropOffReturn(
                    navigator,
                    orderReturnable,
                    returnProducts,
                    returnMethod,
                    deliveryMethods,
                    courierDates,
                    OrderReturnCourierData(value.shippingAddress, courierDate),
                    itemAID,
                    itemBId,
                    orderReturnFlow
                )
            }
            // MissingRoRegionData carries no address and is matched as a single object. It only
            // shows a message, so the user stays on the address list and can choose again.
            NavigationEvent.MissingRoRegionData ->
                snackbarHandler.showSnackbar(ResourceIds.missingRegionDataMessage)
        }
    }
}
