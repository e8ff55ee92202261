/*
 * Names the banner sizes; CoreBanner parcels a size by its name.
 */
package com.prirovan.core.data

enum class CoreBannerSize {
    SHORT,
    WIDE,
    UNKNOWN
}
