/*
 * Enumerates the five states that a single order status step item can take.
 */
package com.prirovan.core.data

enum class CoreOrderStatusStepItemState {
    ACTIVE,
    DONE,
    TODO,
    FINISHED,
    CANCELLED
}
