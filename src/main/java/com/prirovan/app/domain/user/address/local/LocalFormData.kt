/*
 * Holds saved form field lists keyed by an owner id, persisted under a session-scoped storage key,
 * with an empty instance as the default and fallback.
 */
package com.prirovan.app.domain.user.address.local

import com.squareup.moshi.JsonClass
import app.valvaza.model.ScopedStorage
import app.valvaza.model.StorageKey

@JsonClass(generateAdapter = true)
data class LocalFormData(
    val values: Map<Long, List<LocalFormField>>
) {
    companion object {
        val storageKey = StorageKey<LocalFormData>(
            "brand_local_form_fields",
            ScopedStorage.StorageScope.SessionScope
        )

        val EMPTY = LocalFormData(emptyMap())
    }

    fun copyWithValues(values: Map<Long, List<LocalFormField>>) = copy(values = values)
}
