/*
 * Draws one row of a lazy indexed list of subcategories as a label pill. It looks up the
 * subcategory at the given index and marks it selected when its id matches the current selection.
 * Taps go to a SubcategorySelectHandler, which reports back through onSelect. Composition is
 * skipped when the composer reports the row's inputs unchanged.
 */
package com.prirovan.app.common.design.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.prirovan.core.data.CoreSubcategory
import pill.labelPill

class CategoryItemContent(private val subcategories: List<CoreSubcategory>, private val selected: CoreSubcategory?, private val onSelect: (CoreSubcategory?) -> Unit): (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Slot bits left at zero by the caller are filled by asking the composer: 4 or 32 means
        // changed, and 2 or 16 means the same.
        var dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(items)) 4 else 2) else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)")
            }
            val subcategory = subcategories.get(index)
            composer.startReplaceableGroup(788200697)
            // A null selection never matches, so in that case no pill is drawn as selected.
            val selected = this.selected?.id == subcategory.id
            var selected2 = subcategory.name
            val onClick2 = SubcategorySelectHandler(onSelect, selected, subcategory)
            labelPill(selected2, selected, true, false, 0.0f, onClick2, "pill$index", null, composer, 384, 152)
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
