package style

import ai.priledex.ui.view.TextViewWithClickableLinks
import android.text.style.URLSpan
import android.view.View

/** A link of a chat text: a tap goes to the text view's link handler instead of opening the link itself. */
internal class LinkSpan(private val textView: TextViewWithClickableLinks, span: URLSpan) : URLSpan(span.url) {

    override fun onClick(widget: View) {
        textView.handleLinkClick(url)
    }
}
