/*
 * Binds a generic file message bubble so that whether tapping it does anything depends on the
 * file's download state. The owner calls bindDownloadState for each element. That call replaces
 * the bubble's click listener every time, so a recycled holder does not keep a handler captured
 * for an earlier element. Taps go through onFileClicked to the open-or-download callback given at
 * construction.
 */
package app.chat.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat4.ChatItemContent
import app.chat4.FileDownloadState
import app.res.ChatSdk
import R.MessageBubbleBinding

data class GenericFileItemViewHolder(val context: Context,
                                     val binding: MessageBubbleBinding,
                                     private val onRetryButtonClick: (ChatItemContent.Element.File) -> Unit,
                                     private val onOpenOrDownloadGenericFileButtonClick: (ChatItemContent.Element.File) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * These providers are looked up from ChatSdk.dependencies on first access, not when the holder
     * is constructed.
     */
    internal val dimensions by lazy { ChatSdk.dependencies.dimensionsProvider }
    internal val colors by lazy { ChatSdk.dependencies.colorsProvider }
    internal val typographyProvider by lazy { ChatSdk.dependencies.typographyProvider }

    private fun onFileClicked(element: ChatItemContent.Element.File, btn: View) {
        onOpenOrDownloadGenericFileButtonClick(element)
    }

    internal fun bindDownloadState(element: ChatItemContent.Element.File) {
        when (element.state) {
            FileDownloadState.DOWNLOADING -> {
                // A null listener makes taps do nothing while the file is downloading.
                binding.bubble.setOnClickListener(null)
            }
            FileDownloadState.REQUIRE_DOWNLOAD, FileDownloadState.READY -> {
                // Both states go to the same callback, which receives the element and can read its
                // state.
                binding.bubble.setOnClickListener { onFileClicked(element, it) }
            }
            FileDownloadState.READY_NO_ACTION -> {
                binding.bubble.setOnClickListener(null)
            }
        }
    }

}
