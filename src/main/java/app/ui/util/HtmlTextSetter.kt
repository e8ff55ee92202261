/*
 * Parses possibly null HTML with an optional image getter and assigns the processed result as the
 * view's text.
 */
package app.ui.util

import android.text.Html
import android.widget.TextView

fun TextView.setHtmlText(str: String?, getter: Html.ImageGetter?) {
    text =
        str
            .let { HtmlUtils.fromHtmlCompat(it, getter) }
            ?.let { kotlin.text.h_2.f1(it) }
}
