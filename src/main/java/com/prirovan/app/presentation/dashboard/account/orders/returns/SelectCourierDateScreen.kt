/*
 * Shows a list of courier pickup dates for a return and, when one is tapped, routes onward with
 * that date. SelectCourierDateScreen adapts the navigation arguments to the stateless
 * SelectCourierDate list, whose only output is the chosen LocalDate. Whether the caller supplied
 * OrderReturnCourierData decides the next step. Without it the flow goes on to choosing a shipping
 * address; with it, the flow goes straight to the return summary, with the date set inside the
 * copied data. The order flow, method, products, delivery methods and date list are passed along
 * unchanged, so later screens can rebuild the same choices.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.appbar.HeaderBar
import cells.joinHorizontally
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.presentation.utils.DateFormats.formatDateWithDay
import app.navigation.OrderReturnSummaryDestination
import app.navigation.ReturnShippingAddressesDestination
import java.time.LocalDate
import com.prirovan.app.R
import app.resources2.ResourceIds
import app.refund.SelectCourierDateStyle
import styles.SelectCourierDateStyleDefaults
import app.ui.theme2.ThemeProvider

/**
 * navBack is remembered per navigator, so the lambda keeps its identity across recompositions.
 */
@Composable
fun SelectCourierDateScreen(
    orderReturnable: OrderReturnable,
    method: CoreOrderReturnMethod,
    products: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierDates: ArrayList<LocalDate>,
    data: OrderReturnCourierData? = null,
    defectDate: String? = null,
    resolutionOption: String? = null,
    orderReturnFlow: OrderReturnFlow,
    destinationsNavigator: DestinationsNavigator,
) = SelectCourierDate(
    navBack = remember(destinationsNavigator) { { destinationsNavigator.navigateUp() } },
    onCourierDateSelected = { courierDate ->
        when (data) {
            // There is no courier data yet, so defectDate and resolutionOption are not forwarded
            // on this path. Only the date and the return choices go on.
            null -> {
                navigateToReturnWithDate(
                    destinationsNavigator = destinationsNavigator,
                    orderReturnable = orderReturnable,
                    method = method,
                    products = products,
                    deliveryMethods = deliveryMethods,
                    courierDates = courierDates,
                    date = courierDate,
                    orderReturnFlow = orderReturnFlow
                )
            }

            else -> {
                // The existing data is copied with the new courierDate, so the caller's instance
                // stays unchanged and every other field carries over.
                navigateToCourierReturn(
                    destinationsNavigator = destinationsNavigator,
                    orderReturnable = orderReturnable,
                    products = products,
                    method = method,
                    deliveryMethods = deliveryMethods,
                    courierDates = courierDates,
                    data = data.copy(
                        courierDate = courierDate
                    ),
                    resolutionOption = resolutionOption,
                    defectDate = defectDate,
                    orderReturnFlow = orderReturnFlow
                )
            }
        }
    },
    courierDates = courierDates
)

@Composable
private fun SelectCourierDate(
    navBack: () -> Unit,
    courierDates: ArrayList<LocalDate>,
    onCourierDateSelected: (LocalDate) -> Unit,
    style: SelectCourierDateStyle = SelectCourierDateStyleDefaults.default(),
) {
    // statusBarsPadding keeps the header below the system status bar.
    Column(
        modifier = Modifier.statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderBar(
            onNavClick = navBack,
            title = stringResource(ResourceIds.selectCourierDateTitle),
            topSpacing = 0.dp,
            bottomSpacing = style.titleBottomMargin
        )
        // An empty courierDates list leaves only the header, with no rows to tap.
        LazyColumn {
            // Each row shows the date as formatted by formatDateWithDay and passes that exact
            // LocalDate back on click.
            items(courierDates) { courierDate ->
                joinHorizontally(
                    text = courierDate.formatDateWithDay(),
                    iconRes = R.drawable.ic_arrow_right,
                    iconVisible = true,
                    onClick = { onCourierDateSelected(courierDate) }
                )
            }
        }
    }
}

/**
 * Used only when courier data was supplied; the summary receives that data with the chosen date
 * already set.
 */
private fun navigateToCourierReturn(
    destinationsNavigator: DestinationsNavigator,
    orderReturnable: OrderReturnable,
    products: ArrayList<CoreOrderReturnProduct>,
    method: CoreOrderReturnMethod,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierDates: ArrayList<LocalDate>,
    data: OrderReturnCourierData,
    resolutionOption: String?,
    defectDate: String?,
    orderReturnFlow: OrderReturnFlow,
) {
    // buildRoute takes its arguments by position, so their order here must match its parameter
    // list. resolutionOption and defectDate may be null.
    destinationsNavigator.navigate(
        OrderReturnSummaryDestination.buildRoute(
            orderReturnable,
            method,
            products,
            deliveryMethods,
            resolutionOption,
            defectDate,
            data,
            courierDates,
            orderReturnFlow
        )
    )
}

private fun navigateToReturnWithDate(
    destinationsNavigator: DestinationsNavigator,
    orderReturnable: OrderReturnable,
    method: CoreOrderReturnMethod,
    products: List<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierDates: ArrayList<LocalDate>,
    date: LocalDate,
    orderReturnFlow: OrderReturnFlow,
) {
    // The products are copied into a new ArrayList because this function accepts any List while
    // the route is given an ArrayList.
    destinationsNavigator.navigate(
        ReturnShippingAddressesDestination.createRoute(
            orderReturnable = orderReturnable,
            returnProducts = ArrayList(products),
            returnMethod = method,
            deliveryMethods = deliveryMethods,
            courierDates = courierDates,
            courierDate = date,
            orderReturnFlow = orderReturnFlow
        )
    )
}
