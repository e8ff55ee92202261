/*
 * The two display modes of the points screen, mapped by trackViewType.
 */
package com.prirovan.app.presentation.common.map

enum class MapScreenMode {
    MAP,
    LIST,
}
