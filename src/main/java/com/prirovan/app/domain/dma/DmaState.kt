/*
 * Holds three consent flags for a store. The default has all of them false, so isNoneGranted is
 * true for it.
 */
package com.prirovan.app.domain.dma

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DmaState(
    val functionalPersonalizationData: Boolean,
    val analyticalData: Boolean,
    val promotionalData: Boolean,
) {

    /**
     * True only when all three flags are false. A single granted flag makes it false.
     */
    fun isNoneGranted(): Boolean {
        return !functionalPersonalizationData && !analyticalData && !promotionalData
    }

    companion object {

        val default = DmaState(
            functionalPersonalizationData = false,
            analyticalData = false,
            promotionalData = false,
        )
    }
}
