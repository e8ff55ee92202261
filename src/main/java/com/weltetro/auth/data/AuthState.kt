/*
 * These are the role values, which Moshi reads and writes as ROLE_GUEST and ROLE_CUSTOMER.
 */
package com.weltetro.auth.data

import com.squareup.moshi.Json

enum class AuthState {
    /**
     * Неавторизованный пользователь.
     */
    @Json(name = "ROLE_GUEST")
    GUEST,

    @Json(name = "ROLE_CUSTOMER")
    SIGNED_IN;
}
