/*
 * Shows a waiting screen for a pending payment and turns its outcome into a PaymentResult.
 * onCreate first reads WaitForPaymentViewData from the intent, then registers an Aborted result as
 * the initial result, then shows WaitForPaymentScreen. That screen's Boolean callback becomes
 * Success or Error for the same requestId. The initial result provider and toPaymentResult both
 * read waitViewData. A missing extra therefore makes onCreate return before either can run. The
 * companion builds the launch intent under the same extra key.
 */
package com.weltetro.payment.common.presentation.activity.wait

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import payment.result.ActivityCreator
import payment.result.PaymentActivity
import payment.result.putPaymentState
import app.checkout5.FlowSource
import app.payment.model.PaymentResult
import app.payment.model.WaitForPaymentViewData
import paymentrequest.WaitForPaymentRequest
import waitscreen.WaitForPaymentScreen

internal class WaitForPaymentActivity : PaymentActivity() {

  private lateinit var waitViewData: WaitForPaymentViewData

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A null or mistyped extra makes the non-null assertion throw, which ends in finishWithError.
    runCatching {
      waitViewData = with(intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          getParcelableExtra("WAIT_FOR_PAYMENT_ACTIVITY_DATA", WaitForPaymentViewData::class.java)
        } else {
          @Suppress("DEPRECATION")
          getParcelableExtra("WAIT_FOR_PAYMENT_ACTIVITY_DATA") as? WaitForPaymentViewData
        }
      }!!
    }.onFailure {
      finishWithError()
      return
    }
    // Registered only after waitViewData holds a value, because the lambda reads its requestId.
    setInitialResultProvider {
      PaymentResult.Aborted(waitViewData.requestId)
    }

    setPaymentContent(true) { paymentLayout ->
      WaitForPaymentScreen(
        paymentLayout,
        WaitForPaymentRequest(
          waitViewData.options,
          waitViewData.type,
        ) { result ->
          finishWithResult(result.toPaymentResult())
        },
      )
    }
  }

  /**
   * Maps the screen's outcome: true gives Success and false gives Error, both tagged with the
   * intent's requestId. For example, a callback of false finishes with Error(requestId).
   */
  private fun Boolean.toPaymentResult(): PaymentResult = when (this) {
    true -> PaymentResult.Success(waitViewData.requestId)
    false -> PaymentResult.Error(waitViewData.requestId)
  }

  companion object : ActivityCreator<WaitForPaymentViewData> {
    override fun createIntent(
      componentFactory: () -> ComponentName,
      paymentViewData: WaitForPaymentViewData,
      initialFlowSource: FlowSource?,
    ) = Intent().apply {
      component = componentFactory()
      // Same key as the one read in onCreate.
      putExtra("WAIT_FOR_PAYMENT_ACTIVITY_DATA", paymentViewData)
      if (initialFlowSource != null) {
        putPaymentState(initialFlowSource)
      }
      // No transition animation is played for this screen.
      addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    override val activityClass: Class<WaitForPaymentActivity>
      get() = WaitForPaymentActivity::class.java
  }
}
