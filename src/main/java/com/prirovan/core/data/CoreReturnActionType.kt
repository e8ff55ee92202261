/*
 * Kinds of return action, which CoreReturnAction parcels by constant name.
 */
package com.prirovan.core.data

enum class CoreReturnActionType {

    CANCEL, UNKNOWN

}
