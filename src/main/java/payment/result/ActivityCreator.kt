package payment.result

import android.content.ComponentName
import android.content.Intent
import app.checkout5.FlowSource
import app.payment.model.PaymentParcelable

/**
 * The companion of a payment activity: builds the intent that opens it with its view data
 * (ComponentPaymentView.launch).
 */
interface ActivityCreator<T : PaymentParcelable> {
    fun createIntent(packageName: () -> ComponentName, packaging: T, mode: FlowSource?): Intent

    val activityClass: Class<*>
}
