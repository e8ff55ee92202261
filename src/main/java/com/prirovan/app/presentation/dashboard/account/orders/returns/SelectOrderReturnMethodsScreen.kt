/*
 * Shows the return methods for the chosen products and routes a tap to the next return step. The
 * screen gets the order, flow, products, methods and courier dates as route arguments. It hands
 * the paid-by-cash flag and the methods to DeliveryMethodsViewModel and listens to that model's
 * navigation events while the screen is shown. A tap goes to onMethodSelected, and the view model
 * answers with one of three events. Every branch forwards the same route arguments unchanged and
 * only adds the picked method.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.navigation.BankAccountFormScreen
import app.navigation.OrderReturnSummaryDestination
import app.navigation.SelectCourierDateScreen
import app.refund.returnMethodOption
import app.ui.appbar.TopBar
import app.ui.components.AppDivider
import app.ui.textfield.ShowReturnMethodUnavailability
import app.ui.theme2.ThemeProvider
import com.prirovan.app.R
import com.prirovan.app.data.OrderReturnable
import com.prirovan.app.presentation.dashboard.account.orders.returns.DeliveryMethodsViewModel.NavigationEvent
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.LocalDate
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The return methods the back end offers for the selected products (SelectOrderReturnMethodDestination),
 * each drawn by returnMethodOption (app/refund/ReturnMethodItem.kt).
 * DeliveryMethodsViewModel decides where a picked method goes: the courier date, the bank account
 * form (an order paid in cash is refunded to a bank account) or the summary.
 */
@Composable
fun SelectOrderReturnMethodsScreen(
    orderReturnable: OrderReturnable,
    orderReturnFlow: OrderReturnFlow,
    returnProducts: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierDates: ArrayList<LocalDate>,
    navigator: DestinationsNavigator,
    viewModel: DeliveryMethodsViewModel = koinViewModel {
        // These two values fill bankAccountEnabled and deliveryMethods in the ordersModule
        // definition, so the paid-by-cash flag is what allows the bank-account route. The list is
        // the same one drawn below.
        parametersOf(orderReturnable.isPaidByCash, deliveryMethods)
    },
) {
    // Keyed on Unit, this collector starts once when the screen enters composition and is
    // cancelled when it leaves. Events emitted while the screen is gone are not handled here.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is NavigationEvent.NavToSummary -> navToSummary(navigator, orderReturnable, event.returnMethod, returnProducts, deliveryMethods, courierDates, orderReturnFlow)
                is NavigationEvent.NavToCourierDate -> navigator.navigate(
                    SelectCourierDateScreen.buildRoute(
                        orderReturnable = orderReturnable,
                        method = event.returnMethod,
                        products = returnProducts,
                        deliveryMethods = deliveryMethods,
                        courierDates = courierDates,
                        orderReturnFlow = orderReturnFlow,
                    )
                )
                is NavigationEvent.NavToBankAccountForm -> navigator.navigate(
                    BankAccountFormScreen.buildRoute(
                        orderReturnable = orderReturnable,
                        returnMethod = event.returnMethod,
                        returnItems = returnProducts,
                        deliveryMethods = deliveryMethods,
                        courierDates = courierDates,
                        orderReturnFlow = orderReturnFlow,
                    )
                )
            }
        }
    }
    // A full-screen column holds a fixed top bar above a scrolling list.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeProvider.currentColors.background)
    ) {
        // The back arrow only pops this destination; nothing is sent to the view model.
        TopBar(
            title = stringResource(id = R.string.return_method_header),
            navIconRes = R.drawable.ic_arrow_back,
            onNavBack = { navigator.navigateUp() },
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                SpacerHeight(16.dp)
                // The reasons come from a plain call on each recomposition of this item, not from
                // collected state, so a change inside the view model shows only when the item
                // recomposes. The flow is passed along with them.
                ShowReturnMethodUnavailability(viewModel.getUnavailabilityReasons(), orderReturnFlow)
            }
            // There is one row per offered method, in the order of the route argument. Rows are
            // never drawn as selected, because a tap navigates away instead of marking a choice.
            // An empty list leaves only the header item.
            items(deliveryMethods) { method ->
                returnMethodOption(
                    returnMethod = method,
                    currency = orderReturnable.currency,
                    selected = false,
                    onClick = { viewModel.onMethodSelected(method) },
                )
                // A divider follows every row, the last one included.
                AppDivider()
            }
        }
    }
}

/** Opens the return summary for the picked method. */
private fun navToSummary(
    navigator: DestinationsNavigator,
    orderReturnable: OrderReturnable,
    method: CoreOrderReturnMethod,
    returnProducts: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierDates: ArrayList<LocalDate>,
    orderReturnFlow: OrderReturnFlow,
) {
    // This takes the same arguments as the courier-date and bank-account routes; the picked method
    // becomes returnMethod and the products become returnItems.
    navigator.navigate(
        OrderReturnSummaryDestination.buildRoute(
            orderReturnable = orderReturnable,
            returnMethod = method,
            returnItems = returnProducts,
            deliveryMethods = deliveryMethods,
            courierDates = courierDates,
            orderReturnFlow = orderReturnFlow,
        )
    )
}
