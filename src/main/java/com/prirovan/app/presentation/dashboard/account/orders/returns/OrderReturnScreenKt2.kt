/*
 * Renders the order return summary screen, where the user reviews the products being returned, the
 * return method, the courier pickup and the refund before submitting. OrderReturnScreen gets its
 * view model from Koin, seeded with a bundle built from the screen arguments. It collects the view
 * model's state and status for OrderReturnContent. It also listens to one-off events that show a
 * snackbar and, after a successful submission, leave for the instructions screen. Each edit action
 * rebuilds a route from the same arguments this screen received, so the next screen gets the full
 * return context again. While a return is processing, every edit action and the products sheet are
 * disabled.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.checkout.cartsheet.MiniGalleryItem
import app.checkout.cartsheet.showCartProductsSheet
import app.checkout.cartsheet.ProductSection
import cells.EditHeader
import cells.OrderInfoCell
import com.prirovan.app.data.OrderReturnBundle
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnMethodType
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.core.formatDateDotted
import app.navigation.BankAccountFormScreen
import app.navigation.OrderReturnInstructionsScreen
import app.navigation.OrdersScreen
import app.navigation.ReturnShippingAddressesDestination
import app.navigation.SelectCourierDateScreen
import app.navigation.SelectOrderReturnMethodDestination
import app.ui.components.AppDivider
import java.time.LocalDate
import kotlin.math.max
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.ui.state.ReturnMethodDetails
import app.resources2.ColorConstants
import com.prirovan.app.R
import app.media.VerticalSpacer
import app.refund.OrderReturnSummaryScreenState
import app.refund.OrderReturnSummaryScreenStyle
import app.refund.RefundDetailsSection
import app.refund.refundSummary
import app.refund.defaultOrderReturnSummaryScreenStyle
import app.ui.theme2.AppTheme
import app.ui.theme2.SnackbarManager

/**
 * Shows the chosen return method with an edit header, then the courier date and address cells when
 * courier data exists, then a note for self shipping, and last the refund details. When
 * isChangeable is false, all edit actions are turned off.
 */
@Composable
private fun ReturnMethodSection(
    returnMethod: CoreOrderReturnMethod,
    refund: ReturnMethodDetails,
    onChangeDeliveryMethod: () -> Unit,
    isChangeable: Boolean,
    onChangeBankAccount: () -> Unit,
    selectedDate: OrderReturnCourierData? = null,
    onChangeCourierDate: () -> Unit,
    onChangeCourierAddress: () -> Unit,
) {
    // Return Method Section with Editable Header
    val instructions = returnMethod.descLine1
    // The header shows descLine1 as its title and the method name as its description.
    val credentials = returnMethod.name

    // Passing null for onEditClick rather than a no-op lambda lets EditHeader drop the edit action
    // entirely while the return is processing.
    EditHeader(
        title = instructions,
        label = ColorConstants.returnMethodHeader,
        description = credentials,
        onEditClick = if (isChangeable) onChangeDeliveryMethod else null,
    )
    VerticalSpacer(1.dp)

    // The courier cells appear only when courier data was passed in; with null, neither the date
    // nor the address row is shown.
    selectedDate?.let { date ->

        OrderInfoCell(
            title = stringResource(R.string.order_return_courier_date),
            value = date.courierDate.formatDateDotted(),
            isEditable = isChangeable,
            onClick = onChangeCourierDate,
        )

        // The address value is built as first name and last name, a line break, then street and
        // city, for example "Ana Novak\nMain 5 Ljubljana".
        val address = date.address

        OrderInfoCell(
            title = stringResource(R.string.order_return_courier_address),
            value = address.firstName + " " + address.lastName + "\n" + address.street + " " + address.city,
            isEditable = isChangeable,
            onClick = onChangeCourierAddress
        )
    }

    // The self-shipping note depends only on the method type, so it can appear next to the courier
    // cells if both are present.
    if (returnMethod.type == CoreOrderReturnMethodType.SELF_SHIPPING) {
        OrderInfoCell(
            title = stringResource(R.string.order_return_self_shipping_title),
            value = stringResource(R.string.order_return_self_shipping_description)
        )
    }

    // Refund details
    RefundDetailsSection(
        refund = refund,
        showEditButton = isChangeable,
        onEditButtonClick = onChangeBankAccount
    )
}

/**
 * Collects return events and forwards their messages
 */
@Composable
private fun ObserveReturnEvents(
    orderReturnEvent: SharedFlow<OrderReturnViewModel.ReturnResult>,
    onErrorMessage: (Int) -> Unit,
    onSuccessMessage: (Int) -> Unit,
) {
    // Keying on Unit starts the collection once when this composable enters composition and
    // cancels it when it leaves. Recompositions with new lambdas do not restart it, so the
    // collector keeps the callbacks it captured first.
    LaunchedEffect(Unit) {
        // Each emitted ReturnResult is mapped by ReturnStateCollector to a string resource id and
        // one of the two callbacks.
        orderReturnEvent.collect(ReturnStateCollector(onErrorMessage, onSuccessMessage))
    }
}

/**
 * Entry composable for the summary screen: it connects view model events, state and status to
 * OrderReturnContent. It turns each edit tap into navigation that carries all current arguments
 * forward.
 */
@Composable
internal fun OrderReturnScreen(
    orderReturnable: OrderReturnable,
    returnMethod: CoreOrderReturnMethod,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    selectedDeliveryMethodId: String? = null,
    selectedPaymentMethodCode: String? = null,
    selectedDate: OrderReturnCourierData? = null,
    courierDates: ArrayList<LocalDate>,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    orderReturnFlow: OrderReturnFlow,
    viewModel: OrderReturnViewModel = koinViewModel {
        // This lambda is only read when Koin first creates the view model in the current
        // ViewModelStoreOwner. Later recompositions reuse that instance even if the arguments
        // differ.
        buildReturnBundle(
            orderReturnable,
            returnItems,
            selectedDate,
            returnMethod,
            selectedDeliveryMethodId,
            selectedPaymentMethodCode,
            orderReturnFlow
        )
    },
) {

    // Errors only show a snackbar and keep the user here. A created return shows its message and
    // then navigates to the instructions screen for the chosen method type.
    ObserveReturnEvents(
        orderReturnEvent = viewModel.events,
        onErrorMessage = { messageRes ->
            showSnackbarMessage(snackbarHandler, messageRes)
        },
        onSuccessMessage = { messageRes ->
            showErrorAndNavigate(
                snackbarHandler,
                destinationsNavigator,
                returnMethod,
                orderReturnFlow,
                messageRes
            )
        },
    )
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. It
    // resumes with the latest value when the screen becomes visible again.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    // status drives the loading button and the locking of edit actions; state holds the data
    // shown.
    val orderReturnState = viewModel.status.collectAsStateWithLifecycle().value

    // Changing the delivery method goes through onReturnSuccess, which opens the method selection
    // screen. The bank account, courier date and courier address callbacks each open their own
    // form with the full set of arguments.
    OrderReturnContent(
        navBack = destinationsNavigator::navigateUp,
        state = state,
        onChangeDeliveryMethod = {
            onReturnSuccess(
                destinationsNavigator,
                orderReturnable,
                returnItems,
                deliveryMethods,
                courierDates,
                orderReturnFlow
            )
        },
        createReturnAction = viewModel::submitReturn,
        showReturnProductsAction = destinationsNavigator::navToProductsList,
        orderReturnState = orderReturnState,
        onChangeBankAccount = {
            invokeNavigateToSummary(
                destinationsNavigator,
                orderReturnable,
                returnMethod,
                returnItems,
                deliveryMethods,
                selectedDeliveryMethodId,
                selectedPaymentMethodCode,
                courierDates,
                selectedDate,
                orderReturnFlow
            )
        },
        selectedDate = selectedDate,
        onChangeCourierDate = {
            invokeNavigateToCourier(
                destinationsNavigator,
                orderReturnable,
                returnMethod,
                returnItems,
                deliveryMethods,
                courierDates,
                selectedDate,
                selectedPaymentMethodCode,
                selectedDeliveryMethodId,
                orderReturnFlow
            )
        },
        onChangeCourierAddress = {
            navigateToCourierDateIfPresent(
                selectedDate,
                destinationsNavigator,
                orderReturnable,
                returnMethod,
                returnItems,
                deliveryMethods,
                courierDates,
                selectedDeliveryMethodId,
                selectedPaymentMethodCode,
                orderReturnFlow
            )
        },
        orderReturnFlow = orderReturnFlow,
    )
}

/**
 * Stateless layout: a top bar over a scrolling column of products, return method, refund summary
 * and the submit button. It derives the processing lock from orderReturnState.
 */
@Composable
private fun OrderReturnContent(
    navBack: () -> Unit,
    state: OrderReturnSummaryScreenState,
    onChangeDeliveryMethod: () -> Unit,
    createReturnAction: () -> Unit,
    showReturnProductsAction: (List<Pair<CoreCartProduct, Int>>) -> Unit,
    orderReturnState: OrderReturnViewModel.ReturnState,
    onChangeBankAccount: () -> Unit,
    selectedDate: OrderReturnCourierData? = null,
    onChangeCourierDate: () -> Unit,
    onChangeCourierAddress: () -> Unit,
    orderReturnFlow: OrderReturnFlow,
    style: OrderReturnSummaryScreenStyle = defaultOrderReturnSummaryScreenStyle(),
) {
    // statusBarsPadding keeps the top bar out from under the system status bar.
    Column(modifier = Modifier.statusBarsPadding()) {
        TopBar(
            onNavBack = navBack,
            navIconRes = R.drawable.ic_arrow_back,
            title = stringResource(R.string.order_return_summary_title),
        )
        // weight(1f) gives the scrolling column all the height left below the top bar, so only the
        // content under the bar scrolls.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            //Products
            val productsReturn = state.returnDetails.returnProducts
            // The "see all" action is ignored while ProcessingReturn, so the products sheet cannot
            // open during submission.
            ProductSection(
                items = productsReturn.map { toReturnProductItem(it) },
                onSeeAllClick = {
                    if (orderReturnState != OrderReturnViewModel.ReturnState.ProcessingReturn) {
                        // Each pair is the cart product and the quantity chosen for return, not
                        // the quantity originally ordered.
                        showReturnProductsAction(productsReturn.map { it.product to it.changedQuantity })
                    }
                }
            )
            VerticalSpacer(16.dp)

            //Return Method Section with Editable Header
            ReturnMethodSection(
                returnMethod = state.returnDetails.returnMethod,
                refund = state.refund,
                onChangeDeliveryMethod = onChangeDeliveryMethod,
                isChangeable = orderReturnState != OrderReturnViewModel.ReturnState.ProcessingReturn,
                onChangeBankAccount = onChangeBankAccount,
                selectedDate = selectedDate,
                onChangeCourierDate = onChangeCourierDate,
                onChangeCourierAddress = onChangeCourierAddress
            )

            Spacer(modifier = Modifier.weight(1f))

            // Show Order Summary
            if (style.showPriceSummarySectionDivider) {
                AppDivider()
            }
            VerticalSpacer(16.dp)

            // finalAmount is the estimated return price minus the payment fee, floored at zero.
            // For example, 40.0 minus a 5.0 fee gives 35.0, while 3.0 minus a 5.0 fee gives 0.0
            // rather than a negative refund. titleResId receives the total returned quantity
            // summed over all products.
            refundSummary(
                currency = state.returnDetails.currency,
                amount = state.returnDetails.estimatedReturnPrice,
                finalAmount = max(
                    state.returnDetails.estimatedReturnPrice - state.returnDetails.returnMethod.payment.fee,
                    0.0
                ),
                titleResId = state.returnDetails.returnProducts.sumOf { it.changedQuantity },
                discount = state.returnDetails.returnMethod.payment.fee,
                estimatedRefundStyle = ReturnStyle.Default,
            )

            // Return Button
            LoadingButton(
                modifier = Modifier.padding(16.dp),
                onClick = createReturnAction,
                text = stringResource(
                    if (orderReturnFlow == OrderReturnFlow.RETURN) {
                        // Only the RETURN flow gets the create-return label; every other flow
                        // value shows the complaint label.
                        R.string.order_return_create_return
                    } else {
                        R.string.order_return_create_complaint
                    }
                ),
                isLoading = orderReturnState == OrderReturnViewModel.ReturnState.ProcessingReturn,
            )
        }
    }
}

/**
 * Builds the view model parameters: the return bundle and the return flow
 */
private fun buildReturnBundle(
    returnable: OrderReturnable,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    data: OrderReturnCourierData?,
    returnMethod: CoreOrderReturnMethod,
    selectedDeliveryMethodId: String?,
    selectedPaymentMethodCode: String?,
    orderReturnFlow: OrderReturnFlow,
): ParametersHolder {
    // The bundle takes its currency from the first return item's product. With an empty item list,
    // or a null product currency, it falls back to the returnable's currency. The return flow is
    // passed as a second parameter next to the bundle.
    return parametersOf(
        OrderReturnBundle(
            returnable.orderId,
            data,
            returnItems,
            returnMethod,
            selectedDeliveryMethodId,
            selectedPaymentMethodCode,
            returnable.paymentProviderRaw,
            returnable.paymentProviderLogo,
            returnItems.firstOrNull()?.product?.currency
                ?: returnable.currency,
        ), orderReturnFlow
    )
}

/**
 * Used for errors: the message is shown and the user stays on this screen.
 */
private fun showSnackbarMessage(
    snackbarHandler: SnackbarManager,
    messageRes: Int,
) {
    snackbarHandler.showSnackbar(messageRes)
}

/**
 * Runs on successful creation: it emits the message, then navigates to the instructions screen for
 * the method's type.
 */
private fun showErrorAndNavigate(
    snackbarHandler: SnackbarManager,
    navController: DestinationsNavigator,
    returnMethod: CoreOrderReturnMethod,
    orderReturnFlow: OrderReturnFlow,
    messageRes: Int,
) {
    snackbarHandler.emitSnackbar(messageRes)
    navigateToReturnDestination(
        navController,
        returnMethod.type,
        orderReturnFlow
    )
}

/**
 * Forwards every argument unchanged to navigateToSummaryScreen.
 */
private fun invokeNavigateToSummary(
    navigator: DestinationsNavigator,
    returnable: OrderReturnable,
    method: CoreOrderReturnMethod,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    selectedDeliveryMethodId: String?,
    selectedPaymentMethodCode: String?,
    datesForAllMethodsMap: ArrayList<LocalDate>,
    data: OrderReturnCourierData?,
    flow: OrderReturnFlow,
) {
    // The argument order here must match navigateToSummaryScreen's parameters, which differ from
    // the courier helpers' order.
    navigateToSummaryScreen(
        navigator, returnable, method, returnItems, deliveryMethods,
        selectedDeliveryMethodId, selectedPaymentMethodCode, datesForAllMethodsMap, data, flow,
    )
}

/**
 * Forwards every argument to navigateToCourierScreen; the payment code comes before the delivery
 * method id, as that screen's route expects.
 */
private fun invokeNavigateToCourier(
    navigator: DestinationsNavigator,
    returnable: OrderReturnable,
    method: CoreOrderReturnMethod,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    datesForAllMethodsMap: ArrayList<LocalDate>,
    data: OrderReturnCourierData?,
    selectedPaymentMethodCode: String?,
    selectedDeliveryMethodId: String?,
    flow: OrderReturnFlow,
) {
    navigateToCourierScreen(
        navigator, returnable, method, returnItems, deliveryMethods,
        datesForAllMethodsMap, data, selectedPaymentMethodCode, selectedDeliveryMethodId, flow,
    )
}

/**
 * Navigates to the shipping address screen if courier data is present
 */
private fun navigateToCourierDateIfPresent(
    data: OrderReturnCourierData?,
    navigator: DestinationsNavigator,
    returnable: OrderReturnable,
    method: CoreOrderReturnMethod,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    datesForAllMethodsMap: ArrayList<LocalDate>,
    selectedDeliveryMethodId: String?,
    selectedPaymentMethodCode: String?,
    flow: OrderReturnFlow,
) {
    // With null courier data nothing happens, so the address cell can only navigate when it is
    // shown.
    data?.let {
        // The address id and the current courier date are carried forward, so the address screen
        // receives the existing choice.
        val addressId = it.address.addressId
        navigateToCourierDateScreen(
            navigator, returnable, method, returnItems, deliveryMethods,
            datesForAllMethodsMap, it.courierDate, addressId,
            selectedDeliveryMethodId, selectedPaymentMethodCode, flow,
        )
    }
}

/**
 * Opens the cart products sheet with the products priced for the returned quantities
 */
private fun DestinationsNavigator.navToProductsList(
    productDetails: List<Pair<CoreCartProduct, Int>>,
) {
    // Each product is repriced for the returned quantity. When a unit price is missing, it is
    // derived from the total divided by the ordered quantity. For example, finalPrice 30 over
    // quantity 3 gives 10, and 2 returned units give finalPrice 20.
    val products = productDetails.map { (product, quantity) ->
        val unitPrice = product.unitFinalPrice ?: (product.finalPrice / product.quantity)
        val unitRegularPrice = product.unitRegularPrice ?: (product.regularPrice / product.quantity)
        // copy keeps every other product field and replaces only the prices and quantity, so the
        // sheet shows the returned amount.
        product.copy(
            regularPrice = unitRegularPrice * quantity,
            finalPrice = unitPrice * quantity,
            quantity = quantity,
            unitRegularPrice = unitRegularPrice,
            unitFinalPrice = unitPrice,
        )
    }
    // The repriced list goes to the sheet; the inputs are not changed.
    showCartProductsSheet(products)
}

/**
 * Navigates to the return instructions screen, popping up to the orders screen
 */
private fun navigateToReturnDestination(
    navController: DestinationsNavigator,
    methodType: CoreOrderReturnMethodType,
    orderReturnFlow: OrderReturnFlow,
) {
    // The instructions screen receives only the method type and the flow, not the full return
    // context.
    navController.navigate(OrderReturnInstructionsScreen(OrderReturnInstructionsScreen.NavArgs(methodType, orderReturnFlow))) {
        // popUpTo without inclusive removes every destination above the orders screen but keeps
        // the orders screen, so going back from the instructions lands on the order list.
        popUpTo(OrdersScreen.route)
    }
}

/**
 * Navigates to the return method selection screen
 */
private fun navigateToSuccessScreen(
    navigator: DestinationsNavigator,
    returnable: OrderReturnable,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    datesForAllMethodsMap: ArrayList<LocalDate>,
    orderReturnFlow: OrderReturnFlow,
) {
    // Only the returnable, flow, items, available methods and dates go into this route; the
    // current selection ids and courier data are not passed.
    navigator.navigate(
        SelectOrderReturnMethodDestination.createRoute(
            returnable,
            orderReturnFlow,
            returnItems,
            deliveryMethods,
            datesForAllMethodsMap
        )
    )
}

/**
 * Navigates to the return shipping addresses screen
 */
private fun navigateToCourierDateScreen(
    navigator: DestinationsNavigator,
    returnableModel: OrderReturnable,
    methodType: CoreOrderReturnMethod,
    returnItems: List<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    datesForAllMethodsMap: ArrayList<LocalDate>,
    defaultDate: LocalDate,
    addressId: Long?,
    selectedDeliveryMethodId: String?,
    selectedPaymentMethodCode: String?,
    orderReturnFlow: OrderReturnFlow,
) {
    // ArrayList(returnItems) copies the List into the ArrayList type the route builder takes.
    navigator.navigate(
        ReturnShippingAddressesDestination.createRoute(
            returnableModel,
            addressId,
            ArrayList(returnItems),
            methodType,
            deliveryMethods,
            datesForAllMethodsMap,
            defaultDate,
            selectedDeliveryMethodId,
            selectedPaymentMethodCode,
            orderReturnFlow,
        )
    )
}

/**
 * Maps a CoreOrderReturnProduct to a mini gallery item
 */
private fun toReturnProductItem(product: CoreOrderReturnProduct): MiniGalleryItem {
    // The first photo, or null when the product has none, is the thumbnail. The tile shows the
    // returned quantity and is always enabled.
    return MiniGalleryItem(
        ref = product.product,
        photoUrl = product.product.photos.firstOrNull(),
        quantity = product.changedQuantity,
        enabled = true,
    )
}

/**
 * Navigates to the bank account form screen
 */
private fun navigateToSummaryScreen(
    navigator: DestinationsNavigator,
    returnableModel: OrderReturnable,
    methodType: CoreOrderReturnMethod,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    selectedDeliveryMethodId: String?,
    selectedPaymentMethodCode: String?,
    datesForAllMethodsMap: ArrayList<LocalDate>,
    selectedDate: OrderReturnCourierData?,
    orderReturnFlow: OrderReturnFlow,
) {
    // The route carries the current method, selections, courier data and dates, so that context
    // can be sent back to this screen.
    navigator.navigate(
        BankAccountFormScreen.buildRoute(
            returnableModel,
            selectedDeliveryMethodId,
            selectedPaymentMethodCode,
            methodType,
            returnItems,
            deliveryMethods,
            selectedDate,
            datesForAllMethodsMap,
            orderReturnFlow,
        )
    )
}

/**
 * Navigates to the courier date selection screen
 */
private fun navigateToCourierScreen(
    navigator: DestinationsNavigator,
    returnableModel: OrderReturnable,
    methodType: CoreOrderReturnMethod,
    returnItems: List<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    datesForAllMethodsMap: ArrayList<LocalDate>,
    selectedDate: OrderReturnCourierData?,
    selectedPaymentMethodCode: String?,
    selectedDeliveryMethodId: String?,
    orderReturnFlow: OrderReturnFlow,
) {
    // The returned items are copied into an ArrayList for the route, as in
    // navigateToCourierDateScreen.
    navigator.navigate(
        SelectCourierDateScreen.buildRoute(
            returnableModel,
            methodType,
            ArrayList(returnItems),
            deliveryMethods,
            datesForAllMethodsMap,
            selectedDate,
            selectedPaymentMethodCode,
            selectedDeliveryMethodId,
            orderReturnFlow,
        )
    )
}

/**
 * Reached from the change-delivery-method action, not from submission; it only forwards to
 * navigateToSuccessScreen.
 */
private fun onReturnSuccess(
    navigator: DestinationsNavigator,
    returnable: OrderReturnable,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    datesForAllMethodsMap: ArrayList<LocalDate>,
    orderReturnFlow: OrderReturnFlow,
) {
    // Only the returnable, items, methods, dates and flow are forwarded, as
    // navigateToSuccessScreen needs no current selection.
    navigateToSuccessScreen(
        navigator, returnable, returnItems, deliveryMethods,
        datesForAllMethodsMap, orderReturnFlow
    )
}
