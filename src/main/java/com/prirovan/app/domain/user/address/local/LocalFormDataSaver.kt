/*
 * Records a form's current field values in session-scoped storage under an owner id. It reads the
 * stored data once, builds one entry per requested field type, and writes the whole map back, so
 * an earlier list for the same owner is replaced.
 */
package com.prirovan.app.domain.user.address.local

import app.form2.getFieldValue
import com.prirovan.core.data.FormFieldType
import app.forms.FormStateHolder
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import app.valvaza.model.ScopedStorage

class LocalFormDataSaver(
    private val storage: ScopedStorage
) {
    suspend fun saveFormFields(
        formFieldTypes: Array<FormFieldType>,
        ownerId: Long,
        values: FormStateHolder
    ) {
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
        // Only the first emitted value is used, and if the flow completes without emitting then
        // nothing is saved.
        val data = flow.firstOrNull() as LocalFormData? ?: return

        val formFields = formFieldTypes.map {
            LocalFormField(
                type = it.name,
                value = values.getFieldValue(it)
            )
        }

        // Adding the pair replaces any existing entry for this id outright rather than merging its
        // fields.
        val newData = data.copyWithValues(data.values + (ownerId to formFields))
        storage.putValue(
            key = storageKey.key,
            type = LocalFormData::class.java,
            value = newData,
            scope = storageKey.scope
        )
    }
}
