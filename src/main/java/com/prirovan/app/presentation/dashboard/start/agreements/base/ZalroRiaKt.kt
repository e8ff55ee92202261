package com.prirovan.app.presentation.dashboard.start.agreements.base

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * Helpers for reporting and observing agreement acceptance results
 */

@Composable
fun ObserveAgreementResults(
    acceptTermsResultReceiver: ResultRecipient<*, ZalroRiaNavResult>,
    acceptPrivacyPolicyResultReceiver: ResultRecipient<*, ZalroRiaNavResult>,
    block: (ZalroRiaNavResult) -> Unit
) {
    // Both recipients share one block, so it cannot tell whether the terms or the privacy policy
    // result arrived.
    acceptTermsResultReceiver.listenForResult(block)
    acceptPrivacyPolicyResultReceiver.listenForResult(block)
}

/**
 * Returns to the previous screen with status true, the only result the observers pass on.
 */
fun ResultBackNavigator<ZalroRiaNavResult>.setAgreementsAccepted() {
    navigateBack(ZalroRiaNavResult(status = true))
}

// Calls the block only for results that report accepted agreements; a cancelled result counts as not accepted.
@Composable
private fun ResultRecipient<*, ZalroRiaNavResult>.listenForResult(
    block: (ZalroRiaNavResult) -> Unit
) {
    onNavResult { navResult ->
        val result = when (navResult) {
            is NavResult.Canceled -> ZalroRiaNavResult.getDefault()
            is NavResult.Value -> navResult.value
        }

        if (result.status) {
            block(result)
        }
    }
}
