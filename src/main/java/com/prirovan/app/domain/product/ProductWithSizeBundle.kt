/*
 * Carries a product together with one of its sizes across an Android Parcel. writeToParcel writes
 * the product first and then the size, and the creator reads them back in that same order using
 * this class's class loader, so both sides must be changed together.
 */
package com.prirovan.app.domain.product

import android.os.Parcel
import android.os.Parcelable
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize

data class ProductWithSizeBundle(
    val product: CoreProductDetails,
    val size: CoreProductSize
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        dest.writeParcelable(size, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductWithSizeBundle> = ProductWithSizeBundleCreator()
    }

    class ProductWithSizeBundleCreator : Parcelable.Creator<ProductWithSizeBundle> {

        override fun createFromParcel(source: Parcel): ProductWithSizeBundle {
            // Each read is forced non-null, so a parcel holding a null product or size throws
            // here.
            return ProductWithSizeBundle(
                source.readParcelable<CoreProductDetails>(ProductWithSizeBundle::class.java.classLoader)!!,
                source.readParcelable<CoreProductSize>(ProductWithSizeBundle::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ProductWithSizeBundle?> = arrayOfNulls(size)
    }

}
