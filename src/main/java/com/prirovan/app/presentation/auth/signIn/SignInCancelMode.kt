/*
 * Lists two sign-in cancel modes, NAVIGATE_UP and NAVIGATE_TO_DASHBOARD.
 */
package com.prirovan.app.presentation.auth.signIn

enum class SignInCancelMode {
    NAVIGATE_UP,
    NAVIGATE_TO_DASHBOARD
}
