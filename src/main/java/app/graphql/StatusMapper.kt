package app.graphql

import app.type.WidgetStatus

/**
 * Fields are read by index in FIELDS order. Each `!!` throws when the response omits that field.
 */
val StatusMapper: Function1<V5.n_2, WidgetConfigQuery.WidgetConfig> = { responseReader ->
    WidgetConfigQuery.WidgetConfig(
        responseReader.f(WidgetConfigQuery.WidgetConfig.FIELDS[0])!!,
        responseReader.f(WidgetConfigQuery.WidgetConfig.FIELDS[1])!!.let { str ->
            // Raw values without a matching constant fall back to UNKNOWN__
            WidgetStatus.values().firstOrNull { it.value == str } ?: WidgetStatus.UNKNOWN__
        },
        responseReader.a(WidgetConfigQuery.WidgetConfig.FIELDS[2])!!
    )
}
