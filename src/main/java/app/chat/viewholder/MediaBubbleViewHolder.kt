/*
 * Binds a media bubble that shows either an image or a video thumbnail. bindMedia first hides both
 * views, then configures and shows only the one that matches the media type. This way a recycled
 * holder never shows the stale view. Image taps and video play actions call the constructor
 * callbacks with the media URL. onActionButtonClick is exposed internally so MediaActionCallback
 * can reach it.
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
import app.ui.progress.setVisible
import R.VideoMessageBinding
import app.chat.MediaRatioLayouts

class MediaBubbleViewHolder(internal val binding: VideoMessageBinding,
                            private val onPlayVideoButtonClick: (ChatItemContent.Element.Media, videoUrl: String) -> Unit,
                            private val onImageClick: (ChatItemContent.Element.Media, imageUrl: String) -> Unit,
                            internal val onActionButtonClick: (ChatItemContent.Element.Media, message: MessageButton) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    internal val colors by lazy { ChatSdk.dependencies.colorsProvider }
    internal val dimensions by lazy { ChatSdk.dependencies.dimensionsProvider }

    /**
     * Both media kinds expose url, so this reads it without checking the type.
     */
    fun onImageClicked(item: ChatItemContent.Element.Media, image: View) {
        onImageClick(item, item.media.url)
    }

    fun bindMedia(item: ChatItemContent.Element.Media) {
        // Hiding both views first means only the matching branch below makes a view visible.
        binding.imageWithLoadingView.setVisible(false)
        binding.videoThumbnailView.setVisible(false)

        // Binding media in the subject smart-casts it in each branch, so media.url comes from the
        // concrete image or video type.
        when (val media = item.media) {
            is ChatItemMedia.Image -> {
                binding.imageWithLoadingView.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imageWithLoadingView.setOnClickListener {
                    onImageClicked(item, it)
                }
                // Unspecified authors get their own background and loading tint, and other authors
                // get the defaults.
                binding.imageWithLoadingView.setBackgroundColor(if (item.author == ChatItemAuthor.Unspecified) colors.buttonColors.unspecifiedBackground
                    else colors.buttonColors.background)
                binding.imageWithLoadingView.setLoadingViewColorTint(if (item.author == ChatItemAuthor.Unspecified) colors.buttonColors.unspecifiedLoadingTint
                    else colors.buttonColors.loadingTint)
                // The view's proportions are set from the attachment, within the bubble's
                // constraint layout, before the image URL is loaded.
                MediaRatioLayouts.applyMediaRatio(binding.imageWithLoadingView, item.attachment, binding.bubbleContentConstraintLayout)
                binding.imageWithLoadingView.loadImageUrl(media.url)
                binding.imageWithLoadingView.setVisible(true)
            }
            is ChatItemMedia.Video -> {
                // The action captures this item and its URL. It is reassigned on every bind, so
                // recycled holders play the current video.
                binding.videoThumbnailView.onPlayVideoAction = {
                    onPlayVideoButtonClick(item, media.url)
                }
                MediaRatioLayouts.applyMediaRatio(binding.videoThumbnailView, item.attachment, binding.bubbleContentConstraintLayout)
                binding.videoThumbnailView.setVisible(true)
            }
        }
    }
}
