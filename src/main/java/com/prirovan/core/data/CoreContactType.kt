/*
 * Lists the kinds of contact sections; CoreContactSection parcels these by constant name.
 */
package com.prirovan.core.data

enum class CoreContactType {
    PHONE,
    FORM,
    UNKNOWN
}
