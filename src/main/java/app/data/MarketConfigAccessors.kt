/*
 * Reads typed market settings out of the configurations map by fixed keys, and each accessor
 * returns null when its key is absent.
 */
package app.data

import com.prirovan.core.data.CoreMarketConfiguration

fun CoreMarketConfiguration.getLangKey(): String? = configurations["lang_key"]

fun CoreMarketConfiguration.getCountryCode(): String? = configurations["country_code"]

/**
 * Coordinates parse leniently, so a non-numeric value gives null.
 */
fun CoreMarketConfiguration.getDefaultLatitude(): Double? =
    configurations["default_location_latitude"]?.toDoubleOrNull()

fun CoreMarketConfiguration.getDefaultLongitude(): Double? =
    configurations["default_location_longitude"]?.toDoubleOrNull()

/**
 * Unlike the coordinate getters, a present but non-numeric value throws NumberFormatException
 * instead of returning null.
 */
fun CoreMarketConfiguration.getStoreId(): Int? =
    configurations["store_id"]?.toInt()

fun CoreMarketConfiguration.getBrandUrl(): String? = configurations["brand_url"]

fun CoreMarketConfiguration.getPayuPosId(): String? = configurations["payu_pos_id"]

fun CoreMarketConfiguration.getMessengerPageId(): String? =
    configurations["messenger_page_id"]
