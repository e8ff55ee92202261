/*
 * Kinds of order action; CoreOrderAction parcels them by constant name.
 */
package com.prirovan.core.data

enum class CoreOrderActionType {
    TRACK_ORDER,
    GET_INVOICE,
    RETURN_ORDER,
    MAKE_COMPLAINT,
    CANCEL_ORDER,
    PAY_ORDER,
    REORDER,
    UNKNOWN,
}
