/*
 * Shows the details of one return or complaint as a navigation destination: a top bar, then a
 * loader, a retry screen or the full details, depending on the view model's state. ReturnScreen
 * connects the view model, which is created with the return id, to the stateless
 * ReturnScreenContent. It passes navigation and refresh as lambdas, so the content functions only
 * draw UI and call back. Details load on every resume and again when the cancelling screen returns
 * true, and one-off error events appear as snackbars. The DestinationsNavigator extensions at the
 * end build the routes used to leave the screen.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.IconTextButton
import androidx.compose.foundation.layout.Box
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.analytics.events2.ReturnsTracking.trackReturnAction
import app.core.formatDateLong
import app.navigation.OrderReturnInstructionsScreen
import app.navigation.ProductScreen
import app.navigation.ReturnCancellingScreen
import app.order.cells.getStateColor
import app.order.cells.getStateLabelRes
import app.presentation.utils.getErrorMessageRes
import app.refund.RefundDetailsSection
import app.refund.refundSummary
import app.status.ButtonResources
import app.ui.appbar.TopBar
import app.ui.state.ReturnMethodDetails
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import app.checkbox.OrderStatus
import cells.OrderInfoCell
import com.prirovan.app.common.design.states.StatusScreenContent
import components.CreateLabelRow
import components.ReturnedProductItem
import loaders.CircularLoader
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnDetailsViewModel.ReturnEvent
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnDetailsViewModel.ReturnState
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnDetailsViewModel.ReturnState.Loading
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnDetailsViewModel.ReturnState.None
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnDetailsViewModel.ReturnState.Refresh
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnDetailsViewModel.ReturnState.Success
import com.prirovan.core.analytics.tracking.ReturnAction
import com.prirovan.core.data.CoreOrderReturnMethodType
import com.prirovan.core.data.CoreReturnAction
import com.prirovan.core.data.CoreReturnActionType
import com.prirovan.core.data.CoreReturnDetails
import com.prirovan.core.data.CoreReturnState
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import app.media.VerticalSpacer
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnStyle
import app.ui.theme2.SnackbarHandler

/**
 * rmaNumber feeds only the top bar title, which can be drawn before details load. returnId keys
 * the Koin view model and is passed on to analytics and the cancelling route.
 */
@Destination
@Composable
fun ReturnScreen(
    returnId: String,
    rmaNumber: String,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    viewModel: ReturnDetailsViewModel = koinViewModel { parametersOf(returnId) },
    returnCancellingResultReceiver: ResultRecipient<ReturnCancellingScreen, Boolean>
) {
    // ON_RESUME fires on first display and after each return from another screen, such as product
    // or instructions, so the details are fetched again each time.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.loadReturnDetails() }
    // Error events become a string resource id, and the snackbar handler shows it; no other event
    // type is handled here.
    ErrorCollector(viewModel.events) {
        snackbarHandler.showErrorSnackBar(it)
    }

    // With collectAsStateWithLifecycle, state is only collected while the lifecycle is at least
    // STARTED, so no UI work happens in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // navigation events for results...
    returnCancellingResultReceiver.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> false
            is NavResult.Value -> result.value
        }.takeIf { it }?.also { viewModel.loadReturnDetails() }
    }

    // Analytics for cancelling is sent here, before navigation, so every tap on the cancel button
    // is tracked with this returnId.
    ReturnScreenContent(
        rmaNumber = rmaNumber,
        returnState = state,
        navBack = destinationsNavigator::navigateUp,
        navToProduct = destinationsNavigator::navToProduct,
        navToReturnInfoScreen = destinationsNavigator::navToReturnInfoScreen,
        navToCancelling = { isComplaint ->
            trackReturnAction(ReturnAction.CANCEL_RETURN_CLICK, returnId)
            destinationsNavigator.navToCancelling(returnId, isComplaint)
        },
        refreshAction = viewModel::loadReturnDetails,
    )
}

/**
 * Collects the view model's one-off events apart from state, so an error appears once as a
 * snackbar and does not stay in the screen state.
 */
@Composable
private fun ErrorCollector(
    returnEvent: SharedFlow<ReturnEvent>,
    onError: (Int) -> Unit,
) {
    // Keyed on Unit, the collector starts once when this enters composition and is cancelled when
    // it leaves. Because it does not restart, it keeps using the first onError it received.
    LaunchedEffect(Unit) {
        returnEvent.collect { event ->
            when (event) {
                is ReturnEvent.ReturnError -> onError(getErrorMessageRes(event.error))
            }
        }
    }
}

/**
 * Stateless body: every action goes out through a lambda, so this can be shown with any
 * ReturnState and no view model.
 */
@Composable
private fun ReturnScreenContent(
    rmaNumber: String,
    returnState: ReturnState,
    navBack: () -> Unit,
    navToProduct: (productSku: String) -> Unit,
    navToReturnInfoScreen: (returnMethodType: CoreOrderReturnMethodType, orderReturnFlow: OrderReturnFlow) -> Unit,
    navToCancelling: (isComplaint: Boolean) -> Unit,
    refreshAction: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
        TopBar(
            navIconRes = ColorConstants.backIcon,
            title = stringResource(ResourceIds.returnNumberFormat, rmaNumber),
            onNavBack = navBack,
        )
        // None leaves only the top bar. Loading centres a 32dp spinner. Refresh shows a status
        // screen whose retry button calls refreshAction. Success draws the list.
        when (returnState) {
            None -> Unit
            Loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularLoader(size = 32.dp) }
            Refresh -> StatusScreenContent(primaryButton = ButtonResources(ResourceIds.tryAgain, refreshAction))
            is Success -> {

                ContentList(
                    returnDetails = returnState.returnDetails,
                    infoSection = returnState.infoSection,
                    onProductClick = navToProduct,
                    onInfoClick = navToReturnInfoScreen,
                    onCancelReturnClick = navToCancelling,
                )
            }
        }
    }
}

@Composable
private fun ContentList(
    returnDetails: CoreReturnDetails,
    infoSection: ReturnMethodDetails?,
    onProductClick: (productSku: String) -> Unit,
    onInfoClick: (returnMethodType: CoreOrderReturnMethodType, orderReturnFlow: OrderReturnFlow) -> Unit,
    onCancelReturnClick: (isComplaint: Boolean) -> Unit,
) {
    // The test tag marks the whole scrolling list, including the header and footer items as well
    // as the products.
    LazyColumn(modifier = Modifier.withOptionalTestTag("productsList")) {
        item {
            Column {
                // Text values and test tags alternate in pairs. The status heading reads "return"
                // or "complaint" by flow, and the state text and colour both come from
                // returnDetails.state.
                OrderStatus(
                    stringResource(ResourceIds.returnDateTitle),
                    "returnDateTitleLabel",
                    returnDetails.createdAt,
                    "returnDateLabel",
                    when (returnDetails.orderReturnFlow) {
                        OrderReturnFlow.RETURN -> stringResource(ResourceIds.returnStatusTitle)
                        OrderReturnFlow.COMPLAINT -> stringResource(ResourceIds.complaintStatusTitle)
                    },
                    "returnStatusTitleLabel",
                    stringResource(returnDetails.state.getStateLabelRes()),
                    "returnStatusLabel",
                    returnDetails.state.getStateColor(),
                    stringResource(ResourceIds.returnNumberTitle),
                    secondaryText = stringResource(ResourceIds.returnNumberFormat, returnDetails.rmaNumber),
                )
                // The return method block appears only when the Success state carries a non-null
                // info section; otherwise the header is just the status block.
                if (infoSection != null) {
                    ReturnMethodInfo(returnDetails, infoSection, onInfoClick)
                }
            }
        }
        // One row per returned product. Tapping a row passes that product's sku to product
        // navigation.
        items(returnDetails.products) { productReturn ->
            ReturnedProductItem(productReturn.product) {
                onProductClick(productReturn.product.sku)
            }
        }
        item {
            Column {
                VerticalSpacer(16.dp)
                // The cancel button is only offered when the return allows cancelling
                val cancelAction = findReturnAction(returnDetails.actions, CoreReturnActionType.CANCEL)
                if (cancelAction != null) {
                    // The flag sent on click is true only for the COMPLAINT flow. It picks the
                    // cancelling screen's variant, just as the label picks "cancel return" or
                    // "cancel complaint".
                    IconTextButton(
                        modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                        onClick = { onCancelReturnClick(returnDetails.orderReturnFlow == OrderReturnFlow.COMPLAINT) },
                        text = when (returnDetails.orderReturnFlow) {
                            OrderReturnFlow.RETURN -> stringResource(ResourceIds.cancelReturn)
                            OrderReturnFlow.COMPLAINT -> stringResource(ResourceIds.cancelComplaint)
                        },
                        textStyle = ThemeProvider.typography.body,
                        icon = ColorConstants.cancelIcon,
                        color = ThemeProvider.currentColors.textPrimary,
                        spacing = 8.dp,
                        testTag = "cancelReturnButton",
                    )
                }
                VerticalSpacer(32.dp)
            }
        }
    }
}

/**
 * Shows the method logo and name, and an optional self-shipping note and courier block. It then
 * shows the refund details, whose link opens the instructions screen for this method type and
 * flow.
 */
@Composable
private fun ReturnMethodInfo(
    returnDetails: CoreReturnDetails,
    infoSection: ReturnMethodDetails,
    navToReturnInfoScreen: (returnMethodType: CoreOrderReturnMethodType, orderReturnFlow: OrderReturnFlow) -> Unit,
) {
    CreateLabelRow(
        imageTag = "returnMethodImage",
        imageUrl = returnDetails.returnMethodDetails.logo,
        placeholder = ColorConstants.placeholder,
        label = returnDetails.returnMethodDetails.name,
        labelTag = "returnMethodLabel",
    )
    VerticalSpacer(1.dp)
    // This explanatory cell is shown for SELF_SHIPPING only. Other method types show no extra text
    // here.
    if (returnDetails.returnMethod == CoreOrderReturnMethodType.SELF_SHIPPING) {
        OrderInfoCell(
            title = stringResource(ResourceIds.selfShippingTitle),
            value = stringResource(ResourceIds.selfShippingText),
        )
    }
    // Courier cells appear only when a courier is set. The address is the first name on one line
    // and then postcode and city, for example "A\n12345 X".
    returnDetails.courier?.let { courier ->
        OrderInfoCell(
            title = stringResource(ResourceIds.courierDateTitle),
            value = courier.courierDate.formatDateLong(),
            titleTag = "courierDateTitleLabel",
            textTag = "courierReturnDateLabel",
        )
        OrderInfoCell(
            title = stringResource(ResourceIds.returnAddressTitle),
            value = "${courier.firstName}\n${courier.postCode} ${courier.city}",
            titleTag = "returnAddressTitleLabel",
            textTag = "returnAddressLabel",
        )
    }
    // The second argument is true only while the return state is PENDING. Every other state passes
    // false.
    RefundDetailsSection(
        infoSection,
        returnDetails.state == CoreReturnState.PENDING,
        onLinkButtonClick = {
            navToReturnInfoScreen(
                returnDetails.returnMethod,
                returnDetails.orderReturnFlow
            )
        },
    )
    VerticalSpacer(16.dp)
    // The refund shown is the requested total minus the paid RMA cost. For example, totalRequested
    // 100 and paidRmaCost 5 give 95. The item count adds up product quantities, so quantities 2
    // and 1 give 3.
    refundSummary(
        returnDetails.refund.currency,
        returnDetails.refund.totalRequested,
        returnDetails.refund.totalRequested - returnDetails.returnMethodDetails.payment.paidRmaCost,
        returnDetails.products.sumOf { it.product.quantity },
        returnDetails.returnMethodDetails.payment.paidRmaCost,
        ReturnStyle.Default,
    )
    VerticalSpacer(16.dp)
}

/**
 * Returns the first action whose type matches, or null when none does. The code relies only on
 * whether one exists, never on which one.
 */
private fun findReturnAction(
    actions: Set<CoreReturnAction>,
    type: CoreReturnActionType
): CoreReturnAction? {
    return actions.find { it.type == type }
}

/**
 * Opens the product screen for the given sku.
 */
private fun DestinationsNavigator.navToProduct(productSku: String) {
    navigate(ProductScreen.buildRoute(sku = productSku))
}

/**
 * The route takes isComplaint before returnId. The boolean result of that screen comes back
 * through the ResultRecipient in ReturnScreen, and a true result reloads the details.
 */
private fun DestinationsNavigator.navToCancelling(returnId: String, isComplaint: Boolean) {
    navigate(ReturnCancellingScreen.createRoute(isComplaint, returnId))
}

/**
 * Sends both the method type and the flow as nav args, so the instructions screen can choose
 * content for returns and complaints separately.
 */
private fun DestinationsNavigator.navToReturnInfoScreen(
    returnMethodType: CoreOrderReturnMethodType,
    orderReturnFlow: OrderReturnFlow
) {
    navigate(OrderReturnInstructionsScreen(OrderReturnInstructionsScreen.NavArgs(returnMethodType, orderReturnFlow)))
}
