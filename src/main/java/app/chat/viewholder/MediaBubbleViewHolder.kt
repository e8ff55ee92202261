/*
 * Binds a media chat element that is an image or a video, using one of two views. Both views are
 * hidden first, so a recycled holder that switches between image and video never shows a stale
 * view. Images get center-crop scaling, author-dependent colours, a tap handler that reports the
 * URL, and ratio sizing before loading. Videos get only a play action carrying the video URL and
 * the same ratio sizing.
 */
package app.chat.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat4.ChatItemAuthor
import app.chat4.ChatItemContent
import app.chat4.ChatItemMedia
import app.message.MessageButton
import app.res.ChatSdk
import extensions.setVisible
import R.VideoMessageBinding
import app.chat.applyMediaRatio

class MediaBubbleViewHolder(internal val binding: VideoMessageBinding,
                            private val onPlayVideoButtonClick: (ChatItemContent.Element.Media, videoUrl: String) -> Unit,
                            private val onImageClick: (ChatItemContent.Element.Media, imageUrl: String) -> Unit,
                            internal val onActionButtonClick: (ChatItemContent.Element.Media, message: MessageButton) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    internal val colors by lazy { ChatSdk.dependencies.colorsProvider }
    internal val dimensions by lazy { ChatSdk.dependencies.dimensionsProvider }

    /**
     * The URL is taken from the item's media, so the click always reports the URL of the bound
     * item.
     */
    fun onImageClicked(item: ChatItemContent.Element.Media, image: View) {
        onImageClick(item, item.media.url)
    }

    fun bindMedia(item: ChatItemContent.Element.Media) {
        binding.image.setVisible(false)
        binding.thumbnail.setVisible(false)

        when (val media = item.media) {
            is ChatItemMedia.Image -> {
                binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP)
                binding.image.setOnClickListener {
                    onImageClicked(item, it)
                }
                // ChatItemAuthorUnspecified gets the unspecified background and tint, and every
                // other author gets the default pair.
                binding.image.setBackgroundColor(if (item.author == ChatItemAuthor.ChatItemAuthorUnspecified) colors.buttonColors.unspecifiedBackground
                    else colors.buttonColors.background)
                binding.image.setLoadingViewColorTint(if (item.author == ChatItemAuthor.ChatItemAuthorUnspecified) colors.buttonColors.unspecifiedLoadingTint
                    else colors.buttonColors.loadingTint)
                // The attachment's ratio is applied relative to binding.content before the load
                // starts.
                binding.image.applyMediaRatio(item.attachment, binding.content)
                binding.image.loadImageUrl(media.url)
                binding.image.setVisible(true)
            }
            is ChatItemMedia.Video -> {
                // The action is reassigned on every bind, so it always plays the URL of the item
                // currently bound.
                binding.thumbnail.onPlayVideoAction = {
                    onPlayVideoButtonClick(item, media.url)
                }
                binding.thumbnail.applyMediaRatio(item.attachment, binding.content)
                binding.thumbnail.setVisible(true)
            }
        }
    }
}
