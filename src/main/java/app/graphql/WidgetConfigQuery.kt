/*
 * Defines the Apollo query that fetches the widget configuration and takes no variables. Apollo
 * builds the request through composeRequestBody and decodes the reply with ResponseParser, which
 * hands the widgetConfig object to StatusMapper to build a WidgetConfig. The widgetConfig field is
 * optional, so Data may hold null, and its equals and hashCode allow for that.
 */
package app.graphql

import app.graphql.type.WidgetStatus
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Has no constructor parameters and does not override equals or hashCode, so instances compare by
 * identity.
 */
class WidgetConfigQuery() : ChatQuery<WidgetConfigQuery.Data, WidgetConfigQuery.Data, Operation.Variables> {
    override fun operationId(): String = "35aa603a5b57384320f48a01d7698efe7eb6424b2b61488d006222eedb2665ea"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the parsed Data unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseParser()
    }

    class ResponseParser: ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // There is no !! here: a null widgetConfig, which FIELDS marks as optional, yields
            // Data(null) instead of an exception.
            return Data(
                reader.readObject(Data.FIELDS[0], StatusMapper)
            )
        }
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The query declares no variables, so it returns Apollo's shared empty variables object.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * widgetConfig is nullable to match the optional response field.
     */
    class Data(
        val widgetConfig: WidgetConfig?
    ) : ChatData {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Data) {
                return false
            }

            if (widgetConfig != other.widgetConfig) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // A null widgetConfig hashes to 0, so Data(null) instances hash alike and also compare
            // equal through equals.
            var result = widgetConfig?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "Data(widgetConfig=$widgetConfig)"
        }

        companion object {
            val FIELDS = arrayOf(
                    ResponseField.forObject("widgetConfig", "widgetConfig", null, true, null)
            )
        }
    }

    /**
     * One widgetConfig object: __typename, a required WidgetStatus status and a required
     * whitelabel flag.
     */
    class WidgetConfig(
            val typename : String,
            val status : WidgetStatus,
            val whitelabel : Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is WidgetConfig) {
                return false
            }

            if (typename != other.typename) {
                return false
            }

            if (status != other.status) {
                return false
            }

            if (whitelabel != other.whitelabel) {
                return false
            }

            return true
        }

        /**
         * The Boolean adds 1 for true and 0 for false: with __typename hashing to 2 and status to
         * 5, whitelabel true gives (31 * 2 + 5) * 31 + 1 = 2078.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + if (whitelabel) 1 else 0
            return result
        }

        override fun toString(): String {
            return "WidgetConfig(__typename=$typename, status=$status, whitelabel=$whitelabel)"
        }

        companion object {
            /**
             * The index order follows the properties: __typename, then status as an enum, then
             * whitelabel as a boolean, all marked non-optional.
             */
            val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forEnum("status", "status", null, false, null),
                    ResponseField.forBoolean("whitelabel", "whitelabel", null, false, null)
            )
        }
    }

    companion object {
        /**
         * Matches the operation name WidgetConfig in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "WidgetConfig"
            }
        }

        /**
         * Minified once when the companion object initializes; the selection matches the three
         * entries in WidgetConfig.FIELDS.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query WidgetConfig {\n" +
                "  widgetConfig {\n" +
                "    __typename\n" +
                "    status\n" +
                "    whitelabel\n" +
                "  }\n" +
                "}")
    }
}
