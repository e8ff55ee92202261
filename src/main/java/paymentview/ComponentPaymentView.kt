package paymentview

import android.content.ComponentName
import app.checkout5.FlowSource
import app.payment.model.PaymentParcelable
import app.payment.view.PaymentViewId
import h0.PaymentActivityLauncher
import payment.result.ActivityCreator
import rd.PaymentEventHandler
import rd.PaymentViewEvent

internal class ComponentPaymentView internal constructor(
    private val activityPackageName: String,
    private val paymentActivityLauncher: PaymentActivityLauncher,
    private val paymentViewEventHandler: PaymentEventHandler
) : PaymentViewLauncher {

    override fun dismiss(): Unit = paymentActivityLauncher.finish()

    override fun launch(
        creator: ActivityCreator,
        paymentViewData: PaymentParcelable,
        mode: FlowSource?,
        paymentViewId: PaymentViewId
    ) {
        // The component is built from activityPackageName and the creator's activity class name,
        // not from the caller's own package.
        paymentActivityLauncher.launch(
            intent = creator.createIntent(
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
        // The view event is sent only after launch returns, naming the activity by its simple
        // class name. It is skipped if launch throws.
        paymentViewEventHandler.handle(
            PaymentViewEvent(
                paymentViewId,
                creator.activityClass.simpleName
            )
        )
    }
}
