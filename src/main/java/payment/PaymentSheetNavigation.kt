package payment

import app.navigation.PaymentMethodCollectionSheet
import app.navigation.PrePaymentSectionSheet
import app.payment.model.PaymentRequest as PaymentScope
import com.prirovan.app.domain.payment.PaymentMethod
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Opens the sheet that lists the payment methods of [scope]. */
fun DestinationsNavigator.navToPaymentMethodsSheet(scope: PaymentScope, paymentMethods: List<PaymentMethod>) {
    navigate(PaymentMethodCollectionSheet.createRoute(scope, ArrayList(paymentMethods)))
}

/** Opens the sheet that a payment method shows before it is paid with. */
fun DestinationsNavigator.navToPrePaymentSectionSheet(paymentMethod: PaymentMethod) {
    navigate(PrePaymentSectionSheet.createRoute(paymentMethod))
}
