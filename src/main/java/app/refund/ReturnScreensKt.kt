package app.refund

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.BankAccountFormScreen
import app.navigation.OrderReturnSummaryDestination
import navresult.handleNavResult
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.refund.ShippingAddressViewModel.NavigationEvent
import app.resources2.ResourceIds
import rk.e_2
import shippingaddress.ShippingAddressScreen
import shippingaddress.navToAddNewAddress
import shippingaddress.navigateToEditAddressById
import app.ui.theme2.SnackbarHandler

@Composable
fun ReturnScreen(
    orderReturnable: OrderReturnable,
    orderId: Long? = null,
    returnProducts: ArrayList<ReturnProduct>,
    returnMethod: CoreOrderReturnMethod,
    deliveryMethods: ArrayList<CoreOrderInfoReturnShipmentMethod>,
    courierDates: ArrayList<CourierDataDate>,
    courierDate: LocalDate,
    itemAId: String? = null,
    itemBId: String? = null,
    orderReturnFlow: OrderReturnFlow,
    destinationsNavigator: DestinationsNavigator,
    addressReceiver: e_2<*, Long>,
    resultBackNavigator: ResultBackNavigator<CoreCustomerShippingAddress>,
    snackbarHandler: SnackbarHandler,
    viewModel: ShippingAddressViewModel = koinViewModel {
        // orderId is null unless given, and the view model receives it either way.
        parametersOf(orderId)
    },
) {

    // A new address id returned from the add-address flow is first reported to the view model,
    // then selected. Selection uses the same cash-payment flag and itemBId as a manual pick.
    AddNewAddressScreen(addressReceiver) { addressId ->
        viewModel.onNewAddressAdded()
        viewModel.selectAddress(addressId, orderReturnable.isPaidByCash, itemBId)
    }
    // Keyed on Unit, so collection starts once when the screen enters composition and is not
    // restarted on recomposition. The collector keeps the argument values from that first
    // composition.
    LaunchedEffect(Unit) {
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
    ShippingAddressScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onBack = destinationsNavigator::navigateUp,
        onAddNewAddress = destinationsNavigator::navToAddNewAddress,
        onAddressSelected = {
            viewModel.selectAddress(it, orderReturnable.isPaidByCash, itemBId)
        },
        onEditAddress = {
            destinationsNavigator.navigateToEditAddressById(it)
        },
        false,
        true,
        onNewAddressChecked = resultBackNavigator::navigateBack
    )
}


@Composable
fun AddNewAddressScreen(
    addressReceiver: e_2<*, Long>,
    onNewAddressChecked: (Long) -> Unit,
) {
    addressReceiver.handleNavResult(onNewAddressChecked)
}

private fun navigateToCourierReturn(
    navigator: DestinationsNavigator,
    orderReturnable: OrderReturnable,
    returnMethod: CoreOrderReturnMethod,
    returnProducts: ArrayList<ReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderInfoReturnShipmentMethod>,
    courierData: OrderReturnCourierData,
    courierDates: ArrayList<CourierDataDate>,
    orderReturnFlow: OrderReturnFlow,
) {
    // The courier route goes to the bank account form next, not straight to the summary.
    navigator.navigate(
        BankAccountFormScreen(
            orderReturnable = orderReturnable,
            returnMethod = returnMethod,
            returnProducts = returnProducts,
            deliveryMethods = deliveryMethods,
            courierData = courierData,
            courierDates = courierDates,
            orderReturnFlow = orderReturnFlow
        )
    )
}

/**
 * The parameter order differs from navigateToCourierReturn (returnProducts before returnMethod,
 * courierDates before courierData). Call sites must follow this signature.
 */
private fun navigateToDropOffReturn(
    navigator: DestinationsNavigator,
    orderReturnable: OrderReturnable,
    returnProducts: ArrayList<ReturnProduct>,
    returnMethod: CoreOrderReturnMethod,
    deliveryMethods: ArrayList<CoreOrderInfoReturnShipmentMethod>,
    courierDates: ArrayList<CourierDataDate>,
    courierData: OrderReturnCourierData,
    itemAId: String?,
    itemBId: String?,
    orderReturnFlow: OrderReturnFlow,
) {
    navigator.navigate(
        OrderReturnSummaryDestination(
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
 * Holds the return-flow arguments so each view model event can be turned into the matching
 * navigation call without reading composable state.
 */
private class ReturnActionCollector(
     private val courierDate: LocalDate,
     private val navigator: DestinationsNavigator,
     private val orderReturnable: OrderReturnable,
     private val returnMethod: CoreOrderReturnMethod,
     private val returnProducts: ArrayList<ReturnProduct>,
     private val deliveryMethods: ArrayList<CoreOrderInfoReturnShipmentMethod>,
     private val courierDates: ArrayList<CourierDataDate>,
     private val orderReturnFlow: OrderReturnFlow,
     private val itemAID: String?,
     private val itemBId: String?,
     private val snackbarHandler: SnackbarHandler,
) : FlowCollector<NavigationEvent> {

    override suspend fun emit(value: NavigationEvent) {
        // Both navigation events pair the address carried by the event with the courierDate passed
        // into the screen. Only the drop-off route also receives the item ids.
        when (value) {
            is NavigationEvent.NavToBankAccountFormEvent ->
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
            is NavigationEvent.NavToReturnSummaryEvent -> {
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
            // Nothing navigates here. The user stays on the address list and sees a message.
            NavigationEvent.MissingRegionDataEvent ->
                snackbarHandler.showSnackbar(ResourceIds.missingRegionDataMessage)
        }
    }
}
