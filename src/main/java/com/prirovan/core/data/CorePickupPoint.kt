/*
 * Makes the pickup point data class Parcelable by writing its fields to a Parcel in a fixed order
 * and reading them back in that same order through PickupPointCreator. Enums travel as their name
 * strings. Each nullable enum or nested object is preceded by an int flag: 1 when present and 0
 * when null. Nested coordinates, address and opening hours write themselves inline and are read
 * back through their own CREATOR fields. Any change to the write order must therefore be mirrored
 * in createFromParcel.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import app.data.PickupPointDetails

@JsonClass(generateAdapter = true)
data class CorePickupPoint(
    val pickupPointId: String?,
    val apiName: String?,
    override val type: CorePickupPointType,
    val subtype: CorePickupPointSubtype?,
    override val coordinates: CoreCoordinates,
    val address: CorePickupPointAddress,
    val openings: CoreOpeningHours?,
    val status: CorePickupPointStatus,
    val stockLevel: CoreProductAvailabilityStockLevel?
) : Parcelable, PickupPointDetails {

    /**
     * Exposes pickupPointId as the id that PickupPointDetails declares.
     */
    override val id: String? get() = pickupPointId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeString carries null itself, so these two nullable strings need no presence
            // flag.
            writeString(pickupPointId)
            writeString(apiName)
            writeString(type.name)
            subtype?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            coordinates.writeToParcel(this, flags)
            address.writeToParcel(this, flags)

            openings?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            writeString(status.name)

            stockLevel?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CorePickupPoint> =
            PickupPointCreator()
    }

    class PickupPointCreator : Parcelable.Creator<CorePickupPoint> {
        /**
         * Named arguments are evaluated in the order written here, so this order must follow
         * writeToParcel. enumValueOf throws if a stored name matches no current constant.
         */
        override fun createFromParcel(parcel_: Parcel) = with(parcel_) {
            CorePickupPoint(
                pickupPointId = readString(),
                apiName = readString(),
                type = enumValueOf<CorePickupPointType>(readString()!!),
                subtype = readInt().takeIf { it != 0 }?.run {
                    enumValueOf<CorePickupPointSubtype>(readString()!!)
                },
                coordinates = CoreCoordinates.CREATOR.createFromParcel(parcel_),
                address = CorePickupPointAddress.CREATOR.createFromParcel(parcel_),
                openings = readInt().takeIf { it != 0 }?.run {
                    CoreOpeningHours.CREATOR.createFromParcel(parcel_)
                },
                status = enumValueOf<CorePickupPointStatus>(readString()!!),
                stockLevel = readInt().takeIf { it != 0 }?.run {
                    enumValueOf<CoreProductAvailabilityStockLevel>(readString()!!)
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CorePickupPoint>(size)

    }
}
