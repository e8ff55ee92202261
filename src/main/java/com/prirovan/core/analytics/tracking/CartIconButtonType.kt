/*
 * Pairs the default and floating cart icon buttons with their type names.
 */
package com.prirovan.core.analytics.tracking

enum class CartIconButtonType(val typeName: String) {
    DEFAULT(typeName = "default"),
    FLOATING(typeName = "floating")
}
