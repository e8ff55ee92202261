/*
 * Declares a bottom-sheet destination for picking a payment method, addressed by a PaymentRequest
 * stored under the argument name scope and by a list of PaymentMethod values. Both travel in the
 * route through custom adapters: ExternalTypeAdapters for the request and
 * PaymentMethodListAdapters for the list. arguments, argsFrom and createRoute all use these same
 * adapters, so what is encoded is decoded the same way. Content hands the request, the list, the
 * navigator, a recipient for the children sheet's result, a back-result navigator and a
 * SnackbarManager to PaymentMethodsScreen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ExternalTypeAdapters
import app.bundle.serializers.PaymentMethodListAdapters
import app.payment.checkout.PaymentMethodsScreen
import app.payment.model.PaymentRequest
import app.ui.theme2.SnackbarManager
import com.prirovan.app.domain.payment.PaymentMethod
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object PaymentMethodCollectionSheet : ArgsScreenDestination<PaymentMethodCollectionSheet.PaymentMethodCollectionArgs> {

    override val baseRoute: String = "payment_method_collection_sheet"

    data class PaymentMethodCollectionArgs(
        val scope: PaymentRequest,
        val paymentMethods: ArrayList<PaymentMethod>,
    ) {
        /**
         * Prints NavArgs(...) rather than the data class name, listing the request under its
         * argument name scope.
         */
        override fun toString(): String = "NavArgs(scope=$scope, paymentMethods=$paymentMethods)"
    }

    override val route: String = "$baseRoute/{scope}/{paymentMethods}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("scope") { type = ExternalTypeAdapters.adapter() },
            navArgument("paymentMethods") { type = PaymentMethodListAdapters.adapter() },
        )

    /**
     * The request is read and checked before the list, so when both are absent the error names
     * scope.
     */
    override fun argsFrom(bundle: Bundle?): PaymentMethodCollectionArgs {
        val scope: PaymentRequest = ExternalTypeAdapters.adapter().safeGet(bundle, "scope")
            ?: throw RuntimeException("'scope' argument is mandatory, but was not present!")
        val paymentMethods: ArrayList<PaymentMethod> = PaymentMethodListAdapters.adapter().safeGet(bundle, "paymentMethods")
            ?: throw RuntimeException("'paymentMethods' argument is mandatory, but was not present!")
        return PaymentMethodCollectionArgs(
            scope = scope,
            paymentMethods = paymentMethods,
        )
    }

    @Composable
    override fun DestinationScope<PaymentMethodCollectionArgs>.Content() {
        val dependencies = buildDependencies()
        val args = navArgs
        // The scope argument holds the PaymentRequest and is renamed locally to match its type.
        val paymentRequest = args.scope
        val paymentMethods = args.paymentMethods
        val navigationManager = destinationsNavigator
        // Receives the method picked on the children sheet. payCompletion instead sends
        // a chosen PaymentMethod back to whoever opened this sheet.
        val selectCompletion = resultRecipient<PaymentMethodChildrenSheetDestination, PaymentMethod>()
        val payCompletion = resultBackNavigator<PaymentMethod>()
        PaymentMethodsScreen(
            paymentRequest,
            navigationManager,
            paymentMethods,
            selectCompletion,
            payCompletion,
            dependencies.require<SnackbarManager>(),
        )
    }

    /**
     * Mirrors route: the encoded request fills the first placeholder and the encoded list the
     * second, each produced by the same adapter that argsFrom later uses to read it back.
     */
    fun createRoute(
        scope: PaymentRequest,
        paymentMethods: ArrayList<PaymentMethod>,
    ): Direction = Direction(
        "$baseRoute/${ExternalTypeAdapters.adapter().serializeValue(scope)}" +
            "/${PaymentMethodListAdapters.adapter().serializeValue(paymentMethods)}"
    )
}
