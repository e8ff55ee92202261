/*
 * Reads a BelneTraViewData parcel from the launch intent, shows it through ShowPaymentLayout with
 * a BelneTraLaunchRequest, and finishes the activity with whatever result that request's callback
 * passes back. The companion object builds the matching launch intent, storing the view data under
 * the same extra key that onCreate reads. Both sides must keep that key identical. An intent
 * without the extra finishes the activity with an error before any content is set.
 */
package com.weltetro.payment.belnetra.presentation.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import payment.result.ActivityCreator
import payment.result.PaymentActivity
import payment.result.putPaymentState
import app.checkout5.FlowSource
import payment.ui.ShowPaymentLayout
import app.payment.belneTra.BelneTraLaunchRequest
import app.payment.belneTra.BelneTraViewData

internal class BelneTraPaymentActivity : PaymentActivity() {

  private lateinit var belneTraViewData: BelneTraViewData

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Null or mistyped data makes !! throw, so finishWithError runs and return leaves onCreate
    // with belneTraViewData unset.
    runCatching {
      belneTraViewData = with(intent) {
        // From Android 14 the typed overload is used. Older releases use the deprecated untyped
        // call with a safe cast, so a parcel of another type becomes null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          getParcelableExtra("PAY_PO_PAYMENT_ACTIVITY_DATA", BelneTraViewData::class.java)
        } else {
          @Suppress("DEPRECATION")
          getParcelableExtra("PAY_PO_PAYMENT_ACTIVITY_DATA") as? BelneTraViewData
        }
      }!!
    }.onFailure {
      finishWithError()
      return
    }

    setPaymentContent { paymentLayout ->
      ShowPaymentLayout(
        paymentLayout,
        BelneTraLaunchRequest(belneTraViewData) {
          finishWithResult(it)
        },
      )
    }
  }

  companion object : ActivityCreator<BelneTraViewData> {
    override fun createIntent(
      componentFactory: () -> ComponentName,
      paymentViewData: BelneTraViewData,
      initialFlowSource: FlowSource?,
    ) = Intent().apply {
      component = componentFactory()
      // Must match the key read in onCreate, or the launched activity finishes with an error.
      putExtra("PAY_PO_PAYMENT_ACTIVITY_DATA", paymentViewData)
      if (initialFlowSource != null) {
        // Payment state is attached only when a flow source is given.
        putPaymentState(initialFlowSource)
      }
      // Disables the transition animation when this activity starts.
      addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    override val activityClass: Class<BelneTraPaymentActivity>
      get() = BelneTraPaymentActivity::class.java
  }
}
