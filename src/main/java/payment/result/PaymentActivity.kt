package payment.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.colors.DialogFactory
import app.colors.DialogHolder
import app.colors.PaymentUi
import app.payment.model.PaymentResult2
import com.weltetro.payment.common.application.exception.PaymentLayoutNotFoundException
import common.result.PaymentErrorReporter
import payment.input.ConditionalContent

/**
 * Base of the payment views (the provider activities): shows their content in the app's payment
 * layout and hands their result, with the payment state of their intent, back to the activity
 * that opened them (registerPaymentViewResult).
 */
abstract class PaymentActivity : ComponentActivity() {

    /** The result given when the view closes without one (back). */
    private var resultProvider: (() -> PaymentResult2)? = null

    override fun attachBaseContext(newBase: Context) {
        // The app's language, once initDependencies has handed over the context factories.
        super.attachBaseContext(DialogHolder.INSTANCE.current?.baseContextFactory?.invoke(newBase) ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resultProvider?.let { finishWith(it()) } ?: finishWithError()
            }
        })
    }

    fun setResultProvider(provider: () -> PaymentResult2) {
        resultProvider = provider
    }

    fun setInitialResultProvider(provider: () -> PaymentResult2) = setResultProvider(provider)

    /**
     * The layout is the one the application supplies (DialogFactory); visible is handed to the
     * layout's theme slot.
     */
    internal fun setPaymentContent(visible: Boolean = false, content: @Composable (PaymentUi) -> Unit) {
        val paymentUi = (application as? DialogFactory)?.createUi()
        if (paymentUi == null) {
            PaymentErrorReporter.report(PaymentLayoutNotFoundException())
            finishWithError()
            return
        }
        setContent { paymentUi.components.theme(ConditionalContent(visible) { content(paymentUi) }) }
    }

    internal fun setUp(content: @Composable (PaymentUi) -> Unit) = setPaymentContent(content = content)

    fun finishWith(result: PaymentResult2) {
        val data = Intent().apply { putPaymentViewResultData(PaymentViewResultData(result, intent.getPaymentState())) }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun finishWithResult(result: PaymentResult2) = finishWith(result)

    fun sendResult(result: PaymentResult2) = finishWith(result)

    fun finishWithError() = finishWith(PaymentResult2.Undefined("${javaClass.simpleName}: no view data"))
}
