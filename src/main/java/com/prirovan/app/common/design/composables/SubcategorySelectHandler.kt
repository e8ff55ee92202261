/*
 * A tap callback that toggles selection: tapping the selected subcategory sends null, and tapping
 * any other sends that subcategory.
 */
package com.prirovan.app.common.design.composables

import com.prirovan.core.data.CoreSubcategory

internal class SubcategorySelectHandler(private val onSelect: (CoreSubcategory?) -> Unit, private val selected: Boolean, private val subcategory: CoreSubcategory) : () -> Unit {
    override fun invoke() {
        this.onSelect.invoke(if (this.selected) null else subcategory) }
}
