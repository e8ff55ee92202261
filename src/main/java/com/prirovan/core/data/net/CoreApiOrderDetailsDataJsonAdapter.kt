/*
 * Converts order-details JSON objects to and from CoreApiOrderDetailsData using Moshi. The
 * constructor asks the given Moshi for one delegate adapter per field type, and both directions
 * route each field through those delegates. Along the way, JSON names such as id, paymentMethod
 * and finalPrice map onto properties such as orderId, paymentProvider and summaryPrice. fromJson
 * collects values into locals and tracks, in a bitmask, which defaulted parameters were present.
 * It then builds the object either through the primary constructor or through a defaults
 * constructor found by reflection and cached after its first use. toJson emits the fields back
 * under the same JSON names in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * Besides its delegate adapters, the only mutable state is the cached constructor. The given Moshi
 * must be able to supply an adapter for every field type below, or building this adapter throws.
 */
class CoreApiOrderDetailsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiOrderDetailsData>() {

    /**
     * Key table for selectName: the position of each name here is the index that fromJson switches
     * on, so inserting or reordering a name shifts every case after it. The names are the JSON
     * spellings, which differ from several property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "storeId",
        "state",
        "source",
        "transactionNumber",
        "status",
        "deliveryMethod",
        "deliveryMethodTitle",
        "deliveryMethodLogo",
        "paymentMethod",
        "paymentMethodTitle",
        "paymentMethodLogo",
        "createdAt",
        "updatedAt",
        "discount",
        "taxAmount",
        "regularPrice",
        "finalPrice",
        "shipping",
        "currency",
        "items",
        "addresses",
        "alternativePrices",
        "isNewCustomer",
        "deliveryDate",
        "receivedDate",
        "lastPickupDate",
        "isPackageDelayed",
        "stepper",
        "trackNumber"
    )

    /**
     * Despite its name, this non-null String adapter reads and writes every required string field,
     * including state, source, status, deliveryMethod, deliveryMethodTitle, paymentMethodTitle and
     * currency.
     */
    private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "orderId")

    private val storeIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "storeId")

    /**
     * Shared by the optional string fields transactionNumber, deliveryMethodLogo, paymentMethod,
     * paymentMethodLogo and trackNumber; its result is stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
        "transactionNumber")

    /**
     * LocalDateTime has no built-in Moshi adapter, so the Moshi passed in must have one
     * registered; this one serves the required createdAt and updatedAt.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
        kotlin.collections.emptySet(), "createdAt")

    /**
     * Double::class.java is the primitive double type here; it serves the required amounts
     * discount, regularPrice, finalPrice and shipping.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, kotlin.collections.emptySet(),
        "discount")

    /**
     * Boxed Double, used only for taxAmount, which may be null or absent.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(),
        "taxAmount")

    /**
     * Built from a parameterized List type so that Moshi resolves the element adapter for
     * CoreApiOrderItem.
     */
    private val itemsAdapter: JsonAdapter<List<CoreApiOrderItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CoreApiOrderItem::class.java), kotlin.collections.emptySet(), "items")

    private val addressesAdapter: JsonAdapter<CoreApiCustomerSingleAddresses> =
        moshi.adapter(CoreApiCustomerSingleAddresses::class.java, kotlin.collections.emptySet(), "addresses")

    /**
     * Typed nullable: alternativePrices accepts JSON null, and reading it, even as null, still
     * marks the parameter as present in the mask.
     */
    private val alternativePricesAdapter: JsonAdapter<CoreApiAlternativePricesOrderDetails?> =
        moshi.adapter(CoreApiAlternativePricesOrderDetails::class.java,
                kotlin.collections.emptySet(), "alternativePrices")

    /**
     * Primitive boolean adapter for isNewCustomer; a JSON null for that key is rejected in
     * fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(),
        "isNewCustomer")

    private val deliveryDateAdapter: JsonAdapter<CoreApiOrderDetailsDeliveryDate?> = moshi.adapter(CoreApiOrderDetailsDeliveryDate::class.java,
                kotlin.collections.emptySet(), "deliveryDate")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java,
            kotlin.collections.emptySet(), "receivedDate")

    /**
     * Boxed Boolean, so isPackageDelayed can be null or absent.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            kotlin.collections.emptySet(), "isPackageDelayed")

    /**
     * Optional stepper list; an absent key and a JSON null both leave the local null.
     */
    private val stepperAdapter: JsonAdapter<List<CoreApiOrderDetailsStepperItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CoreApiOrderDetailsStepperItem::class.java), kotlin.collections.emptySet(), "stepper")

    /**
     * Defaults constructor found by reflection on the first read that needs it. It is volatile so
     * that a value stored by one thread is seen by others; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorCache: Constructor<CoreApiOrderDetailsData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiOrderDetailsData)"

    /**
     * Reads one JSON object. Each value is parsed into a local as its key arrives, so key order
     * does not matter and a repeated key keeps its last value. Required fields are checked twice:
     * once for an explicit null while reading, and once for absence after the object ends.
     */
    override fun fromJson(reader: JsonReader): CoreApiOrderDetailsData {
        // Throws if the next token is not the start of an object, before any field is read.
        reader.beginObject()
        // Null in these locals means that key has not been read yet.
        var `gOrderId`: String? = null
        var storeId: Int? = null
        var state: String? = null
        var source: String? = null
        var transactionNumber: String? = null
        var status: String? = null
        var deliveryMethod: String? = null
        var deliveryMethodTitle: String? = null
        var deliveryMethodLogo: String? = null
        var paymentProvider: String? = null
        var paymentMethodTitle: String? = null
        var paymentMethodLogo: String? = null
        var createdAt: LocalDateTime? = null
        var updatedAt: LocalDateTime? = null
        var discount: Double? = null
        var taxAmount: Double? = null
        var regularSummaryPrice: Double? = null
        var summaryPrice: Double? = null
        var shippingPrice: Double? = null
        var currency: String? = null
        var items: List<CoreApiOrderItem>? = null
        var addresses: CoreApiCustomerSingleAddresses? = null
        var alternativePrices: CoreApiAlternativePricesOrderDetails? = null
        // Unlike the other locals, this one starts as false, not null. When the key is absent, bit
        // 23 of mask0 stays set and this false is only a placeholder argument.
        var isNewCustomer: Boolean = false
        var deliveryDate: CoreApiOrderDetailsDeliveryDate? = null
        var receivedDate: LocalDateTime? = null
        var lastPickupDate: LocalDateTime? = null
        var isPackageDelayed: Boolean? = null
        var stepper: List<CoreApiOrderDetailsStepperItem>? = null
        var trackNumber: String? = null
        // Bits are cleared for parameters with default values that were read from the JSON
        var mask0: Int = -1
        // mask0 starts with every bit set; only bit 22 (alternativePrices) and bit 23
        // (isNewCustomer) are ever cleared, matching those fields' parameter positions.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options and leaves that name
                    // unconsumed, so both the name and its whole value must be skipped; unknown
                    // keys therefore do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here, naming both the property and
                    // the JSON key, rather than later as a missing property.
                    val str: String? = this.orderIdAdapter.fromJson(reader)
                    `gOrderId` = str
                    if (str == null) {
                        throw JsonUtil.unexpectedNull("orderId", "id", reader)
                    }
                }
                1 -> {
                    val num: Int? = this.storeIdAdapter.fromJson(reader)
                    storeId = num
                    if (`num` == null) {
                        throw JsonUtil.unexpectedNull("storeId", "storeId", reader)
                    }
                }
                2 -> {
                    val str2: String? = this.orderIdAdapter.fromJson(reader)
                    state = str2
                    if (str2 == null) {
                        throw JsonUtil.unexpectedNull("state", "state", reader)
                    }
                }
                3 -> {
                    val str3: String? = this.orderIdAdapter.fromJson(reader)
                    source = str3
                    if (str3 == null) {
                        throw JsonUtil.unexpectedNull("source", "source", reader)
                    }
                }
                4 -> transactionNumber = this.nullableStringAdapter.fromJson(reader)
                5 -> {
                    val str4: String? = this.orderIdAdapter.fromJson(reader)
                    status = str4
                    if (str4 == null) {
                        throw JsonUtil.unexpectedNull("status", "status", reader)
                    }
                }
                6 -> {
                    val str5: String? = this.orderIdAdapter.fromJson(reader)
                    deliveryMethod = str5
                    if (str5 == null) {
                        // Errors name the property deliveryMethodApiName, while the JSON key is
                        // deliveryMethod.
                        throw JsonUtil.unexpectedNull("deliveryMethodApiName", "deliveryMethod", reader)
                    }
                }
                7 -> {
                    val str6: String? = this.orderIdAdapter.fromJson(reader)
                    deliveryMethodTitle = str6
                    if (str6 == null) {
                        throw JsonUtil.unexpectedNull("deliveryMethodTitle", "deliveryMethodTitle", reader)
                    }
                }
                8 -> deliveryMethodLogo = this.nullableStringAdapter.fromJson(reader)
                // The JSON key paymentMethod fills the paymentProvider property.
                9 -> paymentProvider = this.nullableStringAdapter.fromJson(reader)
                10 -> {
                    val str7: String? = this.orderIdAdapter.fromJson(reader)
                    paymentMethodTitle = str7
                    if (str7 == null) {
                        throw JsonUtil.unexpectedNull("paymentMethodTitle", "paymentMethodTitle", reader)
                    }
                }
                11 -> paymentMethodLogo = this.nullableStringAdapter.fromJson(reader)
                12 -> {
                    val localDateTime: LocalDateTime? = this.localDateTimeAdapter.fromJson(reader)
                    createdAt = localDateTime
                    if (localDateTime == null) {
                        throw JsonUtil.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                13 -> {
                    val localDateTime2: LocalDateTime? = this.localDateTimeAdapter.fromJson(reader)
                    updatedAt = localDateTime2
                    if (localDateTime2 == null) {
                        throw JsonUtil.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }
                14 -> {
                    val dou: Double? = this.doubleAdapter.fromJson(reader)
                    discount = dou
                    if (dou == null) {
                        throw JsonUtil.unexpectedNull("discount", "discount", reader)
                    }
                }
                15 -> taxAmount = this.nullableDoubleAdapter.fromJson(reader)
                16 -> {
                    val dou2: Double? = this.doubleAdapter.fromJson(reader)
                    regularSummaryPrice = dou2
                    if (dou2 == null) {
                        // JSON regularPrice becomes regularSummaryPrice; likewise finalPrice
                        // becomes summaryPrice and shipping becomes shippingPrice.
                        throw JsonUtil.unexpectedNull("regularSummaryPrice", "regularPrice", reader)
                    }
                }
                17 -> {
                    val dou3: Double? = this.doubleAdapter.fromJson(reader)
                    summaryPrice = dou3
                    if (dou3 == null) {
                        throw JsonUtil.unexpectedNull("summaryPrice", "finalPrice", reader)
                    }
                }
                18 -> {
                    val dou4: Double? = this.doubleAdapter.fromJson(reader)
                    shippingPrice = dou4
                    if (dou4 == null) {
                        throw JsonUtil.unexpectedNull("shippingPrice", "shipping", reader)
                    }
                }
                19 -> {
                    val str8: String? = this.orderIdAdapter.fromJson(reader)
                    currency = str8
                    if (str8 == null) {
                        throw JsonUtil.unexpectedNull("currency", "currency", reader)
                    }
                }
                20 -> {
                    val list: List<CoreApiOrderItem>? = this.itemsAdapter.fromJson(reader)
                    items = list
                    if (list == null) {
                        throw JsonUtil.unexpectedNull("items", "items", reader)
                    }
                }
                21 -> {
                    val addresses2: CoreApiCustomerSingleAddresses? =
                        this.addressesAdapter.fromJson(reader)
                    addresses = addresses2
                    if (addresses2 == null) {
                        throw JsonUtil.unexpectedNull("addresses", "addresses", reader)
                    }
                }
                22 -> {
                    alternativePrices = this.alternativePricesAdapter.fromJson(reader)
                    // Clearing bit 22 (0x400000) tells the defaults constructor to use the value
                    // that was read, even a null, instead of its default.
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    val z: Boolean? =
                        this.booleanAdapter.fromJson(reader)
                    // Null is rejected before the assignment, since isNewCustomer is a primitive
                    // local; only a real boolean clears bit 23 (0x800000).
                    if (z == null) {
                        throw JsonUtil.unexpectedNull("isNewCustomer", "isNewCustomer", reader)
                    }
                    isNewCustomer = z
                    mask0 = mask0 and 0x800000.inv()
                }
                // The remaining keys are optional and never touch mask0; a JSON null or an absent
                // key leaves their locals null.
                24 -> deliveryDate = this.deliveryDateAdapter.fromJson(reader)
                25 -> receivedDate = this.nullableLocalDateTimeAdapter.fromJson(reader)
                26 -> lastPickupDate = this.nullableLocalDateTimeAdapter.fromJson(reader)
                27 -> isPackageDelayed = this.nullableBooleanAdapter.fromJson(reader)
                28 -> stepper = this.stepperAdapter.fromJson(reader)
                29 -> trackNumber = this.nullableStringAdapter.fromJson(reader)
            }
        }
        // Consuming the closing brace before any absence check means a missing required key is
        // reported only after the whole object has been read.
        reader.endObject()
        // -12582913 is -1 with bits 22 and 23 cleared (0x400000 + 0x800000 = 12582912), meaning
        // both alternativePrices and isNewCustomer were read. In that case no default is needed
        // and the primary constructor is called directly. If only isNewCustomer was present, mask0
        // is -8388609 and the reflective path below runs.
        if (mask0 == -12582913) {
            // Arguments are evaluated in parameter order, so if several required keys are missing,
            // missingProperty reports the first one in that order.
            return CoreApiOrderDetailsData(
                `gOrderId` ?: throw JsonUtil.missingProperty("orderId", "id", reader),
                storeId ?: throw JsonUtil.missingProperty("storeId", "storeId", reader),
                state ?: throw JsonUtil.missingProperty("state", "state", reader),
                source ?: throw JsonUtil.missingProperty("source", "source", reader),
                transactionNumber,
                status ?: throw JsonUtil.missingProperty("status", "status", reader),
                deliveryMethod ?: throw JsonUtil.missingProperty("deliveryMethodApiName", "deliveryMethod", reader),
                deliveryMethodTitle ?: throw JsonUtil.missingProperty("deliveryMethodTitle", "deliveryMethodTitle", reader),
                deliveryMethodLogo,
                paymentProvider,
                paymentMethodTitle ?: throw JsonUtil.missingProperty("paymentMethodTitle", "paymentMethodTitle", reader),
                paymentMethodLogo,
                createdAt ?: throw JsonUtil.missingProperty("createdAt", "createdAt", reader),
                updatedAt ?: throw JsonUtil.missingProperty("updatedAt", "updatedAt", reader),
                discount ?: throw JsonUtil.missingProperty("discount", "discount", reader),
                taxAmount,
                regularSummaryPrice ?: throw JsonUtil.missingProperty("regularSummaryPrice", "regularPrice", reader),
                summaryPrice ?: throw JsonUtil.missingProperty("summaryPrice", "finalPrice", reader),
                shippingPrice ?: throw JsonUtil.missingProperty("shippingPrice", "shipping", reader),
                currency ?: throw JsonUtil.missingProperty("currency", "currency", reader),
                items ?: throw JsonUtil.missingProperty("items", "items", reader),
                addresses ?: throw JsonUtil.missingProperty("addresses", "addresses", reader),
                alternativePrices,
                isNewCustomer,
                deliveryDate,
                receivedDate,
                lastPickupDate,
                isPackageDelayed,
                stepper,
                trackNumber,
            )
        }
        // The volatile field is read once into a local so the rest of the method works on one
        // consistent value.
        var localConstructor: Constructor<CoreApiOrderDetailsData>? =
            this.constructorCache
        if (localConstructor == null) {
            // This class array must match the Kotlin defaults constructor exactly: the thirty
            // parameters, with primitive types for non-null Int, Double and Boolean and boxed
            // types for nullable ones, then an Int for the mask and the DEFAULT_CONSTRUCTOR_MARKER
            // type. Any change to CoreApiOrderDetailsData's parameters must be mirrored here, or
            // the lookup throws NoSuchMethodException.
            val localConstructor2 =
                CoreApiOrderDetailsData::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>?>(
                        String::class.java,
                        Integer.TYPE,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        LocalDateTime::class.java,
                        LocalDateTime::class.java,
                        java.lang.Double.TYPE,
                        java.lang.Double::class.java,
                        java.lang.Double.TYPE,
                        java.lang.Double.TYPE,
                        java.lang.Double.TYPE,
                        String::class.java,
                        MutableList::class.java,
                        CoreApiCustomerSingleAddresses::class.java,
                        CoreApiAlternativePricesOrderDetails::class.java,
                        java.lang.Boolean.TYPE,
                        CoreApiOrderDetailsDeliveryDate::class.java,
                        LocalDateTime::class.java,
                        LocalDateTime::class.java,
                        Boolean::class.javaObjectType,
                        MutableList::class.java,
                        String::class.java,
                        Integer.TYPE,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ))
            this.constructorCache = localConstructor2
            localConstructor = localConstructor2
        }
        // Passes mask0 so the constructor applies defaults wherever bits are still set, plus null
        // for the marker parameter. Required fields are checked for absence again because this
        // path skips the primary-constructor branch. Exceptions thrown inside the constructor
        // arrive wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            *arrayOf<Any?>(
                `gOrderId` ?: throw JsonUtil.missingProperty("orderId", "id", reader),
                storeId ?: throw JsonUtil.missingProperty("storeId", "storeId", reader),
                state ?: throw JsonUtil.missingProperty("state", "state", reader),
                source ?: throw JsonUtil.missingProperty("source", "source", reader),
                transactionNumber,
                status ?: throw JsonUtil.missingProperty("status", "status", reader),
                deliveryMethod ?: throw JsonUtil.missingProperty("deliveryMethodApiName", "deliveryMethod", reader),
                deliveryMethodTitle ?: throw JsonUtil.missingProperty("deliveryMethodTitle", "deliveryMethodTitle", reader),
                deliveryMethodLogo,
                paymentProvider,
                paymentMethodTitle ?: throw JsonUtil.missingProperty("paymentMethodTitle", "paymentMethodTitle", reader),
                paymentMethodLogo,
                createdAt ?: throw JsonUtil.missingProperty("createdAt", "createdAt", reader),
                updatedAt ?: throw JsonUtil.missingProperty("updatedAt", "updatedAt", reader),
                discount ?: throw JsonUtil.missingProperty("discount", "discount", reader),
                taxAmount,
                regularSummaryPrice ?: throw JsonUtil.missingProperty("regularSummaryPrice", "regularPrice", reader),
                summaryPrice ?: throw JsonUtil.missingProperty("summaryPrice", "finalPrice", reader),
                shippingPrice ?: throw JsonUtil.missingProperty("shippingPrice", "shipping", reader),
                currency ?: throw JsonUtil.missingProperty("currency", "currency", reader),
                items ?: throw JsonUtil.missingProperty("items", "items", reader),
                addresses ?: throw JsonUtil.missingProperty("addresses", "addresses", reader),
                alternativePrices,
                isNewCustomer,
                deliveryDate,
                receivedDate,
                lastPickupDate,
                isPackageDelayed,
                stepper,
                trackNumber,
                mask0,
                null
            ))
    }

    /**
     * Writes every property under its JSON name, using the same delegate adapters as fromJson so
     * both directions agree on formats such as LocalDateTime. Whether null optional values appear
     * as explicit nulls or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CoreApiOrderDetailsData?) {
        if (value_ == null) {
            // This adapter cannot write a null value itself; a caller holding a nullable value
            // must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            // The property orderId goes out under the key id, matching options, so the output uses
            // the keys fromJson reads.
            this.orderIdAdapter.toJson(writer, value_.orderId)
            writer.name("storeId")
            this.storeIdAdapter.toJson(writer, value_.storeId)
            writer.name("state")
            this.orderIdAdapter.toJson(writer, value_.state)
            writer.name("source")
            this.orderIdAdapter.toJson(writer, value_.source)
            writer.name("transactionNumber")
            this.nullableStringAdapter.toJson(writer, value_.transactionNumber)
            writer.name("status")
            this.orderIdAdapter.toJson(writer, value_.status)
            writer.name("deliveryMethod")
            // Here, and for paymentMethod below, the key differs from the property name:
            // deliveryMethodApiName and paymentProvider.
            this.orderIdAdapter.toJson(writer, value_.deliveryMethodApiName)
            writer.name("deliveryMethodTitle")
            this.orderIdAdapter.toJson(writer, value_.deliveryMethodTitle)
            writer.name("deliveryMethodLogo")
            this.nullableStringAdapter.toJson(writer, value_.deliveryMethodLogo)
            writer.name("paymentMethod")
            this.nullableStringAdapter.toJson(writer, value_.paymentProvider)
            writer.name("paymentMethodTitle")
            this.orderIdAdapter.toJson(writer, value_.paymentMethodTitle)
            writer.name("paymentMethodLogo")
            this.nullableStringAdapter.toJson(writer, value_.paymentMethodLogo)
            writer.name("createdAt")
            this.localDateTimeAdapter.toJson(writer, value_.createdAt)
            writer.name("updatedAt")
            this.localDateTimeAdapter.toJson(writer, value_.updatedAt)
            writer.name("discount")
            this.doubleAdapter.toJson(writer, value_.discount)
            writer.name("taxAmount")
            this.nullableDoubleAdapter.toJson(writer, value_.taxAmount)
            writer.name("regularPrice")
            // Prices are written under regularPrice, finalPrice and shipping, reversing the
            // renames done in fromJson.
            this.doubleAdapter.toJson(writer, value_.regularSummaryPrice)
            writer.name("finalPrice")
            this.doubleAdapter.toJson(writer, value_.summaryPrice)
            writer.name("shipping")
            this.doubleAdapter.toJson(writer, value_.shippingPrice)
            writer.name("currency")
            this.orderIdAdapter.toJson(writer, value_.currency)
            writer.name("items")
            this.itemsAdapter.toJson(writer, value_.items)
            writer.name("addresses")
            this.addressesAdapter.toJson(writer, value_.addresses)
            writer.name("alternativePrices")
            this.alternativePricesAdapter.toJson(writer, value_.alternativePrices)
            writer.name("isNewCustomer")
            // isNewCustomer is a primitive property and is boxed for the Boolean adapter; it is
            // written every time, whatever its value.
            this.booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.isNewCustomer))
            writer.name("deliveryDate")
            this.deliveryDateAdapter.toJson(writer, value_.deliveryDate)
            writer.name("receivedDate")
            this.nullableLocalDateTimeAdapter.toJson(writer, value_.receivedDate)
            writer.name("lastPickupDate")
            this.nullableLocalDateTimeAdapter.toJson(writer, value_.lastPickupDate)
            writer.name("isPackageDelayed")
            this.nullableBooleanAdapter.toJson(writer, value_.isPackageDelayed)
            writer.name("stepper")
            this.stepperAdapter.toJson(writer, value_.stepper)
            writer.name("trackNumber")
            this.nullableStringAdapter.toJson(writer, value_.trackNumber)
            writer.endObject()
        }
    }
}
