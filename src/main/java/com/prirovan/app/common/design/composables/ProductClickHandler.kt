/*
 * A no-argument click callback that calls onClick with the product captured at construction.
 */
package com.prirovan.app.common.design.composables

import com.prirovan.core.data.CoreShopProduct

internal class ProductClickHandler(private val onClick: (CoreShopProduct) -> Unit, private val product: CoreShopProduct) : () -> Unit {
    override fun invoke() {
        this.onClick.invoke(this.product)
    }
}
