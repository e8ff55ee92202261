package app.payment.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment.result.PaymentResult
import app.payment.result.showPaypalTerms
import app.resources2.ResourceIds
import app.ui.text.AnnotatedClickableText
import app.ui.theme2.ThemeProvider
import com.prirovan.app.domain.payment.PaymentMethod
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * The pre-payment section of [selectedPayment]: what the buyer must agree to before the order is placed (the PayPal
 * terms); the answer goes back through [resultNavigator].
 */
@Composable
fun PaymentSheetContent(
    selectedPayment: PaymentMethod,
    resultNavigator: ResultBackNavigator<PaymentResult>,
) {
    showPaypalTerms(
        selectedTeaser = selectedPayment.teaser,
        onClose = { resultNavigator.navigateBack(result = it) },
        paypalTermsContent = PaymentItemComposables.itemContent,
    )
}

/** The terms note under an order's payment: its link opens the terms ([onNavToTerms]). */
@Composable
fun PaymentSheetContent(onNavToTerms: () -> Unit) {
    AnnotatedClickableText(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(ResourceIds.termsLabelText),
        onClick = onNavToTerms,
        annotatedTextRes = ResourceIds.termsLinkText,
        style = ThemeProvider.typography.body.copy(color = ThemeProvider.colors.textPrimary),
        annotationColor = ThemeProvider.colors.primary,
    )
}
