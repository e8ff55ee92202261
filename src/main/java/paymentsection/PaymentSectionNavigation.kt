package paymentsection

import app.navigation.PrePaymentSectionSheet
import com.prirovan.app.domain.payment.PaymentMethod
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Opens the pre-payment section of [selectedPayment] (e.g. the PayPal terms), which answers with a PaymentResult. */
fun DestinationsNavigator.addPaymentMethodItem(selectedPayment: PaymentMethod) {
    navigate(PrePaymentSectionSheet.createRoute(selectedPayment))
}
