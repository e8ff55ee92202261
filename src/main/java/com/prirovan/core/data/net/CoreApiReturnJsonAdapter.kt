/*
 * Converts CoreApiReturn to and from JSON with Moshi, mapping the JSON key id to the returnId
 * property. fromJson collects nine keys into nullable locals, enforces the seven required ones
 * after the object closes, and chooses between the direct constructor and a cached reflective one
 * depending on whether alternativePrices appeared. toJson writes all nine keys in a fixed order.
 * Nested adapters are obtained once when this adapter is built, including one for LocalDateTime
 * that the Moshi instance has to provide.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class CoreApiReturnJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiReturn>() {
    /**
     * Indexes 0 to 8 are the branch numbers in fromJson's when; the first JSON key is id while the
     * property it fills is returnId.
     */
    private val options = JsonReader.Options.of("id", "rmaNumber", "createdAt", "status", "qtyRequested", "qtyApproved", "qtyByStatus", "image", "alternativePrices")

    /**
     * Shared by id and the three quantity fields; the third argument is only the property name
     * used if the lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "returnId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rmaNumber")
    /**
     * Moshi has no built-in LocalDateTime support, so this lookup relies on an adapter registered
     * on the Moshi instance and fails while this adapter is being constructed otherwise.
     */
    private val dateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(java.time.LocalDateTime::class.java, emptySet(), "createdAt")
    /**
     * A second String adapter, typed nullable because image is read without a null check and may
     * stay null.
     */
    private val imageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")
    private val refundAdapter: JsonAdapter<CoreApiReturnRefundAlternativePrices?> = moshi.adapter(CoreApiReturnRefundAlternativePrices::class.java,
            emptySet(), "returnRefundAlternativePrices")

    @Volatile
    private var constructorRef: Constructor<CoreApiReturn>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CoreApiReturn {
        reader.beginObject()

        // Bit mask of constructor parameters that take their default value
        var mask0 = -1
        // Null after the loop means the key was absent; missingProperty fires only after
        // endObject, so every key is read before any required one is checked.
        var returnId: Int? = null
        var rmaNumber: String? = null
        var createdAt: LocalDateTime? = null
        var status: String? = null
        var qtyRequested: Int? = null
        var qtyApproved: Int? = null
        var qtyByStatus: Int? = null
        var image: String? = null
        var alternativePrices: CoreApiReturnRefundAlternativePrices? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value; a repeated known key
            // replaces the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // unexpectedNull gets both the property name returnId and the JSON name id, so the
                // error shows the mapping between them.
                0 -> returnId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("returnId", "id",
                                reader)
                1 -> rmaNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rmaNumber", "rmaNumber",
                                reader)
                2 -> createdAt = dateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt",
                                reader)
                // status reuses the rmaNumber adapter because both are non-null Strings.
                3 -> status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status",
                                reader)
                4 -> qtyRequested = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qtyRequested", "qtyRequested",
                                reader)
                5 -> qtyApproved = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qtyApproved", "qtyApproved",
                                reader)
                6 -> qtyByStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qtyByStatus", "qtyByStatus",
                                reader)
                // Neither null-checked nor tracked in mask0, so an absent key and a JSON null both
                // leave image null, and both constructor paths pass it through unchanged.
                7 -> image = imageAdapter.fromJson(reader)
                8 -> {
                    alternativePrices = refundAdapter.fromJson(reader)
                    // Clears bit 8, the ninth constructor parameter, to record that
                    // alternativePrices was given, even when its value is JSON null.
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()

        // ~(1 shl 8) equals -257, and equality holds only when alternativePrices was read; then
        // the ordinary constructor receives every value. Example: an object with every key except
        // alternativePrices leaves mask0 at -1, so control falls through to the reflective path.
        if (mask0 == (1 shl 8).inv()) {
            return CoreApiReturn(
                returnId = returnId
                    ?: throw Util.missingProperty("returnId", "id", reader),
                rmaNumber = rmaNumber
                    ?: throw Util.missingProperty("rmaNumber", "rmaNumber",
                        reader
                    ),
                createdAt = createdAt
                    ?: throw Util.missingProperty("createdAt", "createdAt",
                        reader
                    ),
                status = status
                    ?: throw Util.missingProperty("status", "status", reader),

                qtyRequested = qtyRequested
                    ?: throw Util.missingProperty("qtyRequested", "qtyRequested",
                        reader
                    ),
                qtyApproved = qtyApproved
                    ?: throw Util.missingProperty("qtyApproved", "qtyApproved",
                        reader
                    ),
                qtyByStatus = qtyByStatus
                    ?: throw Util.missingProperty("qtyByStatus", "qtyByStatus",
                        reader
                    ),
                image = image,
                returnRefundAlternativePrices = alternativePrices
            )
        }

        // Absent optional values go through the synthetic constructor that fills in defaults
        val localConstructor: Constructor<CoreApiReturn> = this.constructorRef
            ?: CoreApiReturn::class.java.getDeclaredConstructor(
                Integer.TYPE, String::class.java, LocalDateTime::class.java, String::class.java,
                Integer.TYPE, Integer.TYPE, Integer.TYPE, String::class.java,
                CoreApiReturnRefundAlternativePrices::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The parameter types passed to getDeclaredConstructor must match CoreApiReturn's
        // parameters in order, followed by the int mask and the marker, or the lookup throws
        // NoSuchMethodException. With mask0 = -1 every bit requests a default, so the default for
        // alternativePrices is used.
        return localConstructor.newInstance(
            returnId
                ?: throw Util.missingProperty("returnId", "id", reader),
            rmaNumber
                ?: throw Util.missingProperty("rmaNumber", "rmaNumber",
                    reader
                ),
            createdAt
                ?: throw Util.missingProperty("createdAt", "createdAt",
                    reader
                ),
            status
                ?: throw Util.missingProperty("status", "status", reader),
            qtyRequested
                ?: throw Util.missingProperty("qtyRequested", "qtyRequested",
                    reader
                ),
            qtyApproved
                ?: throw Util.missingProperty("qtyApproved", "qtyApproved",
                    reader
                ),
            qtyByStatus
                ?: throw Util.missingProperty("qtyByStatus", "qtyByStatus",
                    reader
                ),
            image,
            alternativePrices,
            mask0,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CoreApiReturn?) {
        // Writing a null CoreApiReturn directly throws; wrapping with nullSafe() allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes id rather than returnId, matching the key that fromJson expects.
        writer.name("id")
        intAdapter.toJson(writer, value_.returnId)
        writer.name("rmaNumber")
        stringAdapter.toJson(writer, value_.rmaNumber)
        writer.name("createdAt")
        dateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("qtyRequested")
        intAdapter.toJson(writer, value_.qtyRequested)
        writer.name("qtyApproved")
        intAdapter.toJson(writer, value_.qtyApproved)
        writer.name("qtyByStatus")
        intAdapter.toJson(writer, value_.qtyByStatus)
        // image and alternativePrices are written even when null, so every output object carries
        // all nine keys.
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("alternativePrices")
        refundAdapter.toJson(writer, value_.returnRefundAlternativePrices)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoreApiReturn)"
    }
}
