package com.prirovan.core.data

import android.os.Parcelable

/**
 * slug, sticker and historicPrices may be null; every other property must always be supplied.
 */
interface CoreProduct : Parcelable {
    val id: Long
    val slug: String?
    val code: String
    val currency: String
    val name: String
    val photos: List<String>
    val price: Double
    val stock: Int?
    val sticker: CoreProductSticker?
    val discount: Double
    val historicPrices: CoreProductHistoricPrices?
}
