package app.ui.positioning

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInWindow

/**
 * Calls [onShown] when the laid-out [coordinates] lie within the window's height, that is when
 * the element is on screen (the cart row's low-stock note, tracked as seen).
 */
fun onPositioned(coordinates: LayoutCoordinates, onShown: () -> Unit) {
    if (!coordinates.isAttached) return
    val y = coordinates.positionInWindow().y
    if (y >= 0f && y <= coordinates.findRootCoordinates().size.height) onShown()
}
