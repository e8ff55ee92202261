/*
 * Builds a tap handler for one map point card that toggles selection, passing the card's point to
 * the callback, or null to clear it.
 */
package com.prirovan.app.common.design.map.list

import app.map.screen.MapPoint

/**
 * Action to select or deselect a list item.
 */
internal class SelectStoreAction(
    private val onMapPointSelected: (MapPoint?) -> Unit,
    private val store: MapPoint,
    private val selectedStore: MapPoint?,
) : () -> Unit {
    override fun invoke() {
        // Null is passed only when this card equals the current selection and its id is null or
        // matches; tapping any other card selects it.
        onMapPointSelected(if ((store.id == null || store.id == selectedStore?.id) && selectedStore == store) null else store)
    }
}
