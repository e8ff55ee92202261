/*
 * Composable payment screen that hosts the view drawn by showIxveNexView, with a continue button
 * and a cancel link stacked below it. Every outcome goes to klarnaViewContext.onViewResult and is
 * tagged with data.requestId: Success with a url, Error, or Aborted. The view reports success and
 * error itself, while the back press and the cancel link both report Aborted. The view passes its
 * handle to onCreateView, and the continue button can only act once that handle is stored.
 */
package ixvenex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.colors.PaymentUi
import klarna.teaser.KlarnaResult
import klarna.teaser.KlarnaViewRequest
import payment.input.ButtonConfig
import payment.input.LinkConfig
import payment.input.SpacingValues
import payment.klarna2.showIxveNexView
import payment.klarna2.KlarnaViewHandle

/**
 * The colors, the button texts and the components used to draw the buttons all come from the
 * caller.
 */
@Composable
fun PaymentContent(
    paymentLayout: PaymentUi,
    klarnaViewContext: KlarnaViewRequest,
    returnUrl: String,
    backgroundColor: Color,
    buttonContinueText: String,
    buttonCancelText: String
) {
    // Pressing back reports the same Aborted result as the cancel link.
    BackHandler {
        klarnaViewContext.onViewResult(
            KlarnaResult.Aborted(klarnaViewContext.data.requestId)
        )
    }

    // Kept in Compose state so that setting it in onCreateView recomposes the screen and enables
    // continue. It stays null until the view hands over its handle.
    var klarnaViewHandle by remember { mutableStateOf<KlarnaViewHandle?>(null) }

    val sendWidth = 8.dp

    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Each callback sends exactly one result, or stores the handle for the continue button.
        showIxveNexView(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            klarnaViewData = klarnaViewContext.data,
            returnUrl = returnUrl,
            onCreateView = { wrapper ->
                klarnaViewHandle = wrapper
            },
            onPaymentSuccess = { url ->
                klarnaViewContext.onViewResult(
                    KlarnaResult.Success(
                        klarnaViewContext.data.requestId,
                        url
                    )
                )
            },
            onPaymentError = {
                klarnaViewContext.onViewResult(
                    KlarnaResult.Error(klarnaViewContext.data.requestId)
                )
            }
        )
        // Aligned to the bottom of the Box and declared after the view, so it is drawn on top
        // wherever the two overlap.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Button Continue
            val buttonContinueConfig = ButtonConfig(
                text = buttonContinueText,
                onClick = {
                    klarnaViewHandle?.confirm()
                },
                enabled = klarnaViewHandle != null
            )
            // While the handle is null, the button is disabled and the safe call in onClick does
            // nothing.
            paymentLayout.components.buttonLargePrimary.invoke(buttonContinueConfig)

            paymentLayout.components
                .spacer
                .invoke(SpacingValues(end = sendWidth))

            // Button Cancel
            val linkConfig = LinkConfig(
                text = buttonCancelText,
                onClick = {
                    klarnaViewContext.onViewResult(
                        KlarnaResult.Aborted(klarnaViewContext.data.requestId)
                    )
                },
                enabled = true
            )
            // The cancel link is always enabled, so the user can abort before the view exists.
            paymentLayout.components.buttonLargeSecondary.invoke(linkConfig)

            // Adds the same 8.dp end spacing after the cancel link as after the continue button.
            paymentLayout.components
                .spacer
                .invoke(SpacingValues(end = sendWidth))
        }
    }
}
