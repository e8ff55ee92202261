/*
 * Clips its children and a background fill to a rounded rectangle with four separately set corner
 * radii. onSizeChanged records the view's bounds, builds the round-rect path from the stored
 * radii, and rebuilds the fill paint (solid, or a gradient sized to the view). dispatchDraw then
 * clips to that path, paints the fill over the bounds and draws the children on top. The radius
 * and color setters update the shared radius fields or color type, rebuild the path or paint, and
 * invalidate. Until the first size change, bounds is null, so path updates are skipped and the
 * clip path stays the empty initial one.
 */
package ai.priledex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.prirovan.app.R
import app.res.PriledexSdk
import style.BackgroundColorType
import extensions.dpToPx
import extensions.resolveColor

internal open class RoundedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Per-corner radii in whole pixels, applied together by setCornerRadiiPx and converted to
     * floats for the path.
     */
    data class CornerRadiiPx(
        val topLeft: Int,
        val topRight: Int,
        val bottomRight: Int,
        val bottomLeft: Int,
    )

    private val paintUtils by lazy { PriledexSdk.dependencies.paintUtils }
    private var backgroundDrawable: GradientDrawable? = null
    /**
     * Defaults to a solid fill from the rounded_frame_background color resource until
     * setBackgroundColorType replaces it.
     */
    private var backgroundColorType: BackgroundColorType =
        BackgroundColorType.FillColor(context.resolveColor(R.color.rounded_frame_background))
    private var fillPaint = Paint().apply {
        color = backgroundColorType.color
    }
    /**
     * The view's local rect from (0,0) to its measured size, e.g. 0,0,300,120 for a 300x120 view;
     * null until the first onSizeChanged and read-only from outside.
     */
    var bounds: RectF? = null
        private set

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    /**
     * Empty until updateClipPath can run with known bounds.
     */
    private var clipPath = Path().apply { close() }
    private val usePathClipping = true // When false, a rounded GradientDrawable background with an outline is used instead

    init {
        setClipChildren(true)
        setClipToOutline(true)
        setClipToPadding(true)
        applyFallbackBackground()
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // dispatchDraw skips the background fill until bounds has been set here.
        bounds = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        updateClipPath()
        // Rebuilt here because a gradient paint depends on the view's size, which is only known
        // now.
        fillPaint = when (val colorType = backgroundColorType) {
            is BackgroundColorType.FillColor ->
                Paint().apply { color = colorType.color }

            is BackgroundColorType.Gradient ->
                paintUtils.createGradientPaint(colorType, measuredWidth.toFloat(), measuredHeight.toFloat())
        }
    }

    fun setBackgroundColorType(backgroundColorType: BackgroundColorType) {
        this.backgroundColorType = backgroundColorType
        // Uses measuredWidth/Height, so before the first measure a gradient is built at 0 x 0;
        // onSizeChanged rebuilds it from the stored type once the size is known.
        fillPaint = when (backgroundColorType) {
            is BackgroundColorType.FillColor ->
                Paint().apply { color = backgroundColorType.color }

            is BackgroundColorType.Gradient ->
                paintUtils.createGradientPaint(backgroundColorType, measuredWidth.toFloat(), measuredHeight.toFloat())
        }
        invalidate()
    }

    /**
     * Sets all four corners and rebuilds the path once, instead of once per corner through the
     * single-corner setters.
     */
    fun setCornerRadiiPx(cornerRadiiPx: CornerRadiiPx) {
        topLeftRadius = cornerRadiiPx.topLeft.toFloat()
        topRightRadius = cornerRadiiPx.topRight.toFloat()
        bottomRightRadius = cornerRadiiPx.bottomRight.toFloat()
        bottomLeftRadius = cornerRadiiPx.bottomLeft.toFloat()

        updateClipPath()
        invalidate()
    }

    private fun applyFallbackBackground() {
        if (!usePathClipping) {
            backgroundDrawable = GradientDrawable().apply {
                cornerRadius = dpToPx(12)
            }
            super.setBackground(backgroundDrawable)
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
    }

    fun setCornerRadiusPx(radius: Int) {
        topLeftRadius = radius.toFloat()
        topRightRadius = radius.toFloat()
        bottomLeftRadius = radius.toFloat()
        bottomRightRadius = radius.toFloat()

        backgroundDrawable?.cornerRadius = radius.toFloat()
        updateClipPath()
        invalidate()
    }

    /**
     * Each single-corner setter takes a float pixel radius, rebuilds the path from all four stored
     * radii and requests a redraw.
     */
    open fun setTopLeftCornerRadius(topLeftCornerRadius: Float) {
        topLeftRadius = topLeftCornerRadius
        updateClipPath()
        invalidate()
    }

    open fun setTopRightCornerRadius(topRightCornerRadius: Float) {
        topRightRadius = topRightCornerRadius
        updateClipPath()
        invalidate()
    }

    open fun setBottomLeftCornerRadius(bottomLeftCornerRadius: Float) {
        bottomLeftRadius = bottomLeftCornerRadius
        updateClipPath()
        invalidate()
    }

    open fun setBottomRightCornerRadius(bottomRightCornerRadius: Float) {
        bottomRightRadius = bottomRightCornerRadius
        updateClipPath()
        invalidate()
    }

    /**
     * Does nothing before bounds is set; onSizeChanged calls it again, so radii set earlier still
     * take effect at first layout.
     */
    private fun updateClipPath() {
        if (!usePathClipping) return
        bounds?.let {
            val path = Path()
            // The array holds x,y radius pairs clockwise from top-left; equal x and y make each
            // corner a circular arc.
            path.addRoundRect(
                it,
                floatArrayOf(
                    topLeftRadius,
                    topLeftRadius, // top-left
                    topRightRadius,
                    topRightRadius,     // top-right
                    bottomRightRadius,
                    bottomRightRadius, // bottom-right
                    bottomLeftRadius,
                    bottomLeftRadius      // bottom-left
                ), Path.Direction.CW
            )
            // The outline provider gets the same path as the canvas clip, so outline clipping from
            // init matches the drawn shape.
            outlineProvider = PathOutlineProvider(path)
            clipPath = path
        }
    }

    final override fun dispatchDraw(canvas: Canvas) {
        // Saving before clipping lets restoreToCount remove the clip, returning the canvas to the
        // parent unchanged.
        val saveCount = canvas.save()
        if (usePathClipping) {
            canvas.clipPath(clipPath)
        }

        // The fill is drawn after clipping and before the children, so it sits beneath them and
        // takes the rounded shape.
        bounds?.let { canvas.drawRect(it, fillPaint) }
        super.dispatchDraw(canvas)

        canvas.restoreToCount(saveCount)
    }
}
