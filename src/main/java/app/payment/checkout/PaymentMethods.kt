/*
 * Shows a bottom sheet listing payment methods and turns a tap into a view-model call whose
 * outcome arrives later as an event. The screen collects those events to open a nested list of
 * child methods, return the chosen method to the previous destination, or show a snackbar for an
 * unsupported one. A method picked on a nested screen comes back through the result recipient and
 * is passed straight on, so a choice made on a nested screen still reaches the caller. The
 * extension function opens this sheet with a given request and list.
 */
package app.payment.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.PaymentMethodCollectionSheet
import app.ui.util.handleNavResult
import app.payment.model.PaymentRequest
import app.payment.selection.PaymentMethodNavEvent
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.appbar.TopBar
import app.ui.theme2.SnackbarManager
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.app.presentation.payment.PaymentMethodCollection
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import org.koin.androidx.compose.koinViewModel

@Composable
fun PaymentMethodsScreen(
    scope: PaymentRequest,
    destinationsNavigator: DestinationsNavigator,
    paymentMethods: ArrayList<PaymentMethod>,
    childrenMethodReceiver: ResultRecipient<*, PaymentMethod>,
    resultPusher: ResultBackNavigator<PaymentMethod>,
    snackbarHandler: SnackbarManager,
    paymentMethodSelectionViewModel: PaymentMethodSelectionViewModel = koinViewModel()
) {
    // A result from a child destination is not handled here; it is forwarded unchanged as this
    // screen's own result.
    childrenMethodReceiver.handleNavResult({ result ->
        resultPusher.navigateBack(result)
    })


    // Keyed on Unit, the collection starts once when the screen enters composition and is not
    // restarted on recomposition, so events are not collected twice; it is cancelled when the
    // screen leaves composition.
    LaunchedEffect(Unit) {
        paymentMethodSelectionViewModel.events.collect { event ->
            when (event) {
                is PaymentMethodNavEvent.NavToPaymentMethodChildren -> destinationsNavigator.navigateToChildren(
                    event.parent,
                    event.children
                )

                is PaymentMethodNavEvent.PaymentMethodSelected -> resultPusher.navigateBack(event.paymentMethod)
                is PaymentMethodNavEvent.PaymentMethodNotSupported -> snackbarHandler.showSnackbar(
                    messageResId = ResourceIds.payment_method_not_supported,
                )
            }
        }
    }

    SheetContainer(
        modifier = Modifier.padding(top = 0.dp, bottom = 16.dp),
    ) {
        TopBar(
            modifier = Modifier.padding(
                horizontal = 16.dp,
            ),
            title = stringResource(
                ResourceIds.payment_methods_title
            ),
        )
        // Taps only pass the method and the current request to the view model; any navigation or
        // snackbar follows when its event reaches the collector above.
        PaymentMethodCollection(
            paymentMethods,
            { method ->
                paymentMethodSelectionViewModel.selectPaymentMethod(
                    scope = scope,
                    paymentMethod = method,
                )
            },
            "paymentMethodsList",
            false,
        )
    }
}

fun DestinationsNavigator.navigateToPaymentMethods(
    paymentScope: PaymentRequest,
    paymentMethods: List<PaymentMethod>
) {
    // The list is copied into a new ArrayList because the route takes that type; later changes to
    // the caller's list do not reach the route.
    val navAction = PaymentMethodCollectionSheet.createRoute(
        paymentScope,
        ArrayList<PaymentMethod>(paymentMethods),
    )
    navigate(
        navAction,
    )
}
