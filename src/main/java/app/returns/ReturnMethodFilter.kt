/*
 * Marks each return method unavailable if it already was, or if its returnable ids do not cover
 * every selected product.
 */
package app.returns

import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct

class ReturnMethodFilter {

    fun filterReturnMethods(
        returnMethods: List<CoreOrderReturnMethod>,
        items: List<CoreOrderReturnProduct>,
    ): List<CoreOrderReturnMethod> {
        val selectedIds = items.filter { it.isSelected }
            .map { it.product.id }

        return returnMethods.map { method ->
            method.copy(unavailable = canUseMethod(method, selectedIds))
        }
    }

    private fun canUseMethod(method: CoreOrderReturnMethod, selectedIds: List<Long>): Boolean {
        return if (method.unavailable) {
            true
        } else {
            // Returnable [1, 2] with selected [1, 3] gives true, so the method is marked
            // unavailable; with nothing selected, containsAll is true and this returns false.
            !method.returnableItemsIds.containsAll(selectedIds)
        }
    }
}
