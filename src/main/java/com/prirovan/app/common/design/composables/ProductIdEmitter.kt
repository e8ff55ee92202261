/*
 * Collects page indexes and reports each one with the code of the product at that index; an
 * out-of-range index throws.
 */
package com.prirovan.app.common.design.composables

import com.prirovan.core.data.CoreShopProduct
import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdEmitter(private val onEmit: (Int, String) -> Unit, private val products: List<CoreShopProduct>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        this.onEmit.invoke(value, products[value].code) }
}
