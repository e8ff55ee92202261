package com.prirovan.app.presentation.auth.common

import androidx.compose.runtime.Composable
import navresult.EmailResult
import navresult.EmailResultReceiver
import navresult.ResultPusher

/**
 * Observes successful results of sign-in and sign-up
 */
@Composable
fun observeAuthResults(
        signInResultReceiver: EmailResultReceiver,
        signUpResultReceiver: EmailResultReceiver,
        block: (AuthNavResult) -> Unit,
) {
    // Both receivers share one block, so it runs after either sign-in or sign-up succeeds.
    signInResultReceiver.onAuthSuccess(block)
    signUpResultReceiver.onAuthSuccess(block)
}

fun ResultPusher<AuthNavResult>.sendSignInSuccess(callbackId: String?) {
    // Status is always true here, so onAuthSuccess observers will pass this result to their block.
    push(AuthNavResult(true, callbackId))
}

@Composable
fun EmailResultReceiver.onAuthSuccess(
        block: (AuthNavResult) -> Unit
) {
    observe {
        handleAuthResult(block, it)
    }
}

private fun handleAuthResult(block: (AuthNavResult) -> Unit, result: EmailResult<AuthNavResult>) {
    // An empty result becomes AuthNavResult.empty with status false, so block is never called for
    // it.
    val authResult = when (result) {
        is EmailResult.ResultEmpty -> AuthNavResult.empty
        is EmailResult.ResultSuccess -> result.result
    }
    if (authResult.status) {
        block(authResult)
    }
}
