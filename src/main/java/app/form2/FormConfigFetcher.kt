/*
 * Fetches an address form definition from StoreApi, converts it to a CoreFormConfiguration and
 * sorts its fields into display order. For company forms in countries with regions, it adds a
 * vatinPrefix field that copies vatin's required and notNull flags. By default, fields are ordered
 * by FormFieldType ordinal. When the country has regions, they follow the position that
 * FormConfigurationLoader.fieldOrderIndex gives against the caller's fieldTypes.
 */
package app.form2

import app.network3.StoreApi
import app.presentation.utils.hasRegions
import com.prirovan.core.data.CoreFormConfiguration
import com.prirovan.core.data.CoreFormFieldConfiguration
import com.prirovan.core.data.FormFieldType
import com.prirovan.core.data.net.ApiFormFieldConfig
import com.prirovan.core.data.net.Form
import com.prirovan.core.data.net.FormType
import com.prirovan.core.data.toCoreFormFieldConfiguration

class FormConfigFetcher(
    private val brandApi: StoreApi
) {
    suspend fun fetchFormConfiguration(
        form: Form,
        formType: FormType,
        countryId: Int,
        fieldTypes: Array<FormFieldType>
    ): CoreFormConfiguration {
        val formConfig = brandApi.getAddressForm(form, formType).let { config ->
            // Company forms in countries with regions get an extra vatinPrefix field
            if (hasRegions(countryId) && formType == FormType.company && config.fields.containsKey("vatin")) {
                // The non-null assertion holds because containsKey was checked just above. Adding
                // the pair with + produces a new map and replaces any vatinPrefix entry the API
                // already sent.
                val vatinField = config.fields["vatin"]!!
                config.copy(
                    fields = config.fields +
                            ("vatinPrefix" to ApiFormFieldConfig(
                                vatinField.required, "vatinPrefix", false, null, null, null, null, vatinField.notNull
                            ))
                )
            } else config
        }.let {
            // FormFieldType.valueOf throws IllegalArgumentException for any field name from the
            // API that is not an enum constant, and that fails the whole fetch. Sorting is done on
            // the pair list before toMap, so the resulting map keeps the sorted order.
            CoreFormConfiguration(
                isVisible = it.visible,
                fields = it.fields.toList()
                    .map { (fieldType, fieldConfig) -> FormFieldType.valueOf(fieldType) to fieldConfig.toCoreFormFieldConfiguration() }
                    .sortedWith(FieldOrderComparator(countryId, fieldTypes))
                    .toMap()
            )
        }
        return formConfig
    }

    /**
     * Compares pairs by field type only; the field configuration plays no part. Equal indexes give
     * 0, and sortedWith is stable, so tied fields keep the order they had in the API map.
     */
    class FieldOrderComparator(
        private val countryId: Int,
        private val fieldTypes: Array<FormFieldType>
    ) : Comparator<Pair<FormFieldType, CoreFormFieldConfiguration>> {
        override fun compare(
            o1: Pair<FormFieldType, CoreFormFieldConfiguration>,
            o2: Pair<FormFieldType, CoreFormFieldConfiguration>
        ): Int {
            val order1 = if (hasRegions(countryId)) FormConfigurationLoader.fieldOrderIndex(o1, fieldTypes) else o1.first.ordinal
            val order2 = if (hasRegions(countryId)) FormConfigurationLoader.fieldOrderIndex(o2, fieldTypes) else o2.first.ordinal
            return compareValues(order1, order2)
        }
    }
}
