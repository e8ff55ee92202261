/*
 * Shows HTML in a classic Android TextView hosted in Compose. AndroidView creates the TextView
 * once, and the update block reapplies colour, text size, gravity and text whenever a value it
 * reads changes. Images named in the HTML are fetched through the caller's loader, so the caller
 * decides where each drawable comes from.
 */
package app.ui.html

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import app.html.HtmlSpanOverrides
import app.html.asImageGetter
import app.ui.util.fromHtmlCompat

/**
 * An Android TextView showing [html] in [style]'s font size, [color] and [textAlign]; each image the
 * HTML names comes from [imageLoader], given its source and the text size in px.
 */
@Composable
fun HtmlTextView(
    modifier: Modifier,
    html: String,
    style: TextStyle,
    color: Color,
    textAlign: TextAlign,
    imageLoader: (String, Float) -> Drawable?,
) {
    // LocalDensity is read here because update is a plain lambda, not a composable, and cannot
    // read composition locals; the density turns an sp size into px.
    val density = LocalDensity.current
    // A font size in em or an unspecified size skips setTextSize, so the TextView keeps its
    // current size.
    AndroidView(
        modifier = modifier,
        factory = { TextView(it) },
        update = { view ->
            view.setTextColor(color.toArgb())
            if (style.fontSize.isSp) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, with(density) { style.fontSize.toPx() })
            view.gravity = when (textAlign) {
                TextAlign.Center -> Gravity.CENTER
                // Right is treated like End, and Start, Left, Justify and any other value fall to
                // Gravity.START.
                TextAlign.End, TextAlign.Right -> Gravity.END
                else -> Gravity.START
            }
            val images = object : HtmlSpanOverrides {
                // The getter is built after setTextSize above, so the view.textSize it receives is
                // the size just applied, not the previous one.
                override fun getDrawable(source: String, scale: Float) = imageLoader(source, scale)
            }
            view.text = fromHtmlCompat(html, images.asImageGetter(view.textSize))?.trim()
        },
    )
}
