/*
 * Shows the screen for editing an existing order and turns OrderEditViewModel state into UI.
 * OrderEditScreen collects the model's state and picks a view for each state. Two helpers link the
 * screen to navigation: HandleOrderEffects turns one-off model events into snackbars and route
 * changes, and PaymentResultReceivers sends results returned from the payment destinations back
 * into the model. OrderEditContent draws the loaded order as products, an optional payment
 * section, a price summary and a single action button. The button's label and loading flag depend
 * on which loaded state the model is in.
 */
package com.prirovan.app.presentation.dashboard.account.orders.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.button.LoadingButton
import app.checkout.cartsheet.ProductSection
import app.checkout.cartsheet.showCartProductsSheet as navCartProductsSheet
import app.checkout.cartsheet.toProductItem as toProductSectionItem
import app.checkout3.addCheckoutSuccessRoute
import app.checkout3.addCheckoutSummaryRoute
import app.payment.result.PaymentResult as PrePaymentResult
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentRequest
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditViewModel.OrderEditEvent
import com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditViewModel.OrderEditState
import com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditViewModel.OrderEditState.LoadedOrderState
import com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditViewModel.OrderEditState.LoadedOrderState.PaymentReadyState
import com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditViewModel.OrderEditState.PaymentState
import com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditViewModel.OrderEditState.LoadedOrderState.PendingPayment
import com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditViewModel.OrderEditState.LoadedOrderState.ReadyToSave
import com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditViewModel.OrderEditState.LoadedOrderState.WaitingForPaymentMethodSelection
import com.prirovan.core.data.CoreCartProduct as CoreOrderProduct
import com.prirovan.core.data.CoreOrderDetailsItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import app.media.VerticalSpacer as Spacer
import app.media.StringText
import app.checkbox.ColoredLoader
import app.checkbox.orderPriceDetails as OrderPriceSummary
import app.navigation.OrderEditScreen as OrderEditScreenDestination
import app.navigation.PaymentMethodCollectionSheet
import app.navigation.TermsScreen
import app.resources2.ResourceIds
import app.status.ButtonResources
import com.prirovan.app.common.design.states.StatusScreenContent
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.payment.checkout.PaymentInfoNavigationActions
import app.payment.checkout.PaymentMethodSection
import paymentsection.addPaymentMethodItem
import app.payment.checkout.PaymentSheetContent
import com.prirovan.app.R
import app.ui.util.handleNavResult
import app.ui.theme2.AppTheme
import app.ui.theme2.SnackbarHandler
import app.ui.appbar.TopBar

/**
 * Entry composable for one order; by default the view model is obtained from Koin with orderId
 * passed as its parameter, so each orderId yields a model built for that order.
 */
@Composable
fun OrderEditScreen(
    orderId: String,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    paymentMethodReceiver: ResultRecipient<*, PaymentMethod>,
    prePaymentResultReceiver: ResultRecipient<*, PrePaymentResult>,
    model: OrderEditViewModel = koinViewModel { parametersOf(orderId) }
) {
    // Both helpers are called before the state branch, so events and navigation results are
    // handled in every state, including Loading and InitFailed.
    HandleOrderEffects(model, destinationsNavigator, snackbarHandler)
    PaymentResultReceivers(paymentMethodReceiver, model::selectPaymentMethod,
        prePaymentResultReceiver, model::onPrePaymentResult)

    // State is collected with lifecycle awareness, so collection stops while the lifecycle is
    // below STARTED; None draws nothing, and the InitFailed retry button calls loadOrder rather
    // than retryLoadOrder.
    when (val screenState = model.state.collectAsStateWithLifecycle().value) {
        is OrderEditState.None -> Unit

        is OrderEditState.Loading -> ColoredLoader()

        is OrderEditState.InitFailed -> StatusScreenContent(
            title = stringResource(ResourceIds.orderDetailsTitle),
            primaryButton = ButtonResources(ResourceIds.tryAgain, model::loadOrder),
        )

        is LoadedOrderState -> OrderEditContent(
            screenState = screenState,
            onClose = { destinationsNavigator.navigateUp() },
            onSeeAllProducts = { cartProducts ->
                destinationsNavigator.navCartProductsSheet(cartProducts)
            },
            onNavToTerms = { destinationsNavigator.navigate(TermsScreen) },
            onClickPaymentEdit = model::requestPaymentMethods,
            onChangePaymentData = model::setPaymentData,
            paymentSectionDestinationCallbacks = PaymentInfoNavigationActions.create(destinationsNavigator),
            onClickOrderButton = model::submitOrder,
        )
    }
}

/**
 * Builds the route from orderId alone, so the destination gets the order by id and not as an
 * object.
 */
fun DestinationsNavigator.navigateToOrderEdit(
    orderId: String,
) = navigate(OrderEditScreenDestination.createRoute(orderId))

@Composable
private fun HandleOrderEffects(
    model: OrderEditViewModel,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
) {
    // Collects one-off view model events, then starts loading the order.
    LaunchedEffect(Unit) {
        // Collection runs in a child coroutine because collect on this flow does not return;
        // without launch, the load call below would never be reached. Both stop when the
        // composable leaves composition.
        launch {
            // Events are handled one at a time in arrival order; a handler that suspends holds
            // back the next event.
            model.events.collect { event ->
                when (event) {
                    is OrderEditEvent.OrderError -> {
                        snackbarHandler.showSnackbar(event.message)
                    }

                    is OrderEditEvent.NavToPaymentMethods -> destinationsNavigator.navigate(
                        PaymentMethodCollectionSheet.createRoute(event.scope, ArrayList(event.paymentMethods))
                    )

                    is OrderEditEvent.NavToCheckoutSummarySuccess -> destinationsNavigator.addCheckoutSummaryRoute(
                        event.cashOnDelivery,
                    )

                    is OrderEditEvent.NavToCheckoutSummaryError -> destinationsNavigator.addCheckoutSuccessRoute()

                    is OrderEditEvent.NavToPrePaymentSection -> destinationsNavigator.addPaymentMethodItem(selectedPayment = event.selectedPayment)
                }
            }
        }

        // Because the effect is keyed on Unit, loading starts once each time the screen enters
        // composition and not on every recomposition.
        model.retryLoadOrder()
    }
}

@Composable
private fun OrderEditContent(
    screenState: LoadedOrderState,
    onClose: () -> Unit,
    onSeeAllProducts: (List<CoreOrderProduct>) -> Unit,
    onNavToTerms: () -> Unit,
    onClickPaymentEdit: () -> Unit,
    onChangePaymentData: (PaymentDataReceived) -> Unit,
    paymentSectionDestinationCallbacks: PaymentInfoNavigationActions,
    onClickOrderButton: () -> Unit,
) {
    // System bar padding keeps the top bar and the button clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxWidth()
    ) {
        // The close icon only navigates up and sends nothing to the model.
        TopBar(navIconRes = R.drawable.ic_close, onNavBack = onClose)

        // weight(1f) makes the scrolling column take the height left under the top bar; the button
        // sits inside it, so it scrolls with the content and is not pinned.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
        ) {
            StringText(
                text = stringResource(R.string.order_edit_title),
                style = AppTheme.typography.title,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.textPrimary,
                testTag = "titleLabel",
            )

            // Items are mapped to section items on every recomposition, but the see-all callback
            // below sends the raw product list, so the products sheet gets CoreCartProduct values
            // and not the mapped items.
            val products = screenState.order
                .items
                .map { item -> item.product.toProductSectionItem() }
            ProductSection(
                items = products,
                onSeeAllClick = {
                    onSeeAllProducts(screenState.order.items.map(CoreOrderDetailsItem::product))
                },
            )

            Spacer(16.dp)

            // The payment section appears only for PaymentState subtypes, and it is expanded only
            // when the state is PaymentReadyState.
            if (screenState is PaymentState) {
                PaymentMethodSection(
                    activePaymentMethods = screenState.selectedPaymentMethod,
                    onClick = onClickPaymentEdit,
                    onChangePaymentData = onChangePaymentData,
                    destinationCallbacks = paymentSectionDestinationCallbacks,
                    isOpen = screenState is PaymentReadyState
                )
            }

            // The price summary reads the order held in the loaded state, so it shows the order as
            // the model last loaded it.
            OrderPriceSummary(order = screenState.order)

            Spacer(8.dp)

            // The terms block appears only under the same PaymentState check as the payment
            // section, so a state with no payment shows neither.
            if (screenState is PaymentState) {
                PaymentSheetContent(onNavToTerms = onNavToTerms)
            }
            Spacer(24.dp)

            // This when has no else branch, so the compiler accepts it only while these three
            // types cover every LoadedOrderState; a new subtype needs its own label here. For
            // example, ReadyToSave shows save_changes.
            val idRes = when (screenState) {
                is WaitingForPaymentMethodSelection -> R.string.choose_payment_method
                is ReadyToSave -> R.string.save_changes
                is PendingPayment -> R.string.pay
            }
            // The click always goes to the same callback whatever the label; the spinner shows
            // only in PendingPayment.
            LoadingButton(
                modifier = Modifier.padding(16.dp),
                onClick = onClickOrderButton,
                text = stringResource(idRes),
                isLoading = screenState is PendingPayment,
                testTag = "checkoutPlaceOrderButton",
            )
        }
    }
}

/**
 * Sends destination results into model callbacks; this runs inside OrderEditScreen, so results are
 * handled whatever state is showing.
 */
@Composable
private fun PaymentResultReceivers(
    paymentMethodReceiver: ResultRecipient<*, PaymentMethod>,
    onReceivePaymentMethod: (PaymentMethod) -> Unit,
    prePaymentResultReceiver: ResultRecipient<*, PrePaymentResult>,
    onReceivePrePaymentResult: (PrePaymentResult) -> Unit,
) {
    // A chosen payment method is passed straight on; no empty action is given here, unlike the
    // pre-payment receiver.
    paymentMethodReceiver.handleNavResult(
        onResult = onReceivePaymentMethod,
    )
    // If the pre-payment destination closes without a value, the model receives Aborted, so it
    // still learns that the payment step ended.
    prePaymentResultReceiver.handleNavResult(
        onResult = onReceivePrePaymentResult,
        emptyAction = { onReceivePrePaymentResult(PrePaymentResult.Aborted) },
    )
}
