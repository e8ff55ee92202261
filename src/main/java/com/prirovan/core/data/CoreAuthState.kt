/*
 * Tells whether the user is a guest or signed in.
 */
package com.prirovan.core.data

enum class CoreAuthState {
    GUEST,
    SIGNED_IN;

    companion object
}
