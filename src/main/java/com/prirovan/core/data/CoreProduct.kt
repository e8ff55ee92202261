package com.prirovan.core.data

import android.os.Parcelable

/**
 * historicPrices is the only nullable property, and every other one must always be supplied.
 */
interface CoreProduct : Parcelable {
    val id: Long
    val slug: String
    val code: String
    val currency: String
    val name: String
    val images: List<Any>
    val price: Double
    val stock: Int
    val sticker: CoreProductSticker
    val discount: Double
    val historicPrices: CoreProductHistoricPrices?
}
