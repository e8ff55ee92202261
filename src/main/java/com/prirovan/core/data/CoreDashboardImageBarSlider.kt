/*
 * Carries a dashboard slider section as a Parcelable: scalar settings, an optional header text, a
 * header redirect, departments and a list of slider items. writeToParcel writes the fields in a
 * fixed order and createFromParcel reads them back in the same order. The items are written as a
 * count followed by each item's own record.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreDashboardImageBarSlider(
    val ratio: Double,
    val imgVisible: Double,
    val dashboardSectionOrder: Int,
    val headerText: String?,
    val headerRedirect: CoreRedirect,
    val departments: List<String>,
    val items: List<CoreDashboardImageBarSliderItem>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(ratio)
            writeDouble(imgVisible)
            writeInt(dashboardSectionOrder)
            // headerText may be null; writeString accepts null and readString returns it, so
            // unlike the non-null strings it is read without !!.
            writeString(headerText)
            headerRedirect.writeToParcel(this, flags)
            writeStringList(departments)
            // The count goes first so the reader knows how many item records follow; for example,
            // three items write 3 and then three item records.
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CoreDashboardImageBarSlider> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Items are read by repeating the item CREATOR as many times as the stored count, so
            // an empty list writes 0 and reads back as an empty list.
            CoreDashboardImageBarSlider(
                    ratio = readDouble(),
                    imgVisible = readDouble(),
                    dashboardSectionOrder = readInt(),
                    headerText = readString(),
                    headerRedirect = CoreRedirect.CREATOR.createFromParcel(this),
                    departments = createStringArrayList()!!,
                    items = arrayListOf<CoreDashboardImageBarSliderItem>().also { list -> repeat(readInt()) { list.add(CoreDashboardImageBarSliderItem.CREATOR.createFromParcel(this)) } }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CoreDashboardImageBarSlider?>(size)
    }
}
