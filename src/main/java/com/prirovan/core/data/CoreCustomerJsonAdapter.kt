/*
 * Converts CoreCustomer objects to and from JSON objects using Moshi. The constructor fetches one
 * delegate adapter per value type from the supplied Moshi instance. fromJson matches each key
 * against a fixed name table and stores the value in a local nullable slot. It builds the
 * CoreCustomer only after the whole object has been read, while toJson writes every property in
 * one fixed order. Required properties fail both on an explicit JSON null and when the key is
 * absent; gender, phone, birthDate and analyticsId may be null or missing. All fields are assigned
 * once at construction and never changed afterwards.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class CoreCustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreCustomer>() {

    /**
     * Name table for selectName. The position of each name is the index matched by the branches in
     * fromJson, so inserting or reordering entries here shifts every branch below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "customerId",
            "barcodeId",
            "storeId",
            "email",
            "firstName",
            "lastName",
            "termsVersion",
            "privacyPolicyVersion",
            "gender",
            "phone",
            "shippingAddresses",
            "birthDate",
            "billingAddresses",
            "subscribedNewsletter",
            "analyticsId"
        )

    /**
     * Delegate adapters are resolved once at construction, so a type Moshi cannot provide an
     * adapter for fails when this adapter is built rather than on the first read.
     */
    private val customerIdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "customerId")
    /**
     * This String adapter is also reused below for the email, firstName and lastName values, in
     * both directions.
     */
    private val barcodeIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "barcodeId")
    /**
     * This Int adapter is also reused for termsVersion and privacyPolicyVersion.
     */
    private val storeIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "storeId")
    private val genderAdapter: JsonAdapter<CoreGender> =
        moshi.adapter(CoreGender::class.java, emptySet(), "gender")
    private val phoneAdapter: JsonAdapter<CorePhoneNumber?> =
        moshi.adapter(CorePhoneNumber::class.java, emptySet(), "phone")
    /**
     * Types.newParameterizedType builds the List<CoreCustomerShippingAddress> type, so Moshi
     * returns a list adapter that delegates each element to the address adapter.
     */
    private val shippingAddressesAdapter: JsonAdapter<List<CoreCustomerShippingAddress>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CoreCustomerShippingAddress::class.java),
            emptySet(),
            "shippingAddresses"
        )
    private val birthDateAdapter: JsonAdapter<LocalDate?> =
        moshi.adapter(LocalDate::class.java, emptySet(), "birthDate")
    private val billingAddressesAdapter: JsonAdapter<List<CoreCustomerBillingAddress>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CoreCustomerBillingAddress::class.java),
            emptySet(),
            "billingAddresses"
        )
    private val subscribedNewsletterAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "subscribedNewsletter")
    private val analyticsIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "analyticsId")

    /**
     * Reads one JSON object. Every slot starts as null, meaning the key has not been seen yet.
     * Keys may arrive in any order, and a key repeated later in the object overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): CoreCustomer {
        var customerId_: Long? = null
        var barcodeId_: String? = null
        var storeId_: Int? = null
        var email_: String? = null
        var firstName_: String? = null
        var lastName_: String? = null
        var termsVersion_: Int? = null
        var privacyPolicyVersion_: Int? = null
        var gender_: CoreGender? = null
        var phone_: CorePhoneNumber? = null
        var shippingAddresses_: List<CoreCustomerShippingAddress>? = null
        var birthDate_: LocalDate? = null
        var billingAddresses_: List<CoreCustomerBillingAddress>? = null
        var subscribedNewsletter_: Boolean? = null
        var analyticsId_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name that is not in
            // the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra properties in
                    // the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A literal JSON null on a required property throws immediately, naming the
                    // property and the reader's path, instead of waiting for the final check.
                    customerId_ = customerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customerId",
                        "customerId",
                        reader
                    )
                }

                1 -> {
                    barcodeId_ = barcodeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "barcodeId",
                        "barcodeId",
                        reader
                    )
                }

                2 -> {
                    storeId_ = storeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storeId",
                        "storeId",
                        reader
                    )
                }

                3 -> {
                    email_ = barcodeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                }

                4 -> {
                    firstName_ = barcodeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName",
                        "firstName",
                        reader
                    )
                }

                5 -> {
                    lastName_ = barcodeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastName",
                        "lastName",
                        reader
                    )
                }

                6 -> {
                    termsVersion_ = storeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "termsVersion",
                        "termsVersion",
                        reader
                    )
                }

                7 -> {
                    privacyPolicyVersion_ = storeIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privacyPolicyVersion", "privacyPolicyVersion", reader)
                }

                // Nullable properties accept an explicit null, which leaves the slot null, exactly
                // as when the key is absent.
                8 -> gender_ = genderAdapter.fromJson(reader)
                9 -> phone_ = phoneAdapter.fromJson(reader)
                10 -> {
                    shippingAddresses_ = shippingAddressesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shippingAddresses", "shippingAddresses", reader)
                }

                11 -> birthDate_ = birthDateAdapter.fromJson(reader)
                12 -> {
                    billingAddresses_ = billingAddressesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("billingAddresses", "billingAddresses", reader)
                }

                13 -> {
                    subscribedNewsletter_ = subscribedNewsletterAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscribedNewsletter", "subscribedNewsletter", reader)
                }

                14 -> analyticsId_ = analyticsIdAdapter.fromJson(reader)
            }
        }
        // endObject runs before the checks below, so a missing-property error is raised only after
        // the whole object has been consumed.
        reader.endObject()
        // Any required slot still null here was never present in the input. Arguments are checked
        // in the order written. For example, {"customerId": 5, "extra": 1} skips "extra" and then
        // fails on barcodeId, the first required slot still null.
        return CoreCustomer(
            customerId = customerId_ ?: throw Util.missingProperty("customerId", "customerId", reader),
            barcodeId = barcodeId_ ?: throw Util.missingProperty("barcodeId", "barcodeId", reader),
            storeId = storeId_ ?: throw Util.missingProperty("storeId", "storeId", reader),
            email = email_ ?: throw Util.missingProperty("email", "email", reader),
            firstName = firstName_ ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName_ ?: throw Util.missingProperty("lastName", "lastName", reader),
            termsVersion = termsVersion_ ?: throw Util.missingProperty("termsVersion", "termsVersion", reader),
            privacyPolicyVersion = privacyPolicyVersion_
                ?: throw Util.missingProperty("privacyPolicyVersion", "privacyPolicyVersion", reader),
            gender = gender_,
            phone = phone_,
            shippingAddresses = shippingAddresses_
                ?: throw Util.missingProperty("shippingAddresses", "shippingAddresses", reader),
            birthDate = birthDate_,
            billingAddresses = billingAddresses_
                ?: throw Util.missingProperty("billingAddresses", "billingAddresses", reader),
            subscribedNewsletter = subscribedNewsletter_
                ?: throw Util.missingProperty("subscribedNewsletter", "subscribedNewsletter", reader),
            analyticsId = analyticsId_
        )
    }

    /**
     * Writes all fifteen names in the same order as the options table, nullable ones included.
     * Whether a null value is emitted or dropped together with its name depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, customer: CoreCustomer?) {
        // A null customer is rejected rather than written as JSON null; callers holding nullable
        // values must wrap this adapter with nullSafe().
        if (customer == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerId")
        customerIdAdapter.toJson(writer, customer.customerId)
        writer.name("barcodeId")
        barcodeIdAdapter.toJson(writer, customer.barcodeId)
        writer.name("storeId")
        storeIdAdapter.toJson(writer, customer.storeId)
        writer.name("email")
        // Reusing the String and Int delegates from fromJson keeps the written format the same as
        // the format parsed.
        barcodeIdAdapter.toJson(writer, customer.email)
        writer.name("firstName")
        barcodeIdAdapter.toJson(writer, customer.firstName)
        writer.name("lastName")
        barcodeIdAdapter.toJson(writer, customer.lastName)
        writer.name("termsVersion")
        storeIdAdapter.toJson(writer, customer.termsVersion)
        writer.name("privacyPolicyVersion")
        storeIdAdapter.toJson(writer, customer.privacyPolicyVersion)
        writer.name("gender")
        genderAdapter.toJson(writer, customer.gender)
        writer.name("phone")
        phoneAdapter.toJson(writer, customer.phone)
        writer.name("shippingAddresses")
        shippingAddressesAdapter.toJson(writer, customer.shippingAddresses)
        writer.name("birthDate")
        birthDateAdapter.toJson(writer, customer.birthDate)
        writer.name("billingAddresses")
        billingAddressesAdapter.toJson(writer, customer.billingAddresses)
        writer.name("subscribedNewsletter")
        subscribedNewsletterAdapter.toJson(writer, customer.subscribedNewsletter)
        writer.name("analyticsId")
        analyticsIdAdapter.toJson(writer, customer.analyticsId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CoreCustomer"})"
}
