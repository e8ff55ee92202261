/*
 * A text tag sticker with light and dark variants of its icon and colors, read from JSON by a
 * Moshi-generated adapter and carried across Parcels by hand. writeToParcel writes the id and then
 * nine strings in declaration order, and TextTagStickerCreator must read them back in exactly that
 * order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreTextTagSticker(
    val stickerId: Int,
    val iconUrl: String?,
    val iconUrlDark: String?,
    val text: String,
    val backgroundColor: String,
    val backgroundColorDark: String,
    val textColor: String,
    val textColorDark: String,
    val borderColor: String,
    val borderColorDark: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stickerId)
        // The two icon URLs are the only nullable fields, so they may be written as null and are
        // read back without a check.
        dest.writeString(iconUrl)
        dest.writeString(iconUrlDark)
        dest.writeString(text)
        dest.writeString(backgroundColor)
        dest.writeString(backgroundColorDark)
        dest.writeString(textColor)
        dest.writeString(textColorDark)
        dest.writeString(borderColor)
        dest.writeString(borderColorDark)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoreTextTagSticker> = TextTagStickerCreator()
    }
}

private class TextTagStickerCreator : Parcelable.Creator<CoreTextTagSticker> {
    override fun createFromParcel(parcel: Parcel): CoreTextTagSticker {
        // Every other string is forced with !!, so a parcel holding a null text or color fails
        // here with an exception instead of yielding a partly empty sticker.
        return CoreTextTagSticker(
            stickerId = parcel.readInt(),
            iconUrl = parcel.readString(),
            iconUrlDark = parcel.readString(),
            text = parcel.readString()!!,
            backgroundColor = parcel.readString()!!,
            backgroundColorDark = parcel.readString()!!,
            textColor = parcel.readString()!!,
            textColorDark = parcel.readString()!!,
            borderColor = parcel.readString()!!,
            borderColorDark = parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<CoreTextTagSticker?> {
        return arrayOfNulls(size)
    }
}
