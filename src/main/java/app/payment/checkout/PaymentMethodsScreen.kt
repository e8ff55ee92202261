package app.payment.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.navigation.PaymentMethodChildrenSheetDestination
import app.resources2.ColorConstants
import app.sheet.SheetContainer
import app.ui.appbar.TopBar
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.app.presentation.payment.PaymentMethodCollection
import com.prirovan.app.presentation.payment.displayName
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * Navigate to payment method children in a sheet.
 *
 * @param parent The parent payment method
 * @param children List of child payment methods
 */
fun DestinationsNavigator.navigateToChildren(parent: PaymentMethod, children: List<PaymentMethod>) {
    // The children are copied into a new ArrayList because createRoute takes that type, and later
    // changes to the caller's list do not reach the route.
    navigate(
        PaymentMethodChildrenSheetDestination.createRoute(parent, ArrayList(children)),
    )
}

/**
 * Payment methods screen in a sheet with a top bar and the list of child payment methods.
 *
 * @param parent the parent payment method whose child options are displayed
 * @param children list of child payment methods
 * @param destinationsNavigator navigator used to navigate back when the top bar action is pressed
 * @param resultPusher callback used to push the selected child payment method result
 */
@Composable
fun renderPaymentMethods(
    parent: PaymentMethod,
    children: java.util.ArrayList<PaymentMethod>,
    destinationsNavigator: DestinationsNavigator,
    resultPusher: ResultBackNavigator<PaymentMethod>,
) {
    SheetContainer(modifier = Modifier.padding(top = 0.dp, bottom = 16.dp)) {
        TopBar(
            modifier = Modifier.background(colorResource(ColorConstants.topBarBackground)),
            title = parent.displayName(),
            onNavBack = { destinationsNavigator.navigateUp() },
        )

        // A tap only pushes the child as the result; this screen does not navigate after pushing.
        PaymentMethodCollection(
            paymentMethods = children,
            onSelected = { method: PaymentMethod ->
                resultPusher.navigateBack(method)
            },
            testId = "paymentMethodsList",
            showUnavailableReason = true,
        )
    }
}
