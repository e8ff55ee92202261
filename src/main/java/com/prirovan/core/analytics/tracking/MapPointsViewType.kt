package com.prirovan.core.analytics.tracking

/**
 * Tells whether map points are shown as a list or a map.
 */
enum class MapPointsViewType {
    LIST,
    MAP
}
