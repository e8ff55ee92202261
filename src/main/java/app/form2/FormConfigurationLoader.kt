/*
 * Builds billing and shipping form configurations for a country by querying a FormConfigFetcher. A
 * field ordering is passed only when hasCountryFormRules holds for the country; otherwise an empty
 * array is passed. Billing results are keyed by enum and kept only when visible, while shipping
 * returns the private configuration unfiltered. fieldOrderIndex turns one of the ordering arrays
 * into a sort key.
 */
package app.form2

import app.presentation.utils.hasCountryFormRules
import com.prirovan.core.data.CoreFormConfiguration
import com.prirovan.core.data.FormFieldType
import com.prirovan.core.data.net.Form
import com.prirovan.core.data.net.FormType

object FormConfigurationLoader {

private val addressFields = arrayOf(
    FormFieldType.isPrivate,
    FormFieldType.firstname,
    FormFieldType.lastname,
    FormFieldType.phoneNumber,
    FormFieldType.region,
    FormFieldType.city,
    FormFieldType.postcode,
    FormFieldType.streetPrefix,
    FormFieldType.street,
    FormFieldType.streetNumber,
)

private val companyFields = arrayOf(
    FormFieldType.isPrivate,
    FormFieldType.company,
    FormFieldType.vatinPrefix,
    FormFieldType.vatin,
    FormFieldType.vatdph,
    FormFieldType.firstname,
    FormFieldType.lastname,
    FormFieldType.phoneNumber,
    FormFieldType.regon,
    FormFieldType.street,
    FormFieldType.postcode,
    FormFieldType.region,
    FormFieldType.city,
)

private val shippingFields = arrayOf(
    FormFieldType.isPrivate,
    FormFieldType.company,
    FormFieldType.vatin,
    FormFieldType.vatdph,
    FormFieldType.firstname,
    FormFieldType.lastname,
    FormFieldType.regon,
    FormFieldType.street,
    FormFieldType.region,
    FormFieldType.city,
    FormFieldType.postcode,
    FormFieldType.city,
    FormFieldType.phoneNumber,
)

/**
 * Position of the entry's field in [order]; fields missing from [order]
 * are placed after it, by their enum ordinal.
 */
internal fun fieldOrderIndex(
    entry: Pair<FormFieldType, *>,
    order: Array<FormFieldType>
): Int {
    // Unlisted fields get a key of at least order.size, so they sort after all listed ones; e.g.
    // with the ten-entry addressFields, firstname gives 1, while an unlisted field of ordinal 4
    // gives 14.
    val index = order.indexOf(entry.first)
    return if (index == -1) {
        order.size + entry.first.ordinal
    } else {
        index
    }
}

suspend fun loadBillingConfiguration(
    brandApi: FormConfigFetcher,
    countryId: Int,
    formType: FormType
): Boolean {
    val addressForm = brandApi.fetchFormConfiguration(
        form = Form.billing,
        formType = formType,
        countryId = countryId,
        fieldTypes = emptyArray(),
    )
    return addressForm.isVisible
}

suspend fun loadBillingConfigurations(
    brandApi: FormConfigFetcher,
    countryId: Int
): Map<Enum<*>, CoreFormConfiguration> {
    val order = if (hasCountryFormRules(countryId)) companyFields else emptyArray<FormFieldType>()

    // Both configurations are fetched in turn before filtering, and the Enum<*> key type lets keys
    // from FormType and FormFieldType share one map; entries with isVisible false are dropped, so
    // the result may hold two, one or no entries.
    return mapOf<Enum<*>, CoreFormConfiguration>(
        FormType.private to brandApi.fetchFormConfiguration(Form.billing, FormType.private, countryId, order),
        FormFieldType.company to brandApi.fetchFormConfiguration(Form.billing, FormType.company, countryId, order),
    )
        .filter { (_, config) -> config.isVisible }
}

suspend fun loadShippingConfiguration(
    brandApi: FormConfigFetcher,
    countryId: Int
): Map<FormType, CoreFormConfiguration> {
    val order = if (hasCountryFormRules(countryId)) shippingFields else emptyArray<FormFieldType>()

    // This entry is not filtered by isVisible, so it is returned even when hidden.
    return mapOf(
        FormType.private to brandApi.fetchFormConfiguration(Form.shipping, FormType.private, countryId, order),
    )
}
}
