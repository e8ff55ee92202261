/*
 * Decides which return method types the app can show. Both method-fetching classes use it as their
 * filter.
 */
package app.ui.state

import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnMethodType

val CoreOrderReturnMethod.isSupported: Boolean
    get() = when (type) {
        // This when has no else branch, so a new type must be classified here before the code
        // compiles.
        CoreOrderReturnMethodType.UNKNOWN -> false
        CoreOrderReturnMethodType.STORE,
        CoreOrderReturnMethodType.COURIER,
        CoreOrderReturnMethodType.PARCEL_LOCKER,
        CoreOrderReturnMethodType.PICKUP_POINT,
        CoreOrderReturnMethodType.SELF_SHIPPING -> true
    }
