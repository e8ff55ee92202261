/*
 * Collects Int values and passes each one, together with the fixed product, to the onEmit
 * callback.
 */
package com.prirovan.app.common.design.composables

import com.prirovan.core.data.CoreProduct
import kotlinx.coroutines.flow.FlowCollector

internal class IndexEmitter(private val onEmit: (Int, CoreProduct) -> Unit, private val product: CoreProduct) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onEmit.invoke(value, this.product)
    }
}
