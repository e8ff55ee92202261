/*
 * Holds the state of an order return or complaint form as an OrderReturnFormData snapshot in
 * mutableState, and replaces the whole snapshot on every edit. Each setter wraps the typed string
 * in a fresh BrandFieldState, which drops any error set earlier on that field. validate() picks
 * its checks by the flow given at construction. It then writes the checked snapshot back so the UI
 * can show the errors, and returns isValid() from the base class.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import com.prirovan.core.data.OrderReturnFlow
import app.error.LppError
import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.forms2.BaseFormData
import app.resources2.ResourceIds

class OrderReturnFormViewModel(
    private val orderId: Long,
    private val returnFlow: OrderReturnFlow
) : BaseFieldState<OrderReturnFormViewModel.OrderReturnFormData>(OrderReturnFormData()) {

    private fun resetForm() {
        mutableState.value = OrderReturnFormData()
    }

    /**
     * Collapsing calls resetForm after the copy, so the collapsed state is a fresh default and
     * every typed value is lost. Expanding keeps the current values.
     */
    fun setExpanded(expanded: Boolean) {
        mutableState.value = mutableState.value.copy(
            isExpanded = expanded
        )
        if (!expanded) {
            resetForm()
        }
    }

    fun setDefectDate(defectDate: String) {
        mutableState.value = mutableState.value.copy(
            defectDate = BrandFieldState(
                text = defectDate
            )
        )
    }

    fun setResolutionOption(resolutionOption: String) {
        mutableState.value = mutableState.value.copy(
            resolutionOption = BrandFieldState(
                text = resolutionOption
            )
        )
    }

    fun setReturnReason(returnReason: String) {
        mutableState.value = mutableState.value.copy(
            returnReason = BrandFieldState(returnReason)
        )
    }

    override fun validate(): Boolean {
        // The when has no else branch, so adding a value to OrderReturnFlow stops this from
        // compiling until that value is handled here.
        return when (returnFlow) {
            OrderReturnFlow.COMPLAINT -> validateComplaint()
            OrderReturnFlow.RETURN -> validateReturn()
        }
    }

    fun getOrderId(): Long {
        return orderId
    }

    /**
     * Checks the reason, resolution option and defect date. For example, with the form expanded
     * and only the reason filled in, the other two come back flagged with requiredFieldError.
     */
    private fun validateComplaint(): Boolean {
        val value = mutableState.value
        val returnReason = validateField(value.returnReason, value.isExpanded)
        val resolutionOption = validateField(value.resolutionOption, value.isExpanded)
        val defectDate = validateField(value.defectDate, value.isExpanded)
        val data = OrderReturnFormData(
            returnReason = returnReason,
            resolutionOption = resolutionOption,
            defectDate = defectDate,
            isExpanded = value.isExpanded,
        )
        mutableState.value = data
        return isValid()
    }

    // A return only needs the reason; the other fields are reset.
    private fun validateReturn(): Boolean {
        val value = mutableState.value
        val returnReason = validateField(value.returnReason, value.isExpanded)
        val data = OrderReturnFormData(
            returnReason = returnReason,
            isExpanded = value.isExpanded
        )
        mutableState.value = data
        return isValid()
    }

    // Empty fields are only flagged while the form is expanded.
    private fun validateField(
        field: BrandFieldState,
        expanded: Boolean
    ): BrandFieldState {
        return if (field.isEmpty() && expanded) {
            field.withSelection(ResourceIds.requiredFieldError)
        } else {
            field
        }
    }

    data class OrderReturnFormData(
        var returnReason: BrandFieldState = BrandFieldState(),
        var resolutionOption: BrandFieldState = BrandFieldState(),
        var defectDate: BrandFieldState = BrandFieldState(),
        var isExpanded: Boolean = false,
    ) : BaseFormData() {

        /**
         * Computed once when the instance is built, so it follows isExpanded at construction time:
         * a collapsed snapshot exposes no fields.
         */
        override val fields: List<BrandFieldState> =
            if (isExpanded) listOf(returnReason, resolutionOption, defectDate) else emptyList()

        override fun applyError(error: LppError): BaseFormData = copy()

    }
}
