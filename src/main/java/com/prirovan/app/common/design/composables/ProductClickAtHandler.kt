/*
 * A no-argument click callback that calls onClickAt with the product and index captured at
 * construction.
 */
package com.prirovan.app.common.design.composables

import com.prirovan.core.data.CoreShopProduct

internal class ProductClickAtHandler(private val onClickAt: (CoreShopProduct, Int) -> Unit, private val product: CoreShopProduct, private val index: Int) : () -> Unit {
    override fun invoke() { this.onClickAt.invoke(this.product, this.index)
        }
}
