/*
 * Turns each URL span in its text into a LinkSpan bound to this view, and reports link taps to the
 * SDK's URL click notifier as inline-text events. The text watcher rewrites spans after every text
 * change, including those Linkify adds. handleLinkClick is the method that forwards a URL into the
 * notifier.
 */
package ai.priledex.ui.view

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.getSpans
import app.message.MessageSource
import notifier.UrlClickEvent
import app.res.PriledexSdk
import style.LinkSpan

private val DEFAULT_VALUE = 0

internal class TextViewWithClickableLinks @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val urlClickNotifier by lazy { PriledexSdk.dependencies.urlClickNotifier }

    init {
        linksClickable = true
        // Linkify.ALL makes the view detect web, email and phone links and mark each one with a
        // URLSpan.
        autoLinkMask = Linkify.ALL
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    // The spans are fetched before the loop, so newly added LinkSpans are not
                    // revisited. Each LinkSpan takes its URLSpan's exact start and end before the
                    // URLSpan is removed, leaving one span per link.
                    getSpans<URLSpan>(0, length).forEach { span: URLSpan ->
                        setSpan(LinkSpan(this@TextViewWithClickableLinks, span), getSpanStart(span), getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        removeSpan(span)
                    }
                }
            }
        })
    }

    /**
     * Wraps the url, unchanged, in a UrlClickEvent tagged MessageSource.InlineText and dispatches
     * it.
     */
    internal fun handleLinkClick(url: String) {
        urlClickNotifier.dispatch(event = UrlClickEvent(url, MessageSource.InlineText))
    }
}
