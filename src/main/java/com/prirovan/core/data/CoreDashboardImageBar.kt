/*
 * Carries a dashboard image bar as a Parcelable, writing its fields in one fixed order that
 * createFromParcel reads back in the same order; the redirect is written and read through
 * CoreRedirect's own parceling in the middle of the record.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreDashboardImageBar(
    val imageUrl: String,
    val redirect: CoreRedirect,
    val ratio: Double,
    val dashboardSectionOrder: Int,
    val radius: Int,
    val departments: List<String>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(imageUrl)
            redirect.writeToParcel(this, flags)
            // ratio is a Double, so it must be paired with readDouble; reading it with any other
            // width would shift every later field.
            writeDouble(ratio)
            writeInt(dashboardSectionOrder)
            writeInt(radius)
            writeStringList(departments)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CoreDashboardImageBar> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            CoreDashboardImageBar(
                    imageUrl = readString()!!,
                    redirect = CoreRedirect.CREATOR.createFromParcel(this),
                    ratio = readDouble(),
                    dashboardSectionOrder = readInt(),
                    radius = readInt(),
                    departments = createStringArrayList()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CoreDashboardImageBar?>(size)
    }
}
