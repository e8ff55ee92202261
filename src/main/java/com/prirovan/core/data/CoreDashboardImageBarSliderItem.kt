/*
 * Carries one slide of an image bar slider, an image URL plus its redirect, as a Parcelable. It is
 * written as the string followed by the redirect's own record and read back in that order, which
 * lets CoreDashboardImageBarSlider store its items back to back behind a count.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreDashboardImageBarSliderItem(
    val imageUrl: String,
    val redirect: CoreRedirect
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(imageUrl)
            redirect.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CoreDashboardImageBarSliderItem> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            CoreDashboardImageBarSliderItem(
                    imageUrl = readString()!!,
                    redirect = CoreRedirect.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CoreDashboardImageBarSliderItem?>(size)
    }
}
