package com.prirovan.app.presentation.main

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards deep links from the view model's observer back to the view model.
 */
internal fun MainActivity.observeViewModelDeepLinks(): suspend CoroutineScope.() -> Unit = {
    viewModel.deeplinkObserver.deepLinkEvents.collect { uri ->
        viewModel.handleDeepLink(this@observeViewModelDeepLinks, uri)
    }
}

/**
 * Forwards deep links from the deep link source to the view model.
 */
internal fun MainActivity.observeSourceDeepLinks(): suspend CoroutineScope.() -> Unit = {
    deepLinkSource.deepLinkEvents.collect { uri ->
        viewModel.handleDeepLink(this@observeSourceDeepLinks, uri)
    }
}
