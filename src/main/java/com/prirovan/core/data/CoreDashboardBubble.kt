/*
 * Carries a dashboard bubble's data between Android components as a Parcelable. writeToParcel
 * writes the fields in one fixed order, delegating the redirect to CoreRedirect and writing the
 * enum by its name. CREATOR reads them back in exactly that order, so a field added or moved must
 * change both sides together or every later read is misaligned.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreDashboardBubble(val id: Long,
                               val departments: List<String>,
                               val imageUrl: String,
                               val redirect: CoreRedirect,
                               val closeButtonType: BubbleCloseButtonType,
                               val ratio: Float,
                               val percentageWidth: Float) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeStringList(departments)
            writeString(imageUrl)
            redirect.writeToParcel(this, flags)
            // Restored with valueOf, so renaming a constant makes a parcel written under the old
            // name throw when read.
            writeString(closeButtonType.name)
            writeFloat(ratio)
            writeFloat(percentageWidth)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CoreDashboardBubble> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            CoreDashboardBubble(
                    id = readLong(),
                    departments = createStringArrayList()!!,
                    imageUrl = readString()!!,
                    redirect = CoreRedirect.CREATOR.createFromParcel(this),
                    closeButtonType = BubbleCloseButtonType.valueOf(readString()!!),
                    ratio = readFloat(),
                    percentageWidth = readFloat()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CoreDashboardBubble?>(size)
    }
}
