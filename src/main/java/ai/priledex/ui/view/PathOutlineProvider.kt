package ai.priledex.ui.view

import android.graphics.Outline
import android.graphics.Path
import android.view.View
import android.view.ViewOutlineProvider

/** Gives a view the outline of [path] (RoundedFrameLayout's rounded shape), so its shadow and clip follow it. */
internal class PathOutlineProvider(private val path: Path) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setConvexPath(path)
    }
}
