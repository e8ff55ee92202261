package app.ui.progress

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import style.BackgroundColorType

/** Paints of the chat's views: a gradient fill runs from the top left to the bottom right of the size given. */
class PaintUtils {
    fun createGradientPaint(gradient: BackgroundColorType.Gradient, width: Float, height: Float): Paint =
        Paint().apply { shader = LinearGradient(0f, 0f, width, height, gradient.startColor, gradient.endColor, Shader.TileMode.CLAMP) }
}
