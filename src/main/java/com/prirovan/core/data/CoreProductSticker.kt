/*
 * Sticker record, Java-Serializable, read and written by Moshi through
 * CoreProductStickerJsonAdapter.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CoreProductSticker(val stickerId: Int, val htmlText: String, val color: String) :
  Serializable
