/*
 * Builds a WidgetConfig from a reader by reading a string, a status and a boolean at FIELDS
 * indexes 0, 1 and 2, and passes them to the constructor in that order.
 */
package app.graphql

import app.graphql.type.WidgetStatus

/**
 * firstOrNull checks the constants in declaration order with a case-sensitive string match. Each
 * !! throws NullPointerException when its field reads null.
 */
val StatusMapper: Function1<com.apollographql.apollo.api.internal.ResponseReader, WidgetConfigQuery.WidgetConfig> = { responseReader ->
    WidgetConfigQuery.WidgetConfig(
        responseReader.readString(WidgetConfigQuery.WidgetConfig.FIELDS[0])!!,
        responseReader.readString(WidgetConfigQuery.WidgetConfig.FIELDS[1])!!.let { str ->
            // Raw values without a matching constant fall back to UNKNOWN__
            WidgetStatus.values().firstOrNull { it.rawValue == str } ?: WidgetStatus.UNKNOWN__
        },
        responseReader.readBoolean(WidgetConfigQuery.WidgetConfig.FIELDS[2])!!
    )
}
