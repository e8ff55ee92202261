/*
 * Drives the checkout screen. The entry composable collects the view model's summary,
 * order-creation and loading flows. It routes results coming back from child destinations into
 * view-model handlers and turns one-off view-model effects into navigation or snackbars. The
 * content composable renders the order summary from the current checkout state: products,
 * delivery, pickup point, recipient and billing details, payment, totals and terms. It ends with
 * one action button whose label names the first missing step. Edit actions navigate through the
 * private DestinationsNavigator extensions at the end, and each chosen value comes back through
 * the matching ResultReceiver.
 */
package com.prirovan.app.presentation.checkout

import checkout.ui.CheckoutTermsContent as CheckoutTermsSection
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ui.button.LoadingButton
import app.checkout.cartsheet.ProductSection as CartProductsSection
import app.checkout.cartsheet.showCartProductsSheet
import app.checkout.cartsheet.toProductItem as toCartProductItem
import checkoutshared.CheckoutStyle
import checkoutshared.DeliveryPriceConfig
import checkoutshared.defaultCheckoutStyle
import checkoutshared.deliveryPriceConfig
import checkoutshared.requiresFullAddress
import app.payment.result.PaymentResult as PrePaymentResult
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentRequest as PaymentScope
import com.prirovan.app.data.CheckoutCustomerShippingAddress
import com.prirovan.app.data.CustomerShippingShortAddress
import app.checkout2.CheckoutState
import app.checkout2.CreateOrderState
import app.checkout2.TermsState
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CoreDeliveryMethodType
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointStatus
import com.prirovan.core.data.CorePickupPointType
import com.prirovan.core.data.toCorePickupPointType as toPickupPointType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import common.ObserveResult
import common.description
import app.media.VerticalSpacer
import components.AppText
import app.navigation.BillingAddressFormDestination
import app.navigation.CheckoutCustomerAddressFormDestination
import app.navigation.CheckoutDeliveryMethodDestination
import app.navigation.TermsScreen
import app.navigation.CheckoutInterruptSheetRoute
import app.navigation.CheckoutProcessingOrderScreen
import app.navigation.CheckoutScreen
import app.navigation.CheckoutShippingAddressesDestination
import app.navigation.CheckoutShippingShortAddressDestination
import app.ui.util.formatPrice
import app.ui.util.formatPrice as formatPriceWithCurrency
import info.InfoSection
import info.LogoHeaderRow
import info.SectionTitle
import info.formatBillingAddress
import info.formatShippingAddress
import info.formatShortShippingAddress
import kotlinx.coroutines.flow.Flow
import app.navigation.CheckoutMapPointsDestination
import org.koin.androidx.compose.koinViewModel
import app.payment.checkout.PaymentMethodSection
import app.payment.checkout.PaymentInfoNavigationActions
import payment.navToPaymentMethodsSheet
import payment.navToPrePaymentSectionSheet
import app.resources2.R
import results.ResultReceiver
import app.checkout3.addCheckoutSuccessRoute as navToCheckoutSummaryError
import app.checkout3.addCheckoutSummaryRoute as navToCheckoutSummarySuccess
import app.ui.appbar.TopBar
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import widgets.ColumnWithConditionalLoader
import widgets.FullScreenLoader
import widgets.PriceSummary

/**
 * Wires the view model to the screen. State flows are collected with lifecycle awareness, and
 * result observers and the effect collector are set up alongside the content. Navigation lambdas
 * are remembered per navigator so the same instances survive recomposition. The customer-address
 * and shipping-address receivers both feed onShippingAddressSelected.
 */
@Composable
fun CommonCheckoutScreen(
    destinationsNavigator: DestinationsNavigator,
    navController: NavController,
    snackbarHandler: SnackbarManager,
    viewModel: PillIconUpdater = koinViewModel(),
    deliveryMethodReceiver: ResultReceiver<CoreDeliveryMethod>,
    customerAddressReceiver: ResultReceiver<CoreCustomerShippingAddress>,
    shippingAddressReceiver: ResultReceiver<CoreCustomerShippingAddress>,
    shippingShortAddressReceiver: ResultReceiver<CustomerShippingShortAddress>,
    billingAddressReceiver: ResultReceiver<CoreCustomerBillingAddress>,
    paymentMethodReceiver: ResultReceiver<PaymentMethod>,
    prePaymentResultReceiver: ResultReceiver<PrePaymentResult>,
    mapPointResultReceiver: ResultReceiver<CorePickupPoint>,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Nullable summary: null means it has not loaded yet, and the content then shows only the top
    // bar and a loader.
    val state = viewModel.summary.collectAsStateWithLifecycle().value

    BackHandler {
        // Route of the top back-stack entry. When there is no entry it is null, which takes the
        // pop branch because null never equals the checkout route.
        val currentRoute = navController.currentBackStackEntry?.destination?.route
        // Back pressed on the checkout screen itself opens the interrupt sheet
        if (currentRoute != CheckoutScreen.route) {
            // When some other destination is the top entry, back just pops it instead of opening
            // the interrupt sheet.
            destinationsNavigator.popBackStack()
        } else {
            destinationsNavigator.navToCheckoutInterruptSheet()
        }
    }

    // Arguments are positional. Each receiver lines up with the handler in the matching slot of
    // ReceiveResults, and the two shipping-address slots share a type, so a reorder there would
    // still compile.
    ReceiveResults(
        deliveryMethodReceiver,
        customerAddressReceiver,
        shippingAddressReceiver,
        shippingShortAddressReceiver,
        billingAddressReceiver,
        viewModel::onDeliveryMethodSelected,
        viewModel::onShippingAddressSelected,
        viewModel::onShippingAddressSelected,
        viewModel::onShortShippingAddressChanged,
        viewModel::onBillingAddressChanged,
        paymentMethodReceiver,
        viewModel::onPaymentMethodSelected,
        prePaymentResultReceiver,
        viewModel::onPrePaymentResult,
        mapPointResultReceiver,
        viewModel::onMapPointSelected,
    )

    // Remembered with the navigator as key so the effect collector and children get stable
    // function references. A new navigator instance produces new lambdas.
    val navToCustomerAddress = remember(destinationsNavigator) { destinationsNavigator::navToCustomerAddress }
    // The event-driven entry to the short-address form always passes a null address, unlike the
    // edit action below, which passes the current short address.
    val navToShortShippingAddress: () -> Unit = remember(destinationsNavigator) {
        { destinationsNavigator.navToShortShippingAddress(null) }
    }
    // The event path opens the map with no preselected point and converts the delivery type to a
    // pickup point type first.
    val navToCheckoutMap: (CoreDeliveryMethodType) -> Unit = remember(destinationsNavigator) {
        { type -> destinationsNavigator.navToCheckoutMap(type = type.toPickupPointType()) }
    }
    val navToDeliveryMethods: (String, List<CoreDeliveryMethod>) -> Unit = remember(destinationsNavigator) {
        { currency, deliveryMethods -> destinationsNavigator.navToDeliveryMethods(currency, deliveryMethods) }
    }
    val navToPaymentMethods = remember(destinationsNavigator) { destinationsNavigator::navToPaymentMethodsSheet }
    // The invoice flag is derived from the address: a company address (isPrivate false) gives
    // true, a private one gives false, and a null address gives null.
    val navToBillingAddress: (CoreCustomerBillingAddress?) -> Unit = remember(destinationsNavigator) {
        { address -> destinationsNavigator.navToBillingAddress(address, address?.isPrivate?.not()) }
    }
    val navToProcessingOrderTakesLonger =
        remember(destinationsNavigator) { destinationsNavigator::navToProcessingOrderTakesLonger }
    val navToCheckoutSummarySuccess =
        remember(destinationsNavigator) { destinationsNavigator::navToCheckoutSummarySuccess }
    val navToCheckoutSummaryError =
        remember(destinationsNavigator) { destinationsNavigator::navToCheckoutSummaryError }
    val navToPrePaymentSection =
        remember(destinationsNavigator) { destinationsNavigator::navToPrePaymentSectionSheet }

    // Parameters are positional and several share a function type, so a swapped argument can still
    // compile; keep this order aligned with HandleCheckoutEvents.
    HandleCheckoutEvents(
        viewModel.sharedEvents,
        snackbarHandler,
        navToCustomerAddress,
        navToShortShippingAddress,
        navToCheckoutMap,
        navToDeliveryMethods,
        navToPaymentMethods,
        navToBillingAddress,
        navToProcessingOrderTakesLonger,
        navToCheckoutSummarySuccess,
        navToCheckoutSummaryError,
        navToPrePaymentSection,
    )

    // Order-creation progress. Only its InProgress case is read, to show the spinner on the action
    // button.
    val createOrderState = viewModel.state.collectAsStateWithLifecycle().value
    // Drives the loader over the scrollable content, separate from the loader shown while the
    // summary is null.
    val isLoading = viewModel.loading.collectAsStateWithLifecycle().value

    val navToTerms = remember(destinationsNavigator) { destinationsNavigator::navToTerms }
    val navToCartProducts = remember(destinationsNavigator) { destinationsNavigator::navCartProductsSheet }
    val paymentSectionDestinationCallbacks = PaymentInfoNavigationActions.create(destinationsNavigator)
    // Close hides the soft keyboard first, then opens the interrupt sheet rather than leaving
    // checkout directly. It is keyed on both captured values.
    val onClose: () -> Unit = remember(keyboardController, destinationsNavigator) {
        {
            keyboardController?.hide()
            destinationsNavigator.navToCheckoutInterruptSheet()
        }
    }

    CommonCheckoutContent(
        state = state,
        createOrderState = createOrderState,
        isLoading = isLoading,
        onClose = onClose,
        onNavToTerms = navToTerms,
        selectDeliveryMethodAction = {
            if (state != null) {
                // This is the state read during this composition. While it is null the action does
                // nothing, which only happens while the loader is shown.
                destinationsNavigator.navToDeliveryMethods(state.cart.currency, state.availableDeliveryMethods)
            }
        },
        selectShippingAddressAction = {
            if (state != null) {
                // Passes the id of the current full address, or null when none is set, to the
                // address list route.
                destinationsNavigator.navToShippingAddresses(state.shippingAddress.fullAddress?.addressId)
            }
        },
        selectShippingShortAddressAction = {
            if (state != null) {
                // The edit path passes the existing short address, which may be null, into the
                // short-address route.
                destinationsNavigator.navToShortShippingAddress(state.shippingAddress.shortAddress)
            }
        },
        selectPickupPointAction = { deliveryMethodType ->
            if (state != null) {
                // Opens the map with the currently chosen pickup point, unlike the event path,
                // which passes none.
                destinationsNavigator.navToCheckoutMap(state.chosenPickupPoint, deliveryMethodType.toPickupPointType())
            }
        },
        onNavToSeeAll = navToCartProducts,
        selectPaymentMethodAction = { viewModel.loadPaymentMethods() },
        performNextAction = viewModel::onNextClicked,
        editBillingAddressAction = { isInvoice ->
            if (state != null) {
                // isInvoice comes from the billing section: false from the invoice button and null
                // from the edit button.
                destinationsNavigator.navToBillingAddress(state.billingAddress, isInvoice)
            }
        },
        onChangePaymentData = viewModel::onPaymentDataReceived,
        paymentSectionDestinationCallbacks = paymentSectionDestinationCallbacks,
        onChangeTerms = viewModel::onTermsChanged,
    )
}

/**
 * Stateless rendering of the checkout summary; every change leaves through the callbacks. From top
 * to bottom: title, products, delivery details, payment, price summary, terms, and the action
 * button.
 */
@Composable
private fun CommonCheckoutContent(
    state: CheckoutState?,
    createOrderState: CreateOrderState,
    isLoading: Boolean,
    onClose: () -> Unit,
    onNavToTerms: () -> Unit,
    selectDeliveryMethodAction: () -> Unit,
    selectShippingAddressAction: () -> Unit,
    selectShippingShortAddressAction: () -> Unit,
    selectPickupPointAction: (CoreDeliveryMethodType) -> Unit,
    onNavToSeeAll: (List<CoreCartProduct>) -> Unit,
    selectPaymentMethodAction: () -> Unit,
    performNextAction: () -> Unit,
    editBillingAddressAction: (Boolean?) -> Unit,
    onChangePaymentData: (PaymentDataReceived) -> Unit,
    paymentSectionDestinationCallbacks: PaymentInfoNavigationActions,
    onChangeTerms: (TermsState) -> Unit,
    style: CheckoutStyle = defaultCheckoutStyle(),
) {
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
    ) {
        TopBar(navIconRes = R.drawable.ic_close, onNavBack = onClose)

        if (state == null) {
            FullScreenLoader()
            // Column is an inline composable, so this return leaves the whole function: the top
            // bar stays and only the loader is drawn below it.
            return
        }

        ColumnWithConditionalLoader(
            Modifier.verticalScroll(rememberScrollState()),
            Modifier.weight(1f),
            isLoading,
        ) {
            AppText(
                text = stringResource(R.string.order_summary),
                style = ThemeProvider.typography.header,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ThemeProvider.colors.textHeader,
                testTag = "titleLabel"
            )
            // The section receives the mapped display items, while See all receives the raw cart
            // items.
            CartProductsSection(
                items = state.cart.items.map { it.toCartProductItem() },
                onSeeAllClick = { onNavToSeeAll(state.cart.items) }
            )
            VerticalSpacer(16.dp)

            // Without a chosen method the whole block is skipped, including address and billing,
            // and the button label asks for a delivery method first.
            if (state.chosenDeliveryMethod != null) {
                renderDeliveryDetails(
                    deliveryMethod = state.chosenDeliveryMethod,
                    shippingAddress = state.shippingAddress,
                    pickUpPoint = state.chosenPickupPoint,
                    billingAddress = state.billingAddress,
                    shouldDisplayBillingDetails = state.billingForCompanyAvailable,
                    editDeliveryMethodAction = selectDeliveryMethodAction,
                    editShippingAddressAction = selectShippingAddressAction,
                    editShippingShortAddressAction = selectShippingShortAddressAction,
                    editPickUpPoint = selectPickupPointAction,
                    editBillingAddressAction = editBillingAddressAction
                )
            }
            VerticalSpacer(1.dp)

            // The payment section and the terms section below are both gated on a chosen payment
            // method.
            state.chosenPaymentMethod?.let { paymentMethod ->
                VerticalSpacer(8.dp)
                PaymentMethodSection(
                    paymentMethod,
                    selectPaymentMethodAction,
                    onChangePaymentData,
                    paymentSectionDestinationCallbacks
                )
            }

            // Always rendered, even with no delivery method; in that case the delivery row shows
            // the cheapest available option.
            renderPriceSummary(state.cart, state.chosenDeliveryMethod, state.availableDeliveryMethods)

            // Terms appear only after a payment method is chosen, with spacing taken from the
            // style.
            if (state.chosenPaymentMethod != null) {
                VerticalSpacer(style.termsSpacing)
                CheckoutTermsSection(state.termsState, onChangeTerms, onNavToTerms)
            }

            VerticalSpacer(24.dp)

            // The button label names the first step still missing before the order can be placed
            val buttonText = stringResource(
                when {
                    // Checks run in order and the first match wins. For example, a pickup-type
                    // method with no point chosen shows the pickup label even when addresses are
                    // also missing.
                    state.chosenDeliveryMethod == null -> R.string.select_delivery_method
                    state.chosenDeliveryMethod.type.requiresPickupPoint && state.chosenPickupPoint == null ->
                        R.string.select_pickup_point
                    // With neither a full address nor a billing address, the recipient label wins
                    // whatever the delivery type, before the type-specific address checks below.
                    state.shippingAddress.fullAddress == null && state.billingAddress == null ->
                        R.string.enter_recipient_details
                    // Which address counts depends on requiresFullAddress. For example, a
                    // short-address method with only a short address and a billing address passes
                    // this check and the next one, then moves on to the payment check.
                    state.shippingAddress.fullAddress == null && requiresFullAddress(state.chosenDeliveryMethod) ->
                        R.string.enter_recipient_details
                    state.shippingAddress.shortAddress == null && !requiresFullAddress(state.chosenDeliveryMethod) ->
                        R.string.enter_recipient_details
                    // Billing details are asked for only after all recipient checks pass.
                    state.billingAddress == null -> R.string.enter_billing_details
                    state.chosenPaymentMethod == null -> R.string.select_payment_method
                    else -> R.string.place_order
                }
            )
            // The label only reflects the missing step; the click always calls performNextAction,
            // whatever the label says.
            LoadingButton(
                modifier = Modifier.padding(16.dp),
                onClick = performNextAction,
                text = buttonText,
                isLoading = createOrderState is CreateOrderState.InProgress,
                testTag = "checkoutPlaceOrderButton"
            )
        }
    }
}

/**
 * Collects the view model's one-off effects while this composable stays in composition.
 * LaunchedEffect(Unit) starts once, so the collector keeps the callbacks from the first
 * composition; the remembered lambdas in the caller keep those stable.
 */
@Composable
private fun HandleCheckoutEvents(
    checkoutEvent: Flow<CheckoutEffect>,
    snackbarHandler: SnackbarManager,
    navToCustomerAddress: (Boolean) -> Unit,
    navToShortShippingAddress: () -> Unit,
    navToCheckoutMap: (CoreDeliveryMethodType) -> Unit,
    navToDeliveryMethods: (String, List<CoreDeliveryMethod>) -> Unit,
    navToPaymentMethods: (PaymentScope, List<PaymentMethod>) -> Unit,
    navToBillingAddress: (CoreCustomerBillingAddress?) -> Unit,
    navToProcessingOrderTakesLonger: () -> Unit,
    navToCheckoutCheckoutSummarySuccess: (Boolean) -> Unit,
    navToCheckoutSummaryError: () -> Unit,
    navToPrePaymentSection: (PaymentMethod) -> Unit,
) {
    LaunchedEffect(Unit) {
        // Argument order differs from this function's parameter list, with billing before payment
        // methods. Those two have distinct function types, so a mismatch there fails to compile.
        checkoutEvent.collect(
            CheckoutEffectCollector(
                snackbarHandler,
                navToCustomerAddress,
                navToShortShippingAddress,
                navToCheckoutMap,
                navToDeliveryMethods,
                navToBillingAddress,
                navToPaymentMethods,
                navToProcessingOrderTakesLonger,
                navToCheckoutCheckoutSummarySuccess,
                navToCheckoutSummaryError,
                navToPrePaymentSection,
            )
        )
    }
}

/**
 * Pairs each receiver with its handler through ObserveResult. Only the pre-payment receiver also
 * gets a cancel callback; the others pass just a result handler.
 */
@Composable
private fun ReceiveResults(
    deliveryMethodReceiver: ResultReceiver<CoreDeliveryMethod>,
    customerAddressReceiver: ResultReceiver<CoreCustomerShippingAddress>,
    shippingAddressReceiver: ResultReceiver<CoreCustomerShippingAddress>,
    shippingShortAddressReceiver: ResultReceiver<CustomerShippingShortAddress>,
    billingAddressReceiver: ResultReceiver<CoreCustomerBillingAddress>,
    onDeliveryMethodUpdated: (CoreDeliveryMethod) -> Unit,
    onCustomerAddressUpdated: (CoreCustomerShippingAddress) -> Unit,
    onShippingAddressUpdated: (CoreCustomerShippingAddress) -> Unit,
    onShippingShortAddressUpdated: (CustomerShippingShortAddress) -> Unit,
    onBillingAddressUpdated: (CoreCustomerBillingAddress) -> Unit,
    paymentMethodReceiver: ResultReceiver<PaymentMethod>,
    onReceivePaymentMethod: (PaymentMethod) -> Unit,
    prePaymentResultReceiver: ResultReceiver<PrePaymentResult>,
    onReceivePrePaymentResult: (PrePaymentResult) -> Unit,
    mapPointResultReceiver: ResultReceiver<CorePickupPoint>,
    onReceiveMapPointResult: (CorePickupPoint) -> Unit,
) {
    ObserveResult(deliveryMethodReceiver, onDeliveryMethodUpdated)
    ObserveResult(customerAddressReceiver, onCustomerAddressUpdated)
    ObserveResult(shippingAddressReceiver, onShippingAddressUpdated)
    ObserveResult(shippingShortAddressReceiver, onShippingShortAddressUpdated)
    ObserveResult(billingAddressReceiver, onBillingAddressUpdated)
    ObserveResult(paymentMethodReceiver, onReceivePaymentMethod)
    // A cancelled pre-payment screen is reported to the view model as its own result
    val onPrePaymentCancelled: () -> Unit = remember(onReceivePrePaymentResult) {
        { onReceivePrePaymentResult(PrePaymentResult.Aborted) }
    }
    ObserveResult(prePaymentResultReceiver, onReceivePrePaymentResult, onPrePaymentCancelled)
    ObserveResult(mapPointResultReceiver, onReceiveMapPointResult)
}

/**
 * Draws three rows: products price, delivery price and the final total. The total adds the chosen
 * method's price, or 0.0 without one. For example, products 100.0 with delivery 4.99 gives 104.99;
 * with no method it is just 100.0, and any "from" delivery price shown is not added.
 */
@Composable
private fun renderPriceSummary(
    cart: CoreCart,
    deliveryMethod: CoreDeliveryMethod?,
    availableDeliveryMethods: List<CoreDeliveryMethod>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeProvider.colors.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            AppText(
                text = stringResource(R.string.products_price),
                style = ThemeProvider.typography.body,
                singleLine = true,
                color = ThemeProvider.colors.textPrimary,
                testTag = "productsPriceTitleLabel"
            )
            // Products price is formatted in the cart currency.
            AppText(
                text = formatPrice(cart.productsFinalPrice, cart.currency),
                style = ThemeProvider.typography.body,
                singleLine = true,
                color = ThemeProvider.colors.textPrimary,
                testTag = "productsPriceValueLabel"
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = stringResource(R.string.delivery),
                style = ThemeProvider.typography.body,
                singleLine = true,
                color = ThemeProvider.colors.textPrimary,
                testTag = "deliveryPriceTitleLabel"
            )
            // The spacer pushes the price to the right edge; this row uses a weighted spacer
            // instead of SpaceBetween as in the products row.
            Spacer(modifier = Modifier.weight(1f))
            if (deliveryMethod == null) {
                renderDeliveryPrice(availableDeliveryMethods)
            } else {
                // A chosen method's price is formatted in the cart currency, whereas the
                // cheapest-option path uses each method's own currency.
                renderDeliveryPriceText(formatPrice(deliveryMethod.price, cart.currency))
            }
        }

        VerticalSpacer(4.dp)
        PriceSummary(
            Modifier.fillMaxWidth(),
            stringResource(R.string.final_price),
            cart.productsFinalPrice + (deliveryMethod?.price ?: 0.0),
            cart.currency,
            "finalPriceTitleLabel",
            "finalPriceValueLabel"
        )
    }
}

// Shows the lowest available delivery price while no delivery method is chosen
@Composable
private fun renderDeliveryPrice(
    availableDeliveryMethods: List<CoreDeliveryMethod>,
    config: DeliveryPriceConfig = deliveryPriceConfig(),
) {
    // minByOrNull returns null on an empty list, so nothing is drawn then. For example, prices 5.0
    // and 3.5 give 3.5, rendered through the from-price string.
    val cheapestMethod = availableDeliveryMethods.minByOrNull { it.price }
    when {
        cheapestMethod == null -> {}
        // The comparison with 0.0 is exact, so only a price of exactly zero counts as free. It
        // shows as the free label when config.showFreeLabel is set, otherwise as the formatted
        // zero price.
        cheapestMethod.price == 0.0 -> {
            if (config.showFreeLabel) {
                AppText(
                    text = stringResource(R.string.free),
                    style = ThemeProvider.typography.bodyBold,
                    singleLine = true,
                    color = ThemeProvider.colors.success,
                    testTag = "deliveryPriceValueLabel"
                )
            } else {
                renderDeliveryPriceText(formatPriceWithCurrency(cheapestMethod.price, cheapestMethod.currency))
            }
        }
        else -> renderDeliveryPriceText(
            stringResource(
                R.string.price_from,
                formatPriceWithCurrency(cheapestMethod.price, cheapestMethod.currency)
            )
        )
    }
}

/**
 * Shared style for delivery price values. It uses the same test tag as the free label, so tests
 * find the value either way.
 */
@Composable
private fun renderDeliveryPriceText(priceText: String) {
    AppText(
        text = priceText,
        style = ThemeProvider.typography.body,
        singleLine = true,
        color = ThemeProvider.colors.textPrimary,
        testTag = "deliveryPriceValueLabel"
    )
}

/**
 * Renders the header, then the pickup point for pickup types, then recipient details, then billing
 * when present. isLong picks the full address when requiresFullAddress is true and the short one
 * otherwise, matching the button-label checks.
 */
@Composable
private fun renderDeliveryDetails(
    deliveryMethod: CoreDeliveryMethod,
    shippingAddress: CheckoutCustomerShippingAddress,
    pickUpPoint: CorePickupPoint?,
    billingAddress: CoreCustomerBillingAddress?,
    shouldDisplayBillingDetails: Boolean,
    editDeliveryMethodAction: () -> Unit,
    editShippingAddressAction: () -> Unit,
    editShippingShortAddressAction: () -> Unit,
    editPickUpPoint: (CoreDeliveryMethodType) -> Unit,
    editBillingAddressAction: (Boolean?) -> Unit,
) {
    //section header
    renderSectionHeader(
        header = deliveryMethod.name,
        logoUrl = deliveryMethod.logo,
        onEditClick = editDeliveryMethodAction
    )
    // The pickup section is shown only for types that need a point. Its edit lambda passes the
    // method type so the map route is built for that type.
    if (deliveryMethod.type.requiresPickupPoint) {
        renderPickUpPoint(
            pickUpPoint = pickUpPoint,
            editPickUpPoint = { editPickUpPoint(deliveryMethod.type) }
        )
    }

    val isLong = requiresFullAddress(deliveryMethod)

    renderShippingAddress(
        isLong = isLong,
        address = shippingAddress,
        editShippingAddressAction = editShippingAddressAction,
        editShippingShortAddressAction = editShippingShortAddressAction
    )

    // The billing section is omitted while no billing address exists.
    if (billingAddress != null) {
        VerticalSpacer(1.dp)
        renderBillingDetails(
            billingAddress = billingAddress,
            shouldDisplayBillingDetails = shouldDisplayBillingDetails,
            editBillingAddressAction = editBillingAddressAction,
        )
    }
}

/**
 * Shows a fixed delivery title above a logo row with the method name and an edit icon that calls
 * onEditClick.
 */
@Composable
private fun renderSectionHeader(
    header: String,
    logoUrl: String,
    onEditClick: () -> Unit
) {
    SectionTitle(
        ThemeProvider.colors.background,
        stringResource(R.string.delivery),
        ThemeProvider.typography.subtitle,
        textColor = ThemeProvider.colors.textHeader
    )
    LogoHeaderRow(
        logoUrl = logoUrl,
        iconRes = R.drawable.ic_edit,
        title = header,
        onEditClick = onEditClick
    )
}

/**
 * Nothing is drawn until a point is chosen. A chosen point is marked available only when its
 * status is ACTIVE.
 */
@Composable
private fun renderPickUpPoint(
    pickUpPoint: CorePickupPoint?,
    editPickUpPoint: () -> Unit
) {
    if (pickUpPoint != null) {
        VerticalSpacer(1.dp)
        InfoSection(
            title = stringResource(R.string.pickup_point),
            text = pickUpPoint.toDetailsInfo(),
            withEditButton = true,
            onEditClick = editPickUpPoint,
            isAvailable = pickUpPoint.status == CorePickupPointStatus.ACTIVE,
        )
    }
}

/**
 * Builds three lines from the point's address: the name, the street with number, then postcode and
 * city together on one line.
 */
private fun CorePickupPoint.toDetailsInfo(): String {
    return description {
        line(address.name)
        line(address.streetWithNumber)
        line(address.postcode, address.city)
    }
}

/**
 * Picks the full or short address by isLong and omits the section when that form is null, even if
 * the other form is set.
 */
@Composable
private fun renderShippingAddress(
    isLong: Boolean,
    address: CheckoutCustomerShippingAddress,
    editShippingAddressAction: () -> Unit,
    editShippingShortAddressAction: () -> Unit
) {
    val context = LocalContext.current
    val shippingAddressText = if (isLong) {
        address.fullAddress?.let { formatShippingAddress(it, context) }
    } else {
        address.shortAddress?.let { formatShortShippingAddress(it, context) }
    }

    if (shippingAddressText != null) {
        VerticalSpacer(1.dp)
        val title = stringResource(R.string.recipient_details)
        // Keyed on all three values, so a change in isLong also swaps which editor the edit button
        // opens.
        val onEditClick: () -> Unit = remember(isLong, editShippingAddressAction, editShippingShortAddressAction) {
            {
                if (isLong) {
                    editShippingAddressAction.invoke()
                } else {
                    editShippingShortAddressAction.invoke()
                }
            }
        }
        InfoSection(
            title = title,
            text = shippingAddressText,
            withEditButton = true,
            onEditClick = onEditClick,
            titleTestTag = "recipientsDetailsTitleLabel",
            textTestTag = "recipientsDetailsLabel",
            editButtonTestTag = "editRecipientsDetailsButton"
        )
    }
}

@Composable
private fun renderBillingDetails(
    billingAddress: CoreCustomerBillingAddress,
    shouldDisplayBillingDetails: Boolean,
    editBillingAddressAction: (Boolean?) -> Unit
) {
    val title = stringResource(R.string.billing_details)
    val text = formatBillingAddress(billingAddress, stringResource(R.string.invoice))
    // The invoice button appears only for non-private addresses when company billing is available.
    val showInvoiceButton = !billingAddress.isPrivate && shouldDisplayBillingDetails
    val invoiceButtonLabel = stringResource(R.string.invoice_data)
    // The invoice button passes false and the edit button passes null as the isInvoice argument,
    // which the caller forwards into the billing form route.
    val onInvoiceClick: () -> Unit = remember(editBillingAddressAction) {
        { editBillingAddressAction.invoke(false) }
    }
    val onEditClick: () -> Unit = remember(editBillingAddressAction) {
        { editBillingAddressAction.invoke(null) }
    }
    InfoSection(
        title = title,
        text = text,
        showExtraButton = showInvoiceButton,
        extraButtonLabel = invoiceButtonLabel,
        extraButtonIcon = R.drawable.ic_invoice,
        onExtraButtonClick = onInvoiceClick,
        withEditButton = true,
        onEditClick = onEditClick,
        titleTestTag = "billingDetailsTitleLabel",
        textTestTag = "billingDetailsLabel",
        editButtonTestTag = "editBillingDetailsButton",
        extraButtonTestTag = "invoiceDataButton",
    )
}

private fun DestinationsNavigator.navToCustomerAddress(isLong: Boolean) {
    // isLong is forwarded as the form's navigation argument.
    navigate(CheckoutCustomerAddressFormDestination(CheckoutCustomerAddressFormDestination.NavArgs(isLong)))
}

private fun DestinationsNavigator.navToDeliveryMethods(currency: String, deliveryMethods: List<CoreDeliveryMethod>) {
    // The method list is copied into an ArrayList before the route is built.
    navigate(CheckoutDeliveryMethodDestination.createRoute(ArrayList(deliveryMethods), currency))
}

private fun DestinationsNavigator.navToCheckoutInterruptSheet() {
    navigate(CheckoutInterruptSheetRoute())
}

private fun DestinationsNavigator.navToProcessingOrderTakesLonger() {
    navigate(CheckoutProcessingOrderScreen)
}

private fun DestinationsNavigator.navToShippingAddresses(selectedAddressId: Long?) {
    navigate(CheckoutShippingAddressesDestination.asRoute(selectedAddressId))
}

private fun DestinationsNavigator.navToShortShippingAddress(address: CustomerShippingShortAddress?) {
    navigate(CheckoutShippingShortAddressDestination.createRoute(address))
}

private fun DestinationsNavigator.navToBillingAddress(address: CoreCustomerBillingAddress?, isInvoice: Boolean?) {
    navigate(BillingAddressFormDestination.buildRoute(address, isInvoice))
}

/**
 * pickupPoint defaults to null so the event path can open the map without a preselected point.
 */
private fun DestinationsNavigator.navToCheckoutMap(pickupPoint: CorePickupPoint? = null, type: CorePickupPointType) {
    navigate(CheckoutMapPointsDestination.buildRoute(type, pickupPoint))
}

private fun DestinationsNavigator.navToTerms() {
    navigate(TermsScreen)
}

private fun DestinationsNavigator.navCartProductsSheet(products: List<CoreCartProduct>) {
    // Opens the products sheet through showCartProductsSheet instead of a navigate call.
    showCartProductsSheet(products)
}
