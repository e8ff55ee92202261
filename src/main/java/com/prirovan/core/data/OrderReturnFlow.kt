/*
 * Enumerates two order flows, RETURN and COMPLAINT, with no attached data.
 */
package com.prirovan.core.data

enum class OrderReturnFlow {
    RETURN, COMPLAINT
}
