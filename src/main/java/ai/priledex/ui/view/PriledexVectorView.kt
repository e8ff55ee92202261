/*
 * Fills the shape of a vector drawable resource with a solid colour or a gradient, scaled into the
 * view's padded area. parseVectorResource reads the XML into a VectorModel holding the default
 * size, viewport, combined path data and fill colour. scalePath then maps that path into the
 * padded area according to scaleType and stores the result as scaledPath. The shared state
 * vectorModel, bounds and fillPaint is rebuilt in the order model, bounds, scaled path, paint
 * whenever a resource is set, the size changes or the scale type changes. onDraw clips the canvas
 * to the scaled path and paints the padded bounds, so the fill shows only inside the shape.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.graphics.PathParser
import flow.observeChanges
import org.xmlpull.v1.XmlPullParser
import extensions.dpToPx
import extensions.resolveColor
import app.ui.progress.PaintUtils
import app.res.SdkLogger
import app.res.StyleableAttrs
import style.BackgroundColorType as FillColorType
import kotlin.math.min

/**
 * Custom view that draws scalable vector graphics.
 *
 * Parses and scales SVG path data to view size, calculating correct draw size basing on scaling type.
 * Scaling type can be passed as an attribute. Vector resource can be passed either as an attribute
 * or through [setVectorDrawableResourceId] method.
 */
internal class PriledexVectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /**
     * Built on first use; only the gradient branch of the paint step calls it.
     */
    private val paintUtils: PaintUtils by lazy(PaintUtilsProvider)

    /**
     * Null until a resource has been parsed; the scaling, paint and drawing steps do nothing while
     * it is null, and the draw sizes fall back to 0.
     */
    private var vectorModel: VectorModel? = null

    /**
     * Paint used to fill the padded bounds; onDraw draws nothing until both it and bounds are set.
     */
    private var fillPaint: Paint? = null
    private var bounds: RectF? = null

    /**
     * Bounds are rebuilt only when a model exists, and scalePath and the paint step do nothing
     * without one, so a change made before any resource is loaded only triggers a redraw.
     */
    var scaleType: ScaleType by observeChanges {
        if (vectorModel != null) {
            bounds = RectF(
                0f + paddingLeft,
                0f + paddingTop,
                measuredWidth.toFloat() - paddingRight,
                measuredHeight.toFloat() - paddingBottom,
            )
        }
        // The draw size follows the scale type, so the scaled path and the paint are built again.
        scalePath()
        vectorModel?.let { setFillColorType(it.colorType) }
        invalidate()
    }

    /**
     * Width left for the drawing after padding; a 200 px measured width with 16 px padding on each
     * side gives 168.
     */
    private val measuredWidthMinusPaddings: Float
        get() = (measuredWidth - paddingStart - paddingEnd).toFloat()

    private val measuredHeightMinusPaddings: Float
        get() = (measuredHeight - paddingTop - paddingBottom).toFloat()

    /**
     * Width the viewport is scaled towards. FIT_CENTER takes the whole padded width, CENTER keeps
     * the vector's default width, and CENTER_INSIDE takes the smaller of the two: a padded width
     * of 200 with a default of 72 gives 72, while a padded width of 50 gives 50.
     */
    private val vectorDrawableDrawWidth: Float
        get() {
            val vectorWidth = vectorModel?.defaultWidthPx ?: return 0f

            return when (scaleType) {
                ScaleType.FIT_CENTER -> measuredWidthMinusPaddings
                ScaleType.CENTER_INSIDE ->
                    if (measuredWidthMinusPaddings > vectorWidth) {
                        vectorWidth
                    } else {
                        measuredWidthMinusPaddings
                    }

                ScaleType.CENTER -> vectorWidth
            }
        }

    /**
     * Chosen on the height independently of the width; scalePath later takes the smaller of the
     * two ratios, so the shape is never stretched unevenly.
     */
    private val vectorDrawableDrawHeight: Float
        get() {
            val vectorHeight = vectorModel?.defaultHeightPx ?: return 0f

            return when (scaleType) {
                ScaleType.FIT_CENTER -> measuredHeightMinusPaddings
                ScaleType.CENTER_INSIDE ->
                    if (measuredHeightMinusPaddings > vectorHeight) {
                        vectorHeight
                    } else {
                        measuredHeightMinusPaddings
                    }

                ScaleType.CENTER -> vectorHeight
            }
        }

    /**
     * Runs after the property initialisers above, so an XML scale type or drawable is applied
     * while the measured size is still 0; onSizeChanged redoes the scaling once the view has a
     * size.
     */
    init {
        readAttributes(attrs)
    }

    private fun scalePath() {
        vectorModel?.let {
            // Copying the parsed path leaves model.path untouched, so each rescale starts again
            // from viewport coordinates and repeated resizes do not compound the transforms.
            val interactivePath = Path(it.path)
            val scaledPath = interactivePath
            val drawWidth = vectorDrawableDrawWidth
            // The centre of the area inside the padding, where the fill bounds lie.
            val centerX = paddingLeft + measuredWidthMinusPaddings / 2f
            val drawHeight = vectorDrawableDrawHeight
            val centerY = paddingTop + measuredHeightMinusPaddings / 2f

            // The translation is added first and the scale after it, because postScale appends its
            // transform, so points are moved to the centre before they grow about it.
            val matrix = Matrix()
            val currentVectorModel =
                vectorModel ?: error("vectorModel needed to correctly create path")
            val vpWidth = currentVectorModel.viewPortWidth
            val vpHeight = currentVectorModel.viewPortHeight

            // Set vector drawable in the padded area's center
            matrix.postTranslate(
                centerX - vpWidth / 2f,
                centerY - vpHeight / 2f,
            )

            // Scale path to desired size
            val wRatio = drawWidth / vpWidth
            val hRatio = drawHeight / vpHeight
            // The smaller ratio keeps the aspect ratio and fits both sides. Example: a 24 by 24
            // viewport in a 200 by 100 padded area under FIT_CENTER gives ratios of about 8.33 and
            // 4.17. With 4.17 the viewport, first moved to x 88..112 and y 38..62, grows about the
            // centre (100, 50) to x 50..150 and y 0..100.
            val scalingFactor = min(wRatio, hRatio)
            // Scaling about that centre keeps the shape centred once it has been translated.
            matrix.postScale(scalingFactor, scalingFactor, centerX, centerY)
            scaledPath.transform(matrix)

            // Store the scaled path
            vectorModel = currentVectorModel.copy(scaledPath = scaledPath)
        }
    }

    /**
     * Walks every parser event until the end of the document, acting only on start tags named
     * vector and path. Missing attributes leave sizes at 0 and the colour at black, and attributes
     * are matched by local name alone.
     */
    private fun parseVectorResource(vectorDrawableResourceId: Int) {
        var defaultHeightPx = 0f
        var defaultWidthPx = 0f
        var viewportWidth = 0f
        var viewportHeight = 0f
        var pathString = ""
        var fillColorInt = context.resolveColor(android.R.color.black)

        // use closes the parser whether parsing finishes or throws.
        context.resources.getXml(vectorDrawableResourceId).use { xml ->
            var eventType = xml.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                val name = xml.name

                if (eventType == XmlPullParser.START_TAG) {
                    when (name) {
                        VECTOR_TAG -> {
                            // Letters are stripped before conversion, so "24dp" becomes 24; the
                            // value is truncated to a whole number before being passed to dpToPx.
                            val widthIndex = findAttributeIndex(xml, WIDTH_ATTR)
                            widthIndex?.let { it ->
                                val pxWidth = xml.getAttributeValue(it)
                                    .filterNot(Char::isLetter)
                                    .toFloat()
                                defaultWidthPx = dpToPx(pxWidth.toInt())
                            }

                            val heightIndex = findAttributeIndex(xml, HEIGHT_ATTR)
                            heightIndex?.let { it ->
                                val pxWidth = xml.getAttributeValue(it)
                                    .filterNot(Char::isLetter)
                                    .toFloat()
                                defaultHeightPx = dpToPx(pxWidth.toInt())
                            }

                            // Viewport sizes stay in the drawable's own units and are not
                            // converted; the trip through toInt drops any fraction, so "24.5"
                            // gives 24.
                            val vpWidthIndex = findAttributeIndex(xml, VIEW_PORT_WIDTH_ATTR)
                            vpWidthIndex?.let { it ->
                                val vpWidthInt = xml.getAttributeValue(it)
                                    .filterNot(Char::isLetter)
                                    .toFloat()
                                viewportWidth = vpWidthInt.toInt().toFloat()
                            }

                            val vpHeightIndex = findAttributeIndex(xml, VIEW_PORT_HEIGHT_ATTR)
                            vpHeightIndex?.let { it ->
                                val vpHeightInt = xml.getAttributeValue(it)
                                    .filterNot(Char::isLetter)
                                    .toFloat()
                                viewportHeight = vpHeightInt.toInt().toFloat()
                            }
                        }

                        PATH_TAG -> {
                            val pathDataIndex = findAttributeIndex(xml, PATH_ATTR)
                            pathDataIndex?.let { it ->
                                val pathStr = xml.getAttributeValue(it)
                                // Path data from every path tag is appended into one string, so
                                // several paths become one combined shape with a single fill, and
                                // the colour of the last path that declares one wins.
                                pathString += pathStr
                            }

                            val colorIndex = findAttributeIndex(xml, FILL_COLOR_ATTR)
                            colorIndex?.let {
                                // Resolved as the framework does, so a colour resource or theme
                                // attribute gives its colour as a colour literal does.
                                val arr = context.obtainStyledAttributes(xml, intArrayOf(android.R.attr.fillColor))
                                fillColorInt = arr.getColor(0, fillColorInt)
                                arr.recycle()
                            }
                        }
                    }
                }

                eventType = xml.next()
            }
        }

        // The new model replaces any earlier one and has no scaled path yet; onDraw needs that
        // scaled path, which is why each caller scales right after parsing.
        vectorModel =
            VectorModel(
                defaultWidthPx = defaultWidthPx,
                defaultHeightPx = defaultHeightPx,
                viewPortWidth = viewportWidth,
                viewPortHeight = viewportHeight,
                pathData = pathString,
                path = PathParser.createPathFromPathData(pathString),
                scaledPath = null,
                colorType = FillColorType.FillColor(fillColorInt),
            )
        // These minimums feed suggestedMinimumWidth and suggestedMinimumHeight in onMeasure,
        // making the drawable's default size the view's wrap size.
        minimumWidth = defaultWidthPx.toInt()
        minimumHeight = defaultHeightPx.toInt()
    }

    private fun readAttributes(attributeSet: AttributeSet?) {
        val arr = context.theme.obtainStyledAttributes(attributeSet, StyleableAttrs.Banner, 0, 0)
        try {
            // Attribute value 0 gives CENTER and 1 gives CENTER_INSIDE; any other value, including
            // the -1 default when the attribute is absent, gives FIT_CENTER.
            scaleType =
                when (arr.getInt(StyleableAttrs.Banner_scaleType, -1)) {
                    0 -> ScaleType.CENTER
                    1 -> ScaleType.CENTER_INSIDE
                    else -> ScaleType.FIT_CENTER
                }

            // -1 marks an absent drawable attribute; then no model is built and the view draws
            // nothing until a resource is set.
            val vectorResId = arr.getResourceId(StyleableAttrs.Banner_drawable, -1)
            if (vectorResId != -1) {
                setVectorDrawableResourceId(vectorResId)
            }
        } finally {
            // In finally so the typed array is recycled even if parsing the drawable throws.
            arr.recycle()
        }
    }

    /**
     * Clipping to the scaled path and then filling the padded rectangle lets a gradient span the
     * whole drawing area while showing only inside the shape; saving and restoring keeps the clip
     * from affecting later drawing on the same canvas.
     */
    override fun onDraw(canvas: Canvas) {
        vectorModel?.let { model ->
            val saveCount = canvas.save()
            canvas.clipPath(model.scaledPath!!)
            val localBounds = bounds
            val localPaint = fillPaint
            if (localBounds != null && localPaint != null) {
                canvas.drawRect(localBounds, localPaint)
            }
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Wraps to the suggested minimum, which includes the default drawable size, plus padding.
     * Example: a 48 px minimum with 8 px padding on each side gives minW 64; under AT_MOST 50 the
     * width is 50 and a warning is logged, under EXACTLY 300 it is 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minW = suggestedMinimumWidth + paddingLeft + paddingRight
        val minH = suggestedMinimumHeight + paddingTop + paddingBottom
        var w: Int
        var h: Int

        // Determine the width
        when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                w = MeasureSpec.getSize(widthMeasureSpec)
            }

            MeasureSpec.AT_MOST -> {
                // AT_MOST never grows past the wrap size, even when the parent allows more.
                w = min(minW, MeasureSpec.getSize(widthMeasureSpec))
            }

            else -> {
                w = minW
            }
        }

        // Only a warning; the smaller size is still used, and scaling then works within the
        // smaller padded area.
        if (w < minW) {
            SdkLogger.warn("View is too small, content might get cut")
        }

        // Determine the height
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                h = MeasureSpec.getSize(heightMeasureSpec)
            }

            MeasureSpec.AT_MOST -> {
                h = min(minH, MeasureSpec.getSize(heightMeasureSpec))
            }

            else -> {
                h = minH
            }
        }

        if (h < minH) {
            SdkLogger.warn("View is too small, content might get cut")
        }

        // Set measured dimensions
        setMeasuredDimension(w, h)
    }

    /**
     * The first point where the measured size is real, so bounds, scaled path and paint are
     * rebuilt in that order; the paint comes last because a gradient is sized from the current
     * draw width and height.
     */
    override fun onSizeChanged(
        newWidth: Int,
        newHeight: Int,
        oldWidth: Int,
        oldHeight: Int,
    ) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)

        if (vectorModel != null) {
            bounds =
                RectF(
                    0f + paddingLeft,
                    0f + paddingTop,
                    measuredWidth.toFloat() - paddingRight,
                    measuredHeight.toFloat() - paddingBottom,
                )
        }

        scalePath()

        vectorModel?.let {
            val paint =
                when (val colorType = it.colorType) {
                    is FillColorType.Gradient ->
                        paintUtils.createGradientPaint(
                            colorType,
                            vectorDrawableDrawWidth,
                            vectorDrawableDrawHeight,
                        )

                    is FillColorType.FillColor -> Paint().apply { color = colorType.color }
                }
            fillPaint = paint
        }
    }

    /**
     * With no model the copy yields null and only a redraw happens. A gradient paint is sized from
     * the draw size at the moment of the call, which before layout comes from a measured size of
     * 0, until onSizeChanged rebuilds it.
     */
    fun setFillColorType(fillColorType: FillColorType) {
        vectorModel = vectorModel?.copy(colorType = fillColorType)

        vectorModel?.let {
            val paint =
                when (val colorType = it.colorType) {
                    is FillColorType.Gradient ->
                        paintUtils.createGradientPaint(
                            colorType,
                            vectorDrawableDrawWidth,
                            vectorDrawableDrawHeight,
                        )

                    is FillColorType.FillColor -> Paint().apply { color = colorType.color }
                }
            fillPaint = paint
        }
        invalidate()
    }

    /**
     * Parsing resets the model, so scaling, the fill bounds and the paint must follow before the next
     * draw: a view already laid out gets no size change. They use the current measured size, which
     * is 0 before the first layout.
     */
    fun setVectorDrawableResourceId(@DrawableRes vectorDrawableResourceId: Int) {
        parseVectorResource(vectorDrawableResourceId)
        bounds = RectF(
            0f + paddingLeft,
            0f + paddingTop,
            measuredWidth.toFloat() - paddingRight,
            measuredHeight.toFloat() - paddingBottom,
        )
        scalePath()
        // Parsing resets colorType to the colour read from the XML, so this rebuilds the paint
        // from that colour and replaces any fill set earlier through setFillColorType.
        vectorModel?.let { setFillColorType(it.colorType) }
        invalidate()
    }

    /**
     * The scaleType attribute maps 0 and 1 to the first two values; FIT_CENTER is also the
     * fallback for any other value.
     */
    enum class ScaleType {
        CENTER,
        CENTER_INSIDE,
        FIT_CENTER,
    }

    /**
     * scaledPath is null from parsing until scalePath stores a transformed copy; path and the
     * viewport sizes stay in viewport units.
     */
    data class VectorModel(
        val defaultWidthPx: Float,
        val defaultHeightPx: Float,
        val viewPortWidth: Float,
        val viewPortHeight: Float,
        val pathData: String,
        val path: Path,
        val scaledPath: Path?,
        val colorType: FillColorType,
    )

    companion object {
        private const val PATH_TAG = "path"
        private const val VECTOR_TAG = "vector"

        private const val WIDTH_ATTR = "width"
        private const val HEIGHT_ATTR = "height"
        private const val PATH_ATTR = "pathData"
        private const val VIEW_PORT_WIDTH_ATTR = "viewportWidth"
        private const val VIEW_PORT_HEIGHT_ATTR = "viewportHeight"
        private const val FILL_COLOR_ATTR = "fillColor"

        /**
         * Linear scan returning the index of the first attribute whose name matches exactly, or
         * null when none does.
         */
        private fun findAttributeIndex(
            xml: XmlResourceParser,
            attr: String,
        ): Int? {
            for (i in 0 until xml.attributeCount) {
                if (xml.getAttributeName(i) == attr) {
                    return i
                }
            }

            return null
        }
    }
}
