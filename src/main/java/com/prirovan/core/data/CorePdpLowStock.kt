/*
 * Combines a low-stock campaign, optional display options and a map of per-product flags, and
 * parcels them as nested objects. The campaign and the options write themselves into the same
 * parcel one after the other. createFromParcel must therefore read in exactly the order that
 * writeToParcel writes.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CorePdpLowStock(
    val campaign: CoreCampaign,
    val options: CorePdpLowStockOptions?,
    val products: Map<Long, Boolean>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CorePdpLowStock> {

            override fun createFromParcel(source: Parcel) = CorePdpLowStock(
                CoreCampaign.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else CorePdpLowStockOptions.CREATOR.createFromParcel(source),
                source.readInt().let { count ->
                    LinkedHashMap<Long, Boolean>(count).apply {
                        // Rebuilds the map from a count followed by that many key/flag pairs.
                        // LinkedHashMap keeps the order in which the pairs were written.
                        repeat(count) {
                            put(source.readLong(), source.readInt() != 0)
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<CorePdpLowStock?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        campaign.writeToParcel(dest, flags)
        // The 1/0 flag tells the reader whether an options block follows.
        if (options == null) {
            writeInt(0)
        } else {
            writeInt(1)
            options.writeToParcel(dest, flags)
        }
        // For example, {10=true, 11=false} writes 2, 10, 1, 11, 0.
        writeInt(products.size)
        products.forEach { (i, b) ->
            writeLong(i)
            writeInt(if (b) 1 else 0)
        }
    }
}
