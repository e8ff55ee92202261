package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.core.openUrl
import app.media.SpacerHeight
import app.media.StringText
import app.navigation.CartDestination
import app.navigation.OrderCancellingSheetDestination
import app.navigation.OrderInvoicesSheet
import app.navigation.OrderReturnDestination
import app.navigation.ProductScreen
import app.resources2.ResourceIds
import app.status.ButtonResources
import app.ui.appbar.TopBar
import app.ui.button.TextButtons
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.ui.util.formatDateTime
import app.ui.util.formatPrice
import app.ui.util.handleBooleanNavResult
import app.ui.util.handleNavResult
import cart.CartFromOrderStatus
import com.prirovan.app.R
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.presentation.dashboard.account.orders.edit.navigateToOrderEdit
import com.prirovan.core.data.CoreOrderAction
import com.prirovan.core.data.CoreOrderActionType
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreOrderDetails
import com.prirovan.core.data.CoreOrderDetailsItem
import com.prirovan.core.data.CoreOrderReturn
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import loaders.CircularLoader
import order.products.navToProducts
import org.koin.androidx.compose.koinViewModel

/**
 * The order details screen of OrderScreen: loads the order through OrderViewModel and shows its
 * status stepper, date, delivery, payment, total and products, with a button for each action the
 * back end offers. Cancel opens the cancelling sheet (a true result reloads the order); several
 * invoices open the invoices sheet, whose picked link the view model downloads and opens.
 */
@Composable
fun showOrderDetails(
    link: NavController,
    navigator: DestinationsNavigator,
    snackbarManager: SnackbarManager,
    orderId: String,
    orderNumber: String?,
    orderCancellingReceiver: ResultRecipient<OrderCancellingSheetDestination, Boolean>,
    invoicesReceiver: ResultRecipient<OrderInvoicesSheet, String>,
    viewModel: OrderViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    LaunchedEffect(orderId) { viewModel.loadOrder(orderId) }
    orderCancellingReceiver.handleBooleanNavResult(onResult = { viewModel.loadOrder(orderId) })
    invoicesReceiver.handleNavResult(onResult = { invoice -> viewModel.downloadInvoice(invoice) })
    // The events have no replay: collected for as long as the screen is shown.
    LaunchedEffect(Unit) {
        SharedFlowCollectJob(
            orderEventFlow = viewModel.events,
            onError = { errorRes -> snackbarManager.showSnackbar(errorRes) },
            onInvoices = { invoices -> navigator.navigate(OrderInvoicesSheet.createRoute(ArrayList(invoices))) },
            onWebView = { url -> context.openUrl(url) },
            onReturn = { returnable, data -> navToOrderReturn(navigator, returnable, data, OrderReturnFlow.RETURN) },
            onComplaint = { returnable, data -> navToOrderReturn(navigator, returnable, data, OrderReturnFlow.COMPLAINT) },
            onCancel = { navigator.navigate(OrderCancellingSheetDestination.createRoute(orderId)) },
            onEditOrder = { id -> navigator.navigateToOrderEdit(id) },
            onCartFromOrder = { status ->
                if (status == CartFromOrderStatus.UNKNOWN) snackbarManager.showSnackbar(ResourceIds.tryAgain)
                else navigator.navigate(CartDestination())
            },
        )
    }
    val detailsState by viewModel.detailsState.collectAsStateWithLifecycle()
    val actionState by viewModel.actionState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeProvider.currentColors.background)
    ) {
        TopBar(
            title = orderNumber ?: stringResource(id = ResourceIds.orderDetailsTitle),
            onNavBack = { if (!link.navigateUp()) navigator.navigateUp() },
        )
        when (val state = detailsState) {
            is OrderViewModel.DetailsState.Success ->
                OrderDetailsContent(
                    state.order, actionState,
                    onProductClick = { item -> navigator.navigate(ProductScreen.buildRoute(sku = item.product.sku)) },
                    onSeeAllProducts = { items -> navigator.navToProducts(items) },
                ) { action -> viewModel.onOrderAction(action, orderId) }
            OrderViewModel.DetailsState.Refresh ->
                StatusScreenContent(
                    title = stringResource(id = ResourceIds.orderDetailsTitle),
                    primaryButton = ButtonResources(ResourceIds.tryAgain, { viewModel.loadOrder(orderId) }),
                )
            else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularLoader(size = 32.dp)
            }
        }
    }
}

@Composable
private fun OrderDetailsContent(
    order: CoreOrderDetails,
    actionState: OrderViewModel.OrderActionState,
    onProductClick: (CoreOrderDetailsItem) -> Unit,
    onSeeAllProducts: (List<CoreOrderDetailsItem>) -> Unit,
    onAction: (CoreOrderAction) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("orderDetailsList")) {
        item {
            SpacerHeight(16.dp)
            with(OrderItemsItem(order.stepper)) { content() }
            InfoLine(stringResource(id = ResourceIds.order_date_label, order.createdAt.formatDateTime()))
            InfoLine(stringResource(id = R.string.delivery) + ": " + order.deliveryMethodTitle)
            InfoLine(stringResource(id = ResourceIds.label_payment) + ": " + order.paymentMethodTitle)
            InfoLine(stringResource(id = R.string.order_summary) + ": " + formatPrice(order.summaryPrice, order.currency))
            SpacerHeight(16.dp)
        }
        // The products as a mini gallery: a thumbnail opens its product, "see all" the order products sheet.
        item { with(OrderedProductsItem(order.items, onProductClick, onSeeAllProducts)) { content() } }
        item {
            SpacerHeight(24.dp)
            // One button for each action the back end allows, in the order it sent them.
            order.actions.orEmpty().forEach { action ->
                val label = actionLabel(action.type) ?: return@forEach
                TextButtons.primaryButton(
                    text = stringResource(id = label),
                    onClick = { onAction(action) },
                    loading = actionState.matchesAction(action),
                    enabled = actionState.isAllowed(action),
                    testTag = "orderAction_${action.type.name}",
                )
                SpacerHeight(8.dp)
            }
            SpacerHeight(24.dp)
        }
    }
}

@Composable
private fun InfoLine(text: String) {
    StringText(
        text = text,
        style = ThemeProvider.currentTypography.body,
        color = ThemeProvider.currentColors.textPrimary,
        modifier = Modifier.padding(vertical = 4.dp),
    )
}

/** The label of an action's button; null for the actions the app does not know. */
private fun actionLabel(type: CoreOrderActionType): Int? = when (type) {
    CoreOrderActionType.TRACK_ORDER -> ResourceIds.trackOrderButton
    CoreOrderActionType.GET_INVOICE -> R.string.invoice
    CoreOrderActionType.RETURN_ORDER -> ResourceIds.label_return_order
    CoreOrderActionType.MAKE_COMPLAINT -> ResourceIds.complaintLabel
    CoreOrderActionType.CANCEL_ORDER -> ResourceIds.cancelOrder
    CoreOrderActionType.PAY_ORDER -> ResourceIds.finish_payment_button
    CoreOrderActionType.REORDER -> ResourceIds.order_again_button
    CoreOrderActionType.UNKNOWN -> null
}

/**
 * Opens the return (or complaint) form with the order's return data.
 */
private fun navToOrderReturn(
    navigator: DestinationsNavigator,
    orderReturnable: OrderReturnable,
    orderReturnData: CoreOrderReturn,
    orderReturnFlow: OrderReturnFlow,
) {
    navigator.navigate(OrderReturnDestination.buildRoute(orderReturnable, orderReturnData, orderReturnFlow))
}
