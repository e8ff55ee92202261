/*
 * Inflates a thumbnail image with a play button on top, fills the background from the SDK colors
 * provider, and routes clicks to a single callback. A click on either the thumbnail or the play
 * button invokes onPlayVideoAction, so the owner assigns that one lambda to react to either. Init
 * inflates first because both later steps use the binding.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import databinding.ThumbnailBinding
import app.res.IdRes
import app.res.LayoutRes
import app.res.PriledexSdk

internal class VideoThumbnailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {


    private val colorsProvider by lazy { PriledexSdk.dependencies.colorsProvider }
    private lateinit var binding: ThumbnailBinding
    /**
     * Defaults to a no-op, so clicks do nothing until an owner assigns an action.
     */
    var onPlayVideoAction: () -> Unit = {}

    init {
        inflateBinding()
        applyBackgroundColor()
        setupClickListeners()
    }

    private fun inflateBinding() {
        LayoutInflater.from(context).inflate(LayoutRes.videoThumbnailView, this)
        // id tracks the view being checked, so the error names the first missing child, either the
        // thumbnail or the play button.
        var id = IdRes.thumbnailImage
        val thumbnail = ViewBindings.findChildViewById<ImageWithLoadingView>(this, id)
        if (thumbnail != null) {
            id = IdRes.playButton
            val playButton = ViewBindings.findChildViewById<PlayButtonView>(this, id)
            if (playButton != null) {
                binding = ThumbnailBinding(this, thumbnail, playButton)
                return
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun setupClickListeners() {
        // The function references take a View parameter, which matches OnClickListener.
        binding.thumbnail.setOnClickListener(::onThumbnailClick)
        binding.playButton.setOnClickListener(::onPlayButtonClick)
    }

    private fun onPlayButtonClick(v: View) {
        onPlayVideoAction()
    }

    private fun onThumbnailClick(view: View) {
        onPlayVideoAction()
    }

    private fun applyBackgroundColor() {
        // This sets the frame's own background, which shows wherever the thumbnail and play button
        // do not cover it.
        setBackgroundColor(colorsProvider.colors.thumbnailBackgroundColor)
    }
}
