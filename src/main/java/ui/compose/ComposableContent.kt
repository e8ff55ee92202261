package ui.compose

import androidx.compose.runtime.Composable
import app.payment.result.ResultCallbacks

/** A sheet's content that reports accept or abort through [ResultCallbacks] (the PayPal terms). */
typealias ComposableContent = @Composable (ResultCallbacks) -> Unit
