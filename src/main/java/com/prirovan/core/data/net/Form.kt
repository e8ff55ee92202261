/*
 * Lists two form kinds, shipping and billing, in that declaration order.
 */
package com.prirovan.core.data.net

enum class Form {
    shipping,
    billing
}
