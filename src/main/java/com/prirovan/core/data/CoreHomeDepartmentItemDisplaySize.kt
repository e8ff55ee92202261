/*
 * Lists two display size constants, HALF and FULL, with no other members.
 */
package com.prirovan.core.data

@Suppress("unused")
enum class CoreHomeDepartmentItemDisplaySize {
    HALF, FULL
}
