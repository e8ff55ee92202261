package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import app.data.estimatedDelivery
import app.data.getReturnableItems
import app.navigation.CartDestination
import app.navigation.DashboardScreen
import app.navigation.OrderCancellingSheetDestination
import app.navigation.OrderInvoicesSheet
import app.navigation.OrderReturnDestination
import app.resources2.ResourceIds
import app.status.ButtonResources
import app.ui.appbar.TopBar
import app.ui.order.showCartProductsSheet
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.ui.util.handleBooleanNavResult
import app.ui.util.handleNavResult
import app.ui.util.navigateWithPopUpTo
import cart.CartFromOrderStatus
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.presentation.dashboard.account.orders.edit.navigateToOrderEdit
import com.prirovan.core.data.CoreOrderAction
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
 * The order details screen of OrderScreen: loads the order through OrderViewModel and draws it
 * through the list items of OrderDetailsContent, which offer the actions the back end
 * allows. Cancel opens the cancelling sheet (a true result reloads the order); several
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
                // The cart opens as its tab, so the Account tab keeps (and brings back) its own entries.
                else link.navigateWithPopUpTo(CartDestination.route, popUpTo = DashboardScreen)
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
                    onProductClick = { item -> OrderDetailsScreens.navigateToOrderItem(navigator, item) },
                    onSeeAllProducts = { items -> navigator.navToProducts(items) },
                    onSeeShortened = { items -> navigator.showCartProductsSheet(items) },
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
    onSeeShortened: (List<CoreOrderDetailsItem>) -> Unit,
    onAction: (CoreOrderAction) -> Unit,
) {
    // The items: the steps, the estimated delivery, the status with its payment,
    // re-order or tracking button, the details, the products and the summary with return,
    // complaint and cancel.
    LazyColumn(modifier = Modifier.fillMaxSize().testTag("orderDetailsList")) {
        item { with(OrderItemsItem(order.stepper)) { content() } }
        order.estimatedDelivery()?.let { item { with(ItemContentOne(it)) { content() } } }
        item { with(OrderInfoItem(order, onAction, actionState)) { content() } }
        item { with(OrderDetailsItem(order, onAction, actionState, onSourceClick = onAction)) { content() } }
        // The items the shop could not send (shortened) in their box, which opens their sheet.
        order.getReturnableItems()?.takeIf { it.isNotEmpty() }?.let { shortened ->
            item { with(ShortenedProductsItem(shortened.first(), shortened, onSeeShortened)) { content() } }
        }
        // The products as a mini gallery: a thumbnail opens its product, "see all" the order products sheet.
        item { with(OrderedProductsItem(order.items, onProductClick, onSeeAllProducts)) { content() } }
        item { with(OrderActionsItem(order, actionState, onAction)) { content() } }
    }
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
