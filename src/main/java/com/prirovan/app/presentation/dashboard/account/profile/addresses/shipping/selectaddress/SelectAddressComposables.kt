/*
 * Ready-made composable lambdas for the address picker. One is a placeholder for an empty result:
 * it fills its lazy-list parent and centres a search animation above a no-data message. The other
 * two call ScreenContent with empty lambdas and null, one in the None state and one Loaded with no
 * items.
 */
package com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.common.design.states.statusLottieResources
import app.resources2.ResourceIds

/**
 * The lambda is typed on LazyItemScope because fillParentMaxSize is only available there, and
 * imePadding keeps the message clear of the keyboard.
 */
val itemContent: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.Companion.fillParentMaxSize(1f).imePadding(),
        contentAlignment = Alignment.Companion.Center
    ) {
        StatusScreenContent(
            resource = statusLottieResources().search,
            description = stringResource(ResourceIds.noDataDescription),
        )
    }
}

object SelectAddressComposables {
    val noneStateContent: @Composable () -> Unit = {
        ScreenContent(
            {},
            SelectAddressState.None,
            {},
            {},
            {},
            null,
        )
    }

    val emptyLoadedStateContent: @Composable () -> Unit = {
        ScreenContent(
            {},
            SelectAddressState.Loaded(emptyList()),
            {},
            {},
            {},
            null,
        )
    }
}
