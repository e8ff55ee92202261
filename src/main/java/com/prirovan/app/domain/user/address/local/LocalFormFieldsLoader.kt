/*
 * Restores saved form field values for an id onto a form holder, reading the same session-scoped
 * data that LocalFormDataSaver writes. It mutates and returns the given target, and returns it
 * unchanged when nothing is stored for that id.
 */
package com.prirovan.app.domain.user.address.local

import app.forms.FormStateHolder
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import app.valvaza.model.ScopedStorage

class LocalFormFieldsLoader(
    private val storage: ScopedStorage
) {
    suspend fun applyFormFields(id: Long, target: FormStateHolder): FormStateHolder {
        val storageKey = LocalFormData.storageKey
        // Fall back to empty data when the stored value can't be observed
        val flow = try {
            storage.observeValue(
                key = storageKey.key,
                type = LocalFormData::class.java,
                default = LocalFormData.EMPTY,
                scope = storageKey.scope
            )
        } catch (e: Exception) {
            flowOf(LocalFormData.EMPTY)
        }
        val data = flow.firstOrNull() as LocalFormData? ?: return target

        val customerAddressFormFields = data.values[id] ?: return target

        customerAddressFormFields.forEach { formField ->
            formField.value?.let {
                target.setFieldValue(formField.type, it)
            }
        }

        return target
    }
}
