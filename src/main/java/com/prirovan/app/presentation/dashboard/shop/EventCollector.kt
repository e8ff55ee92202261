/*
 * Collects shop view-model events and maps each kind to a navigator call, a search screen or a
 * snackbar.
 */
package com.prirovan.app.presentation.dashboard.shop

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import errors.getErrorRes
import kotlinx.coroutines.flow.FlowCollector
import app.ui.theme2.SnackbarHandler

internal class EventCollector(
    private val navigator: DestinationsNavigator,
    private val snackbarHandler: SnackbarHandler,
) : FlowCollector<ShopViewModel.ShopEvent> {
  override suspend fun emit(event: ShopViewModel.ShopEvent) {
    // Search phrases are trimmed first, so "  shoes " opens search for "shoes".
    when(event) {
      ShopViewModel.ShopEvent.ClearEvent -> navigator.d()
      is ShopViewModel.ShopEvent.NavToSearchEvent -> openSearch(navigator, event.searchPhrase.trim())
      is ShopViewModel.ShopEvent.ErrorEvent -> {
        // The error is turned into a string resource before the snackbar shows it.
        snackbarHandler.showSnackbar(event.error.getErrorRes())
      }
    }
  }
}
