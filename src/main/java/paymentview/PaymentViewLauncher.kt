/*
 * launch ties the creator and the view data to one type T, so an ActivityCreator can't be given
 * another view's data.
 */
package paymentview

import app.checkout5.FlowSource
import app.payment.model.PaymentParcelable
import app.payment.view.PaymentViewId
import payment.result.ActivityCreator

/**
 * Opens payment views from one activity.
 */
interface PaymentViewLauncher {
    fun dismiss()

    fun <T : PaymentParcelable> launch(
        creator: ActivityCreator<T>,
        paymentViewData: T,
        mode: FlowSource?,
        paymentViewId: PaymentViewId,
    )
}
