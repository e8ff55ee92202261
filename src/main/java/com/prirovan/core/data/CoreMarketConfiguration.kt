/*
 * Keeps market settings as a flat string-to-string map, which Moshi builds through a generated
 * adapter and which parcels as a count followed by key/value pairs. Two secondary constructors
 * assemble the map from typed values under fixed keys, turning numbers into strings. CREATOR
 * rebuilds the map as a LinkedHashMap, so the entries keep the order in which they were written.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreMarketConfiguration(val configurations: Map<String, String>) : Parcelable {
    @Suppress("LongParameterList")
    constructor(
        storeId: Int,
        lang: String,
        countryCode: String,
        payUPosId: String,
        brandUrl: String,
        defaultLocationLatitude: Double,
        defaultLocationLongitude: Double,
        messengerPageId: String
    ) : this(
        mapOf(
            "store_id" to storeId.toString(),
            "lang_key" to lang,
            "country_code" to countryCode,
            "payu_pos_id" to payUPosId,
            "brand_url" to brandUrl,
            "default_location_latitude" to defaultLocationLatitude.toString(),
            "default_location_longitude" to defaultLocationLongitude.toString(),
            "messenger_page_id" to messengerPageId
        )
    )

    /**
     * The fixed keys go in first, so an entry in map with the same key, such as store_id, replaces
     * the typed value through putAll; store_name is added only when storeName is non-null.
     */
    constructor(
        storeId: Int,
        lang: String,
        countryCode: String,
        storeName: String?,
        map: Map<String, String>
    ) :
        this(
            mutableMapOf(
                "store_id" to storeId.toString(),
                "lang_key" to lang,
                "country_code" to countryCode
            )
                .apply {
                    storeName?.let { this["store_name"] = it }
                    putAll(map)
                }
        )

    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = writeParcel.run {
        writeInt(configurations.size)
        configurations.forEach { (key, value) ->
            writeString(key)
            writeString(value)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoreMarketConfiguration> =
            object : Parcelable.Creator<CoreMarketConfiguration> {
                override fun createFromParcel(parcelSource: Parcel) =
                    CoreMarketConfiguration(parcelSource.readInt().run {
                        // The count sets the map's initial capacity and then drives repeat; for
                        // example, a count of 3 reads three key/value string pairs.
                        LinkedHashMap<String, String>(this@run).apply {
                            repeat(this@run) {
                                // A null key or value read from the parcel becomes an empty string
                                // through orEmpty.
                                put(parcelSource.readString().orEmpty(), parcelSource.readString().orEmpty())
                            }
                        }
                    })

                override fun newArray(size: Int): Array<CoreMarketConfiguration?> = arrayOfNulls(size)
            }
    }
}
