/*
 * Binds one image chat element onto an image view that can draw from two sources. In-memory
 * content is loaded with loadImage and takes precedence over the element's URL, which is loaded
 * with loadImageUrl. Either way the view gets center-crop scaling, a loading tint and background
 * colour chosen by whether the author is unspecified, and a tap listener that is replaced on each
 * bind. When neither source exists, the view is cleared to transparent, loses its listener and is
 * hidden.
 */
package app.chat.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat4.ChatItemAuthor
import app.chat4.ChatItemContent
import app.res.ChatSdk
import extensions.setVisible
import R.ImageMessageBinding

data class ImageFileItemViewHolder(val context: Context,
                                   val binding: ImageMessageBinding,
                                   private val onImageClick: (ChatItemContent.Element.Image, url: String?) -> Unit,
                                   private val onRetryButtonClick: (ChatItemContent.Element.Image) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    private val dimensions by lazy { ChatSdk.dependencies.dimensionsProvider }
    /**
     * Resolved from the SDK dependencies on first use during a bind, not when the holder is
     * constructed.
     */
    private val colorsProvider by lazy { ChatSdk.dependencies.colorsProvider }

    /**
     * The element's URL is passed through as it is, so the callback may receive null here.
     */
    private fun onImageClicked(element: ChatItemContent.Element.Image, imageView: View) {
        onImageClick(element, element.url)
    }

    private fun onRetryClicked(element: ChatItemContent.Element.Image, imageView: View) {
        // The callback fires only when the element has a URL; with a null URL a tap does nothing.
        element.url?.let {
            onImageClick(element,it)
        }
    }

    fun bindImage(element: ChatItemContent.Element.Image) {
        with(element.content) {
            when {
                // An element carrying both content and a URL is always shown from its content.
                this != null -> {
                    binding.image.loadImage(this)
                    binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    // ChatItemAuthorUnspecified gets its own tint and background, and every other
                    // author shares the default pair.
                    binding.image.setLoadingViewColorTint(if (element.author == ChatItemAuthor.ChatItemAuthorUnspecified) colorsProvider.buttonColors.unspecifiedLoadingTint
                        else colorsProvider.buttonColors.loadingTint)
                    binding.image.setBackgroundColor(if (element.author == ChatItemAuthor.ChatItemAuthorUnspecified) colorsProvider.buttonColors.unspecifiedBackground
                        else colorsProvider.buttonColors.background)
                    binding.image.setOnClickListener {
                        onRetryClicked(element, it)
                    }
                    binding.image.setVisible(true)
                }
                else -> {
                    val imageUrl = element.url
                    if (imageUrl != null) {
                        binding.image.loadImageUrl(imageUrl)
                        binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        binding.image.setLoadingViewColorTint(if (element.author == ChatItemAuthor.ChatItemAuthorUnspecified) colorsProvider.buttonColors.unspecifiedLoadingTint
                            else colorsProvider.buttonColors.loadingTint)
                        binding.image.setBackgroundColor(if (element.author == ChatItemAuthor.ChatItemAuthorUnspecified) colorsProvider.buttonColors.unspecifiedBackground
                            else colorsProvider.buttonColors.background)
                        binding.image.setOnClickListener {
                            onImageClicked(element, it)
                        }

                        binding.image.setVisible(true)
                    } else {
                        // The drawable is reset explicitly so the previous element's image is not
                        // left in a recycled view.
                        binding.image.binding.imageView.setImageResource(android.R.color.transparent)
                        binding.image.setOnClickListener(null)
                        binding.image.setVisible(false)
                    }
                }
            }
        }
    }
}
