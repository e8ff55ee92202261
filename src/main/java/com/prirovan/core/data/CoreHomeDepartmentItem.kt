/*
 * Parcels one home-department entry: a category, an optional second category, image and tile, two
 * optional strings, a product list and an optional dashboard id. Nested objects write themselves
 * into the same Parcel, and each nullable object or number gets a 0/1 marker first. The creator
 * mirrors that sequence step by step, so a write that is reordered without its matching read
 * shifts every later value.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreHomeDepartmentItem(val category: CoreHomeDepartmentItemCategory,
                                  val secondCategory: CoreHomeDepartmentItemCategory?,
                                  val optionalImage: CoreHomeDepartmentItemOptionalImage?,
                                  val occasionalMessage: String?,
                                  val redirectUrlMoreButton: String?,
                                  val products: List<CoreShopProduct>,
                                  val tile: CoreHomeDepartmentItemTile?,
                                  val dashboardId: Long?) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // category is required, so it has no presence marker and its data starts the parcel.
    category.writeToParcel(dest, flags)

    // Marker 0 means the value is absent and nothing more is written; 1 is followed by the
    // category's own data.
    if (secondCategory == null) dest.writeInt(0) else {
      dest.writeInt(1)
      secondCategory.writeToParcel(dest, flags)
    }

    if (optionalImage == null) dest.writeInt(0) else {
      dest.writeInt(1)
      optionalImage.writeToParcel(dest, flags)
    }

    // These strings may be null and rely on writeString to encode that, with no extra marker.
    dest.writeString(occasionalMessage)
    dest.writeString(redirectUrlMoreButton)

    dest.writeInt(products.size)
    for (product in products) {
      product.writeToParcel(dest, flags)
    }

    if (tile == null) dest.writeInt(0) else {
      dest.writeInt(1)
      tile.writeToParcel(dest, flags)
    }

    if (dashboardId == null) dest.writeInt(0) else {
      dest.writeInt(1)
      // dashboardId has an int marker but a long payload, so the reader must call readInt and then
      // readLong.
      dest.writeLong(dashboardId)
    }
  }


  class CoreHomeDepartmentItemCreator : Parcelable.Creator<CoreHomeDepartmentItem> {
    override fun createFromParcel(parcel: Parcel): CoreHomeDepartmentItem {
      val category = CoreHomeDepartmentItemCategory.CREATOR.createFromParcel(parcel)
      val secondCategory = if (parcel.readInt() == 0) null else CoreHomeDepartmentItemCategory.CREATOR.createFromParcel(parcel)
      val optionalImage = if (parcel.readInt() == 0) null else CoreHomeDepartmentItemOptionalImage.CREATOR.createFromParcel(parcel)
      val occasionalMessage = parcel.readString()
      val redirectUrlMoreButton = parcel.readString()
      val productsSize = parcel.readInt()
      // Products are read by count, each through CoreShopProduct.CREATOR, whose layout must match
      // CoreShopProduct.writeToParcel.
      val products = ArrayList<CoreShopProduct>(productsSize).apply { repeat(productsSize) { add(CoreShopProduct.CREATOR.createFromParcel(parcel)) } }
      val tile = if (parcel.readInt() == 0) null else CoreHomeDepartmentItemTile.CREATOR.createFromParcel(parcel)
      val dashboardId = if (parcel.readInt() == 0) null else parcel.readLong()
      return CoreHomeDepartmentItem(category, secondCategory, optionalImage, occasionalMessage, redirectUrlMoreButton, products, tile, dashboardId)
    }

    override fun newArray(size: Int): Array<CoreHomeDepartmentItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CoreHomeDepartmentItem> = CoreHomeDepartmentItemCreator()
  }
}
