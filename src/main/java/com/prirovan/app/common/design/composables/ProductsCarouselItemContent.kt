/*
 * Draws one card of a lazy product carousel. It reads the product at the given index and builds
 * fixed-size modifiers using the carousel's size. It then passes ProductCardContent two remembered
 * click callbacks: one reports the product with its index and the other the product alone. Each
 * callback sits in its own replaceable group, so its remembered slot stays stable across
 * recompositions. The whole item is skipped when the composer says nothing changed.
 */
package com.prirovan.app.common.design.composables

import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.prirovan.core.data.CoreShopProduct
import androidx.compose.ui.unit.Dp
import product.ui.ProductCardComposables

public class ProductsCarouselItemContent(private val products: List<CoreShopProduct>, private val size: Dp, private val onProductClickAt: (CoreShopProduct, Int) -> Unit, private val onProductClick: (CoreShopProduct) -> Unit, private val cardFlag: Boolean) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(items)) 4 else 2) else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the masked bits match the pattern for unchanged inputs and the composer
        // allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)")
            }
            val product = products[index]
            // Keeps only the item-scope and index slots for the remembered blocks below.
            val itemDirty = (dirty and 0x70) or (dirty and 0xe)
            composer.startReplaceableGroup(1567051839)

            val modifier = w_2.b(w_2.u(Modifier, Dp.r(198)), 0.0f, this.size.w(), 1, null)
            val imageModifier = w_2.i(Modifier, Dp.r(264))

            // Click handlers are remembered and rebuilt only when their inputs change.
            composer.startReplaceableGroup(881843779)
            // The first two checks use a non-short-circuit or, so each composer.changed call runs
            // and consumes its slot in order. For the index, slot bits 0x10 (known same) give
            // false without a check, and 0x20 (known changed) gives true. Bits 0x00 fall through
            // to composer.changed(index).
            val clickAtChanged = composer.changed(onProductClickAt) or composer.changed(product) or
                ((((itemDirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (itemDirty and 0x30) == 32)
            var rememberedClickAt = composer.rememberedValue()
            // Composer.Empty marks the first composition, when no handler has been stored yet.
            if (clickAtChanged || rememberedClickAt == Composer.Empty) {
                rememberedClickAt = ProductClickAtHandler(onProductClickAt, product, index)
                composer.updateRememberedValue(rememberedClickAt)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAt = rememberedClickAt as () -> Unit
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(881846602)
            val clickChanged = composer.changed(onProductClick) or composer.changed(product)
            var rememberedClick = composer.rememberedValue()
            if (clickChanged || rememberedClick == Composer.Empty) {
                rememberedClick = ProductClickHandler(onProductClick, product)
                composer.updateRememberedValue(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as () -> Unit
            composer.endReplaceableGroup()

            ProductCardComposables.ProductCardContent(product, onClickAt, onClick, modifier, null, imageModifier, false, null, null, null, cardFlag, false, null, composer, 196608, 0, 7120)
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
