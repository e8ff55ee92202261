/*
 * Wraps getDrawable as an Html.ImageGetter, passing every source with the captured scale.
 */
package app.html

import android.text.Html

fun HtmlSpanOverrides.asImageGetter(scale: Float) = Html.ImageGetter { source ->
    getDrawable(source, scale)
}
