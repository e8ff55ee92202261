/*
 * Compose disposal result that calls a() on snackbarHandler when disposed, doing nothing if null.
 */
package com.prirovan.app.presentation.dashboard.shop

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.B1_2

class DisposableCallback(val snackbarHandler: B1_2?) : DisposableEffectResult {
  override fun dispose() {
    snackbarHandler?.a()
  }
}
