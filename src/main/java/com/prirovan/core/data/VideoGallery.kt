/*
 * Carries a URL and an integer position through an Android Parcel; the Parcel constructor must
 * read the string and then the int, the same order writeToParcel writes them.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class VideoGallery(val url: String, val position: Int) : Parcelable {

    /**
     * A null url string in the parcel throws here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoGallery> = object : Parcelable.Creator<VideoGallery> {
            override fun createFromParcel(source: Parcel): VideoGallery = VideoGallery(source)
            override fun newArray(size: Int): Array<VideoGallery?> = arrayOfNulls(size)
        }
    }
}
