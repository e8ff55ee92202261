/*
 * Shows a Klarna payment through PaymentContent. onCreate reads KlarnaViewData from the intent,
 * then passes PaymentContent a KlarnaViewRequest whose callback finishes the activity with the
 * returned result. It also passes a URI-like string built from the package name, a white color,
 * and two button labels taken from the layout's strings. The companion builds the launch intent
 * under the same extra key that onCreate reads.
 */
package com.weltetro.payment.klarna.presentation.activity

import androidx.compose.ui.graphics.Color
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import klarna.teaser.KlarnaViewData
import klarna.teaser.KlarnaViewRequest
import ixvenex.PaymentContent
import payment.result.ActivityCreator
import payment.result.PaymentActivity
import payment.result.putPaymentState
import app.checkout5.FlowSource

internal class IxveNexActivity : PaymentActivity() {

  private lateinit var klarnaViewData: KlarnaViewData

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // If the extra is missing or of another type, the non-null assertion throws and the activity
    // finishes with an error.
    runCatching {
      klarnaViewData = with(intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          getParcelableExtra("KLARNA_PAYMENT_ACTIVITY_DATA", KlarnaViewData::class.java)
        } else {
          @Suppress("DEPRECATION")
          getParcelableExtra("KLARNA_PAYMENT_ACTIVITY_DATA") as? KlarnaViewData
        }
      }!!
    }.onFailure {
      finishWithError()
      return
    }

    setPaymentContent { paymentLayout ->
      PaymentContent(
        paymentLayout,
        KlarnaViewRequest(klarnaViewData) { finishWithResult(it) },
        packageName + ".klarna://payment",
        Color.White,
        paymentLayout.strings.checkoutContinue(),
        paymentLayout.strings.cancelPaymentButton(),
      )
    }
  }

  companion object : ActivityCreator<KlarnaViewData> {
    override fun createIntent(
      componentFactory: () -> ComponentName,
      paymentViewData: KlarnaViewData,
      initialFlowSource: FlowSource?,
    ) = Intent().apply {
      component = componentFactory()
      // Must match the key read in onCreate.
      putExtra("KLARNA_PAYMENT_ACTIVITY_DATA", paymentViewData)
      if (initialFlowSource != null) {
        putPaymentState(initialFlowSource)
      }
      // Starts the activity without a transition animation.
      addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    override val activityClass: Class<IxveNexActivity>
      get() = IxveNexActivity::class.java
  }
}
