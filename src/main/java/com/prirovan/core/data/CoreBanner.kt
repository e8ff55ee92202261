package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Dashboard banner
 * [htmlText] text to be displayed in html format
 * [redirect] redirect of the banner
 * [backgroundColor] background color of the html text
 * [size] size of the banner
 */
data class CoreBanner(
    val htmlText: String,
    val redirect: CoreRedirect,
    val backgroundColor: String,
    val textColor: String,
    val size: CoreBannerSize,
    val departments: List<String>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(htmlText)
        // The redirect is written inline with no marker, so the reader must call
        // CoreRedirect.CREATOR at exactly this position.
        redirect.writeToParcel(dest, flags)
        dest.writeString(backgroundColor)
        dest.writeString(textColor)
        // The enum is sent by name. valueOf throws IllegalArgumentException if the name no longer
        // matches a CoreBannerSize constant.
        dest.writeString(size.name)
        dest.writeStringList(departments)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreBanner> = object : Parcelable.Creator<CoreBanner> {
            override fun createFromParcel(parcel: Parcel) = CoreBanner(
                parcel.readString()!!,
                CoreRedirect.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                CoreBannerSize.valueOf(parcel.readString()!!),
                parcel.createStringArrayList()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<CoreBanner>(size)
        }
    }
}
