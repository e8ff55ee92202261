/*
 * Builds the order return form screen in Jetpack Compose. OrderReturnScreen gets an
 * OrderReturnFormViewModel2 from Koin and collects its one-shot events to show snackbars or
 * navigate. It feeds results from the reason, defect date and resolution pickers back into that
 * view model, and draws a product list with a summary bar once the UI state is ProductsUpdated.
 * Pressing proceed calls submitForm. When the view model later emits a NavToSelectReturnMethod
 * event, the screen opens return method selection with the selected products, return methods and
 * courier dates from that result. Each product row is paired by list index with its own
 * OrderReturnFormViewModel, which holds that row's field texts and errors.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prirovan.app.data.OrderReturnable
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2.OrderReturnFormEvent as FormEvent
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2.OrderReturnFormEvent.ErrorEvent
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2.OrderReturnFormEvent.NavToSelectDefectDate as NavToSelectDefectDateEvent
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2.OrderReturnFormEvent.NavToSelectResolution as NavToSelectResolutionEvent
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2.OrderReturnFormEvent.NavToSelectReturnMethod as NavToSelectReturnMethodEvent
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2.OrderReturnFormEvent.NavToSelectReturnReason as NavToSelectReturnReasonEvent
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2.OrderReturnFormResult as FormResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2.SubmitState
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2.UiState
import com.prirovan.core.data.CoreOrderDefectDate
import com.prirovan.core.data.CoreOrderReasonOption
import com.prirovan.core.data.CoreOrderResolutionOption
import com.prirovan.core.data.CoreOrderReturn
import java.time.LocalDate
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.ui.button.LoadingButton
import app.ui.appbar.TopBar
import app.order.cells.OrderReturnItem
import app.refund.ReturnSummaryStyle
import app.error.LppError
import app.presentation.utils.getErrorMessageRes
import app.ui.util.formatPrice
import app.ui.util.handleNavResult as onOptionResult
import app.ui.theme2.AppTheme
import app.ui.theme2.SnackbarHandler
import app.ui.components.AppDivider
import app.navigation.OrderComplaintDefectDateDestination
import app.navigation.OrderComplaintResolutionSheet
import app.navigation.OrderReturnReasonSheetDestination
import app.navigation.SelectOrderReturnMethodDestination
import app.ui.textfield.ShowReturnMethodUnavailability as ReturnMethodUnavailability
import com.prirovan.app.R
import com.prirovan.core.data.CoreReturnMethodUnavailabilityReasonType
import app.media.VerticalSpacer

/**
 * Turns an LppError into a string resource id through getErrorMessageRes and shows it as a
 * snackbar, so every error event appears as one transient message.
 */
private fun showError(snackbarHandler: SnackbarHandler, error: LppError) {
    snackbarHandler.showSnackbar(
        messageResId = getErrorMessageRes(error)
    )
}

/**
 * Navigates to the return method selection with the result of the form
 */
private fun onReturnFormResult(
    navigator: DestinationsNavigator,
    orderReturnable: OrderReturnable,
    orderReturnFlow: OrderReturnFlow,
    result: FormResult
) {
    // Only the methods, courier dates and selected products come from the form result. The
    // returnable and the flow are the values the screen was opened with, so they reach the next
    // destination unchanged.
    navToReturnSummary(
        navigator,
        orderReturnable,
        result.returnMethods,
        result.courierDates,
        result.selectedProducts,
        orderReturnFlow
    )
}

/**
 * This view fans out to optional calls when the user decides to select a reason, resolution or defect date
 * option
 */
@Composable
private fun ReturnOptionPickers(
    returnReasonReceiver: ResultRecipient<OrderReturnReasonSheetDestination, OrderReturnReasonResult>,
    onReasonSelected: (CoreOrderReturnProduct, CoreOrderReasonOption) -> Unit,
    defectDateResultReceiver: ResultRecipient<OrderComplaintDefectDateDestination, OrderComplaintDefectDateResult>,
    onDefectDateSelected: (CoreOrderReturnProduct, CoreOrderDefectDate) -> Unit,
    onOptionNotSelected: () -> Unit,
    resolutionResultReceiver: ResultRecipient<OrderComplaintResolutionSheet, OrderComplaintResolutionResult>,
    onResolutionSelected: (CoreOrderReturnProduct, CoreOrderResolutionOption) -> Unit
) {
    // collect a result passed back from the return reason screen
    returnReasonReceiver.onOptionResult({ onReasonSelected(it.returnProduct, it.selectedReason) }, onOptionNotSelected)

    // collect a result passed back from the return defect date screen
    defectDateResultReceiver.onOptionResult({ onDefectDateSelected(it.returnProduct, it.selectedDate) }, onOptionNotSelected)

    // collect a result passed back from the return resolution option
    resolutionResultReceiver.onOptionResult({ onResolutionSelected(it.returnProduct, it.selectedResolution) })
}

/**
 * Content in the form of product list
 */
@Composable
private fun ReturnProductList(
    modifier: Modifier,
    returnProducts: List<CoreOrderReturnProduct>,
    orderReturnFlow: OrderReturnFlow,
    navToReasons: (CoreOrderReturnProduct) -> Unit,
    navToDefectDates: (CoreOrderReturnProduct) -> Unit = {},
    navToResolutions: (CoreOrderReturnProduct) -> Unit = {},
    onProductSelected: (List<CoreOrderReturnProduct>, CoreOrderReturnProduct) -> Unit,
    onQuantityClick: (CoreOrderReturnProduct, Int) -> Unit,
    forms: List<OrderReturnFormViewModel>,
    returnMethodUnavailabilityReasons: List<CoreReturnMethodUnavailabilityReasonType>
) {
    // The outer Column receives the weighted modifier from OrderReturnContent, so the list fills
    // the height the summary bar leaves free.
    Column(modifier = modifier) {
        // rememberLazyListState keeps the scroll position across recompositions, for example when
        // a product is toggled or a picker result updates a row.
        LazyColumn(state = rememberLazyListState()) {
            // The leading spacer and the unavailability notice are separate lazy items placed
            // before the products, so they scroll away with the list.
            item { VerticalSpacer(16.dp) }
            item { ReturnMethodUnavailability(returnMethodUnavailabilityReasons, orderReturnFlow) }
            // Rows are matched to forms by index: forms must have at least as many entries as
            // returnProducts, in the same order, or forms[i] throws.
            itemsIndexed(returnProducts) { i, product ->
                val cartProduct = product.product
                val form = forms[i]
                // Collecting each form's state here means a change to one row's reason, date or
                // resolution recomposes that row.
                val formState = form.state.collectAsStateWithLifecycle().value
                // keep the form in sync with the product selection
                form.setExpanded(product.isSelected)
                // Uses the first entry of photos when the list has one and falls back to
                // firstPhoto when it is empty.
                val imageUrl = cartProduct.photos.firstOrNull() ?: cartProduct.firstPhoto
                // The row total is the chosen return quantity times the unit price, for example 2
                // × 19.99 gives 39.98, formatted in the product's currency. The !! requires
                // unitFinalPrice to be non-null for every listed product, while ReturnSummaryBar
                // counts a null price as 0.
                val totalPrice = formatPrice(product.changedQuantity * cartProduct.unitFinalPrice!!, cartProduct.currency)
                val unitPrice = formatPrice(cartProduct.unitFinalPrice!!, cartProduct.currency)
                // Arguments are positional, so their order must match OrderReturnItem's
                // parameters. The quantity control is enabled only when more than one unit was
                // ordered, and the picked value is passed on as an Int. Each error message goes
                // through stringResource even when isError is false, so errorMessage must always
                // hold a valid resource id.
                OrderReturnItem(
                    orderReturnFlow,
                    product.isSelected,
                    { onProductSelected(returnProducts, product) },
                    imageUrl,
                    cartProduct.name,
                    cartProduct.size,
                    cartProduct.color.name,
                    unitPrice,
                    totalPrice,
                    cartProduct.quantity > 1,
                    product.changedQuantity,
                    cartProduct.quantity,
                    { onQuantityClick(product, it.toInt()) },
                    formState.returnReason.text,
                    { navToReasons(product) },
                    form::setReturnReason,
                    formState.returnReason.isError,
                    stringResource(formState.returnReason.errorMessage),
                    formState.defectDate.text,
                    { navToDefectDates(product) },
                    form::setDefectDate,
                    formState.defectDate.isError,
                    stringResource(formState.defectDate.errorMessage),
                    formState.resolutionOption.text,
                    { navToResolutions(product) },
                    form::setResolutionOption,
                    formState.resolutionOption.isError,
                    stringResource(formState.resolutionOption.errorMessage)
                )
            }
        }
    }
}

/**
 * Shows nothing while no product is selected, which also hides the proceed button. Otherwise it
 * sums quantities and the estimated refund over the selected products only. For example, selected
 * rows of 1 × 10.0 and 3 × 5.0 give a quantity of 4 and an amount of 25.0. The amount is labelled
 * with the first selected product's currency.
 */
@Composable
private fun ReturnSummaryBar(
    returnProducts: List<CoreOrderReturnProduct>,
    proceedEnabled: Boolean,
    proceedAction: () -> Unit,
    style: ReturnSummaryStyle = defaultReturnSummaryStyle()
) {
    // Filtering first means unselected rows never count toward the totals, whatever their
    // changedQuantity.
    val selected = returnProducts.filter { it.isSelected }
    if (selected.isNotEmpty()) {
        Column(Modifier.background(AppTheme.colors.background)) {
            AppDivider()
            Column(Modifier.padding(horizontal = 16.dp)) {
                VerticalSpacer(16.dp)

                val quantity = selected.sumOf { it.changedQuantity }
                val amount = selected.sumOf {
                    // A missing unit price counts as 0, so that product adds to the quantity but
                    // not to the amount.
                    it.changedQuantity * (it.product.unitFinalPrice ?: 0.0)
                }
                // selected.first() cannot throw here, because this branch runs only when the list
                // is non-empty.
                ReturnValueItem(quantity, amount, selected.first().product.currency, style.estimatedRefundPriceHeaderStyle)

                VerticalSpacer(8.dp)

                // The button only reports the click. Validation and submission happen in the view
                // model, and the caller disables the button while a submit is processing.
                LoadingButton(
                    onClick = proceedAction,
                    text = stringResource(R.string.proceed),
                    enabled = proceedEnabled
                )
                VerticalSpacer(16.dp)
            }
        }
    }
}

/**
 * Navigation function for the defect date view
 */
private fun DestinationsNavigator.navToDefectDates(product: CoreOrderReturnProduct) {
    // Each picker route is built from the product it edits. The picker sends back a result
    // carrying that product, which ReturnOptionPickers routes to the matching view model setter.
    navigate(OrderComplaintDefectDateDestination.buildRoute(product))
}

/**
 * Navigation function for the return reason view
 */
private fun DestinationsNavigator.navToReasons(product: CoreOrderReturnProduct) {
    navigate(OrderReturnReasonSheetDestination.createRoute(product))
}

/**
 * Navigation function for the return resolution view
 */
private fun DestinationsNavigator.navToResolutions(product: CoreOrderReturnProduct) {
    navigate(OrderComplaintResolutionSheet(product))
}

/**
 * Navigation function for the return method selection view
 */
private fun navToReturnSummary(
    navigator: DestinationsNavigator,
    returnable: OrderReturnable,
    returnMethods: List<CoreOrderReturnMethod>,
    courierDates: List<LocalDate>,
    selectedProducts: List<CoreOrderReturnProduct>,
    flow: OrderReturnFlow
) {
    // The selected products, return methods and courier dates are each wrapped in a new ArrayList
    // before the route is built. The route takes them in the order products, methods, dates, which
    // differs from this function's parameter order.
    navigator.navigate(
        SelectOrderReturnMethodDestination.createRoute(
            returnable,
            flow,
            ArrayList(selectedProducts),
            ArrayList(returnMethods),
            ArrayList(courierDates)
        )
    )
}

/**
 * Bind events to form state to other part of the application
 */
@Composable
private fun collectOrderReturnEvents(
    orderReturnEvent: SharedFlow<FormEvent>,
    onErrorAction: (LppError) -> Unit,
    navToSelectReturnReason: (CoreOrderReturnProduct) -> Unit,
    navToSelectReturnMethod: (FormResult) -> Unit,
    navToSelectDefectDate: (CoreOrderReturnProduct) -> Unit,
    navToSelectResolution: (CoreOrderReturnProduct) -> Unit
) {
    // Keying on Unit starts the collector once when the screen enters composition and keeps it
    // alive across recompositions. It is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        orderReturnEvent.collect {
            // Each event type maps to exactly one callback, so navigation and error display stay
            // outside the view model.
            when (it) {
                is ErrorEvent -> onErrorAction(it.error)
                is NavToSelectReturnReasonEvent -> navToSelectReturnReason(it.returnProduct)
                is NavToSelectDefectDateEvent -> navToSelectDefectDate(it.returnProduct)
                is NavToSelectResolutionEvent -> navToSelectResolution(it.returnProduct)
                is NavToSelectReturnMethodEvent -> navToSelectReturnMethod(it.result)
            }
        }
    }
}

/**
 * Entry point of the return form. The default view model receives the flow, the return data and
 * the order id, in that order, through orderReturnParams. Picker screens can open in two ways:
 * directly from a row's click handlers, or through view model events handled by
 * collectOrderReturnEvents. Both paths use the same navigator extensions.
 */
@Composable
fun OrderReturnScreen(
    orderReturnable: OrderReturnable,
    orderReturnData: CoreOrderReturn,
    orderReturnFlow: OrderReturnFlow,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    returnReasonReceiver: ResultRecipient<OrderReturnReasonSheetDestination, OrderReturnReasonResult>,
    defectDateResultReceiver: ResultRecipient<OrderComplaintDefectDateDestination, OrderComplaintDefectDateResult>,
    resolutionResultReceiver: ResultRecipient<OrderComplaintResolutionSheet, OrderComplaintResolutionResult>,
    viewModel: OrderReturnFormViewModel2 = koinViewModel(
        parameters = { orderReturnParams(orderReturnFlow, orderReturnData, orderReturnable) }
    )
) {
    // Collect View State events and navigate appropriately
    collectOrderReturnEvents(
        viewModel.events,
        { showError(snackbarHandler, it) },
        destinationsNavigator::navToReasons,
        { onReturnFormResult(destinationsNavigator, orderReturnable, orderReturnFlow, it) },
        destinationsNavigator::navToDefectDates,
        destinationsNavigator::navToResolutions
    )

    // Show necessary pickers (fans out to other views)
    ReturnOptionPickers(
        returnReasonReceiver = returnReasonReceiver,
        onReasonSelected = viewModel::selectReturnReason,
        defectDateResultReceiver = defectDateResultReceiver,
        onDefectDateSelected = viewModel::selectDefectDate,
        onOptionNotSelected = viewModel::clearPendingProductId,
        resolutionResultReceiver = resolutionResultReceiver,
        onResolutionSelected = viewModel::selectResolution
    )

    // Bind view state to view events
    val orderReturnState = viewModel.uiState.collectAsStateWithLifecycle().value
    // Submit state is collected separately from uiState and is used here only to disable proceed
    // while a submission is in progress.
    val orderReturnFormState = viewModel.submitState.collectAsStateWithLifecycle().value
    // The form list is read as a plain property on each recomposition rather than collected as a
    // flow.
    val forms = viewModel.formItemsOrEmpty
    OrderReturnContent(
        orderReturnState = orderReturnState,
        orderReturnFormState = orderReturnFormState,
        forms = forms,
        navBack = destinationsNavigator::navigateUp,
        navToReasons = destinationsNavigator::navToReasons,
        navToDefectDates = destinationsNavigator::navToDefectDates,
        navToResolutions = destinationsNavigator::navToResolutions,
        onNext = viewModel::submitForm,
        onProductSelected = viewModel::toggleProductSelection,
        onQuantityClick = viewModel::updateQuantity
    )
}

/**
 * Stateless layout. The top bar with the back arrow is always shown, while the list and summary
 * appear only in the ProductsUpdated state, so any other state shows the bar alone.
 */
@Composable
private fun OrderReturnContent(
    orderReturnState: UiState,
    orderReturnFormState: SubmitState,
    forms: List<OrderReturnFormViewModel>,
    navBack: () -> Unit,
    navToReasons: (CoreOrderReturnProduct) -> Unit,
    navToDefectDates: (CoreOrderReturnProduct) -> Unit = {},
    navToResolutions: (CoreOrderReturnProduct) -> Unit = {},
    onNext: () -> Unit,
    onProductSelected: (List<CoreOrderReturnProduct>, CoreOrderReturnProduct) -> Unit,
    onQuantityClick: (CoreOrderReturnProduct, Int) -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        TopBar(
            navIconRes = R.drawable.ic_arrow_back,
            onNavBack = navBack
        )
        // The smart cast gives access to returnProducts, returnFlow and the unavailability
        // reasons, which exist only on ProductsUpdated.
        if (orderReturnState is UiState.ProductsUpdated) {
            ReturnProductList(
                modifier = Modifier.weight(1f),
                returnProducts = orderReturnState.returnProducts,
                orderReturnFlow = orderReturnState.returnFlow,
                navToReasons = navToReasons,
                navToDefectDates = navToDefectDates,
                navToResolutions = navToResolutions,
                onProductSelected = onProductSelected,
                onQuantityClick = onQuantityClick,
                forms = forms,
                returnMethodUnavailabilityReasons = orderReturnState.returnMethodUnavailabilityReasons
            )

            // The bar sits below the weighted list, so it keeps its own height at the bottom and
            // the list scrolls above it. Proceed is enabled in every submit state except
            // Processing, which prevents a second submit while one is running.
            ReturnSummaryBar(
                returnProducts = orderReturnState.returnProducts,
                proceedEnabled = orderReturnFormState !is SubmitState.Processing,
                proceedAction = onNext
            )
        }
    }
}

/**
 * Parameters passed to the view model
 */
private fun orderReturnParams(
    flow: OrderReturnFlow,
    data: CoreOrderReturn,
    returnable: OrderReturnable
): ParametersHolder = parametersOf(flow, data, returnable.orderId)
