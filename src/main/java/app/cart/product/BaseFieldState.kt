/*
 * Base form state that reports the brand field error resource id as its field index.
 */
package app.cart.product

import app.forms2.BaseFormData
import app.forms2.FormViewModel
import app.resources2.ResourceIds

abstract class BaseFieldState<T : BaseFormData>(initForm: T) : FormViewModel<T>(initForm) {

    abstract fun validate(): Boolean


    override fun getFieldIndex(): Int {
        return ResourceIds.brandFieldError
    }
}
