/*
 * A rounded frame that inflates a layout holding one link-aware text view. It exposes that view's
 * message text, text color and link color as its own properties, so callers never reach into the
 * child directly.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import R.LinksTextBinding
import app.res.IdRes
import app.res.LayoutRes

private val DEFAULT_ARG = 0

/**
 * No defStyleRes is forwarded, so the parent uses its default of 0.
 */
internal class TextRoundedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_ARG
) : RoundedFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LinksTextBinding

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        LayoutInflater.from(context).inflate(LayoutRes.textRoundedFrameLayout, this)
        val id = IdRes.messageText
        // Inflation fails with a NullPointerException that names messageText when the view is
        // absent.
        val links = ViewBindings.findChildViewById<TextViewWithClickableLinks>(this, id)
        if (links == null) {
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = LinksTextBinding(this, links)
    }

    var message: String
        get() = binding.links.text.toString()
        set(value) {
            binding.links.apply {
                text = value
                // A layout is requested because new text can change the measured size.
                requestLayout()
            }
        }

    var messageTextColor: Int
        get() = binding.links.currentTextColor
        set(value) {
            binding.links.setTextColor(value)
        }

    fun setLinksTextColor(color: Int) {
        binding.links.setLinkTextColor(color)
        invalidate()
    }
}
