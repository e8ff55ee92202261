/*
 * Enumerates order source channels, and CoreOrderTeaser parcels each value by its constant name.
 */
package com.prirovan.core.data

enum class CoreOrderSource {
    STATIONARY,
    MOBILE,
    E_SHOP,
    OMNICHANNEL,
    ONLINE,

    UNKNOWN
}
