package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * @param stickerId - Id of the image
 * @param placement - Placement of the image (RIGHT, LEFT, BOTTOM)
 * @param widthPercentage - Image width in percentage
 * @param heightPercentage - Image height in percentage
 * @param imageUrl - URL of the image
 */
@JsonClass(generateAdapter = true)
data class CoreOverlayTagSticker(
    val stickerId: Int,
    val placement: CoreOverlayTagStickerPlacement,
    val widthPercentage: Double,
    val heightPercentage: Double,
    val imageUrl: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoreOverlayTagSticker> {

            // Reads fields in exactly the order writeToParcel writes them; a placement name that
            // is not a CoreOverlayTagStickerPlacement constant makes valueOf throw.
            override fun createFromParcel(source: Parcel) = CoreOverlayTagSticker(
                source.readInt(),
                CoreOverlayTagStickerPlacement.valueOf(source.readString()!!),
                source.readDouble(),
                source.readDouble(),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<CoreOverlayTagSticker?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(stickerId)
        // Stored by enum name, so renaming a constant stops parcels holding the old name from
        // being read.
        writeString(placement.name)
        writeDouble(widthPercentage)
        writeDouble(heightPercentage)
        writeString(imageUrl)
    }
}
