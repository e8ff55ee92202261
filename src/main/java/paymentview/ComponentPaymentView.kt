/*
 * Launches a payment activity in a given package through an ActivityResultLauncher, then reports
 * the launch as a PaymentViewEvent.
 */
package paymentview

import android.content.ComponentName
import app.checkout5.FlowSource
import app.payment.model.PaymentParcelable
import app.payment.view.PaymentViewId
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import payment.result.ActivityCreator
import viewevent.PaymentEventHandler
import app.payment.events.PaymentViewEvent

internal class ComponentPaymentView internal constructor(
    private val activityPackageName: String,
    private val paymentActivityLauncher: ActivityResultLauncher<Intent>,
    private val paymentViewEventHandler: PaymentEventHandler
) : PaymentViewLauncher {

    /**
     * Unregistering the launcher stops it from launching again; ActivityResultHolder calls this
     * when a newer launcher replaces it.
     */
    override fun dismiss(): Unit = paymentActivityLauncher.unregister()

    override fun <T : PaymentParcelable> launch(
        creator: ActivityCreator<T>,
        paymentViewData: T,
        mode: FlowSource?,
        paymentViewId: PaymentViewId
    ) {
        paymentActivityLauncher.launch(
            creator.createIntent(
                packageName = {
                    ComponentName(
                        activityPackageName,
                        creator.activityClass.name
                    )
                },
                packaging = paymentViewData,
                mode = mode
            )
        )
        // Sent after the launch request, tagged with the view id and the activity's simple class
        // name.
        paymentViewEventHandler.handle(
            PaymentViewEvent(
                paymentViewId,
                creator.activityClass.simpleName
            )
        )
    }
}
