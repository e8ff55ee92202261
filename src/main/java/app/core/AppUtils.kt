/*
 * Shared helpers for intents, barcodes, list splitting, map building from optional pairs, brand
 * URIs, string capitalisation and Android version checks. Most are extension functions that do not
 * touch each other, except that putAllPairs and pairsToMutableMap both go through pairsToMap.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import barcode.BarcodeImageWriter
import com.google.zxing.BarcodeFormat
import java.net.URL
import kotlin.math.ceil
import kotlin.math.min

fun Intent.isIntentResolvable(context: Context): Boolean =
    context.packageManager.queryIntentActivities(this, 0).size > 0

/**
 * Renders the string as a 900x300 CODE_128 bitmap; any encoder exception, such as for content the
 * format cannot hold, gives null.
 */
fun String.generateBarcode(): Bitmap? =
    try {
        BarcodeImageWriter().encode(this, BarcodeFormat.CODE_128, 900, 300)
    } catch (e: Exception) {
        null
    }

/**
 * Splits into exactly division parts, giving the leftover items one each to the first parts;
 * division must be non-zero, since size % division would throw.
 */
fun <T> List<T>.splitIntoParts(division: Int): List<List<T>> {
    val reminder: Int = this.size % division
    // An empty list also takes this branch, so it yields division empty sublists instead of
    // calling chunked with size zero.
    return if (reminder != 0 || isEmpty()) {
        val resultList: MutableList<List<T>> = mutableListOf()
        val remainingSize = this.size - reminder
        val partSize: Int = ceil(remainingSize / division.toDouble()).toInt()
        var startIndex = 0
        var endIndex = 0
        for (i in 0 until division) {
            // Trace for 10 items in 3 parts: reminder 1, partSize ceil(9 / 3) = 3, so the ends are
            // 4, 7 and 10 and the sizes are 4, 3 and 3.
            endIndex = startIndex + partSize + if (i < reminder) 1 else 0
            resultList.add(this.subList(startIndex, min(endIndex, this.size)))
            startIndex = endIndex
        }
        resultList
    } else this.chunked(this.size / division)
}

fun <K, V> MutableMap<K, V>.putAllPairs(vararg pairs: Pair<K, V>?) = apply {
    putAll(pairsToMap(*pairs))
}

fun buildBrandUri(brandUrl: String, path: String, query: Map<String, String>): Uri =
    with(URL(brandUrl)) {
        Uri.Builder()
            .scheme(protocol)
            .encodedAuthority(host + this.path)
            .path(path)
            .apply { query.forEach { (key, value) -> appendQueryParameter(key, value) } }
            .build()
    }

fun String.capitalize(): String =
    if (this.isNotEmpty()) this[0].uppercase() + this.substring(1) else this

fun isAndroid13OrNewer(): Boolean =
    SDK_INT >= Build.VERSION_CODES.TIRAMISU

/**
 * Null pairs are dropped, and a later pair with a repeated key overwrites the earlier one.
 */
fun <K, V> pairsToMap(vararg pairs: Pair<K, V>?): Map<K, V> = pairs.filterNotNull().toMap()
fun <K, V> pairsToMutableMap(vararg pairs: Pair<K, V>): MutableMap<K, V> = pairsToMap(*pairs).toMutableMap()
