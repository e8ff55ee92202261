/*
 * Connects auth screens' navigation results to the screens that opened them. A sign-in screen
 * returns a successful AuthNavResult through sendSignInSuccess. Callers register onAuthSuccess, or
 * observeAuthResults for both sign-in and sign-up, so their block runs only when status is true.
 */
package com.prirovan.app.presentation.auth.common

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * Observes successful results of sign-in and sign-up
 */
@Composable
fun observeAuthResults(
        signInResultReceiver: ResultRecipient<*, AuthNavResult>,
        signUpResultReceiver: ResultRecipient<*, AuthNavResult>,
        block: (AuthNavResult) -> Unit,
) {
    signInResultReceiver.onAuthSuccess(block)
    signUpResultReceiver.onAuthSuccess(block)
}

/**
 * Always sends status true, and passes callbackId through unchanged, null included.
 */
fun ResultBackNavigator<AuthNavResult>.sendSignInSuccess(callbackId: String?) {
    navigateBack(AuthNavResult(true, callbackId))
}

@Composable
fun ResultRecipient<*, AuthNavResult>.onAuthSuccess(
        block: (AuthNavResult) -> Unit
) {
    onNavResult {
        handleAuthResult(block, it)
    }
}

private fun handleAuthResult(block: (AuthNavResult) -> Unit, result: NavResult<AuthNavResult>) {
    // Cancelled navigation maps to the shared empty result, whose status is false, so block is
    // skipped.
    val authResult = when (result) {
        is NavResult.Canceled -> AuthNavResult.empty
        is NavResult.Value -> result.value
    }
    if (authResult.status) {
        block(authResult)
    }
}
