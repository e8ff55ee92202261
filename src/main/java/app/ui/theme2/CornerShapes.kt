package app.ui.theme2

import androidx.annotation.DimenRes

/** Dimension resources of the small, medium and large corner radii. */
data class CornerShapes(
    @DimenRes val smallCornerSize: Int,
    @DimenRes val mediumCornerSize: Int,
    @DimenRes val largeCornerSize: Int,
)
