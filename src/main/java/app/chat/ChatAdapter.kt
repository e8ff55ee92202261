/*
 * Turns each ChatItem into at most three rows: an author row for messages that are not the user's
 * own, the body as an SDK cell or a text bubble, and a button row when the message carries
 * buttons. submitList rebuilds the row list and a parallel list of owning items, then redraws
 * everything. View types pick a layout in onCreateViewHolder, and onBindViewHolder fills it,
 * casting the holder to match the row's kind. Cell callbacks hand back a Message, which itemOf
 * maps to its ChatItem before the caller's callback gets it.
 */
package app.chat

import ai.priledex.ui.view.ActionButtonsContainerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.viewholder.GenericFileItemViewHolder
import app.chat.viewholder.ImageFileItemViewHolder
import app.chat.viewholder.MediaActionCallback
import app.chat.viewholder.MediaBubbleViewHolder
import app.chat.viewholder.MessageMetadataViewHolder
import app.chat4.ChatItem
import app.chat4.ChatItemContent
import app.chat4.ChatItemQuickButton
import app.chat4.MessageStatusViewType
import app.message.Message
import app.message.MessageButton
import app.message.MessageStatus
import app.message.Sender
import extensions.setVisible
import R.AvatarBinding
import R.DeliveryStatusBinding
import R.ImageMessageBinding
import R.MessageBubbleBinding
import R.VideoMessageBinding
import com.prirovan.app.R

/**
 * The chat's list: the conversation's messages, oldest first, as rows drawn by the SDK's cells (files, images,
 * videos, the author row above customer service's messages), text bubbles (with the retry of a message of the user's
 * whose send failed in their status view) and action buttons.
 * The user's own messages are those sent here and those the server holds under [ownUserId].
 */
internal class ChatAdapter(
    private val ownUserId: () -> String?,
    private val onDownload: (Message.File) -> Unit,
    private val onPlayVideo: (Message, String) -> Unit,
    private val onImage: (ChatItem, String) -> Unit,
    private val onButton: (ChatItem, MessageButton) -> Unit,
    private val onQuickButton: (ChatItem, ChatItemQuickButton) -> Unit,
    private val onRetry: (ChatItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A Cell wraps content the SDK holders draw. Text and Buttons keep their ChatItem so that taps
     * report the item.
     */
    private sealed class Row {
        class Cell(val content: ChatItemContent) : Row()
        class Text(val item: ChatItem, val text: String, val failed: Boolean) : Row()
        class Buttons(val item: ChatItem, val buttons: List<MessageButton>) : Row()
    }

    /**
     * The view model's item of each row, oldest first (an item spans its rows), so that a row's position indexes it,
     * as the scroll actions (ScrollToBottomAction, ScrollToItemAction) take it.
     */
    var currentList: List<ChatItem> = emptyList()
        /**
         * currentList and rows always have the same length and line up index by index, because
         * only submitList replaces them, and it replaces both.
         */
        private set
    private var rows: List<Row> = emptyList()

    fun submitList(items: List<ChatItem>) {
        // Each row is paired with its item before the lists are split, which keeps them aligned.
        // For example, a customer-service text with quick buttons gives author, text and button
        // rows, so its item appears at three positions.
        val shown = items.flatMap { item -> rowsOf(item).map { item to it } }
        currentList = shown.map { it.first }
        rows = shown.map { it.second }
        // Every submit rebinds all rows; there is no diffing.
        notifyDataSetChanged()
    }

    /** The item that shows [message] (a cell gives its message back when tapped). */
    private fun itemOf(message: Message) = currentList.find { it.message == message }

    /**
     * Returns the item's rows in display order, or none when the message has nothing drawable.
     */
    private fun rowsOf(item: ChatItem): List<Row> {
        val message = item.message
        // An SDK element wins over text for the body, but the message's buttons still get their
        // own row.
        val element = ChatItemContent.element(message)
        val text = when (message) {
            is Message.Text -> message.text
            is Message.Button -> message.caption
            is Message.QuickButtonsTemplate -> message.message
            is Message.UrlButtonTemplate -> message.message
            is Message.CallButtonTemplate -> message.message
            is Message.Announcement -> message.text
            else -> null
        }
        val buttons = when (message) {
            is Message.QuickButtonsTemplate -> message.buttons
            is Message.UrlButtonTemplate -> listOf(message.urlActionButton)
            is Message.CallButtonTemplate -> listOf(message.callActionButton)
            else -> emptyList()
        }
        val author = message.author
        // ownUserId is read on each call, so a change to it shows up at the next submitList.
        val own = author == Sender.RequestResult || author is Sender.Customer && author.userId == ownUserId()
        // Only a message sent from here can show as failed; a message the server holds under the
        // user's id never gets the retry.
        val failed = author == Sender.RequestResult && message.messageStatus == MessageStatus.ERROR
        // A message with neither an element nor text yields no rows, even when it has buttons or
        // an author, and so it is missing from currentList.
        val body = element?.let(Row::Cell) ?: text?.let { Row.Text(item, it, failed) } ?: return emptyList()
        return listOfNotNull(
            if (own) null else Row.Cell(ChatItemContent.metadata(message)),
            body,
            if (buttons.isEmpty()) null else Row.Buttons(item, buttons),
        )
    }

    /**
     * The count is of rows, not items.
     */
    override fun getItemCount() = rows.size

    /**
     * The row kind picks the view type, and a Cell's content chooses among four of them.
     */
    override fun getItemViewType(position: Int): Int = when (val row = rows[position]) {
        is Row.Cell -> when (row.content) {
            is ChatItemContent.Metadata -> METADATA
            is ChatItemContent.Element.File -> FILE
            is ChatItemContent.Element.Image -> IMAGE
            is ChatItemContent.Element.Media -> MEDIA
        }
        is Row.Text -> TEXT
        is Row.Buttons -> BUTTONS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds it itself.
        fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, parent, false)
        return when (viewType) {
            // Each binding is built by findViewById, and the cast requires the layout's root to be
            // a ConstraintLayout.
            METADATA -> inflate(R.layout.avatar).let {
                MessageMetadataViewHolder(
                    AvatarBinding(
                        it as ConstraintLayout, it.findViewById(R.id.container), it.findViewById(R.id.name),
                        it.findViewById(R.id.avatar), it.findViewById(R.id.initials)
                    )
                )
            }
            FILE -> inflate(R.layout.message_bubble).let {
                val binding = MessageBubbleBinding(
                    it as ConstraintLayout, it.findViewById(R.id.icon_left), it.findViewById(R.id.icon_right),
                    it.findViewById(R.id.container), it.findViewById(R.id.icon_check), it.findViewById(R.id.bubble),
                    it.findViewById(R.id.status), it.findViewById(R.id.text), it.findViewById(R.id.footer)
                )
                // The first callback retries through the file's item; the second downloads the
                // file's message.
                GenericFileItemViewHolder(
                    context, binding, { file -> itemOf(file.message)?.let(onRetry) }, { file -> onDownload(file.message) }
                )
            }
            IMAGE -> inflate(R.layout.image_message).let {
                val binding = ImageMessageBinding(
                    it as ConstraintLayout, it.findViewById(R.id.image), it.findViewById(R.id.frame),
                    it.findViewById(R.id.status), it.findViewById(R.id.overlay)
                )
                // An image tap downloads only when its message is a Message.File; any other
                // message does nothing.
                ImageFileItemViewHolder(
                    context,
                    binding,
                    { image, _ -> (image.message as? Message.File)?.let(onDownload) },
                    { image -> itemOf(image.message)?.let(onRetry) }
                )
            }
            MEDIA -> inflate(R.layout.video_message).let {
                val binding = VideoMessageBinding(
                    it as ConstraintLayout, it.findViewById(R.id.actions), it.findViewById(R.id.content),
                    it.findViewById(R.id.image), it.findViewById(R.id.frame), it.findViewById(R.id.thumbnail)
                )
                // Playing a video uses the message directly, while the image and button callbacks
                // go through itemOf and do nothing when no item shows that message.
                MediaBubbleViewHolder(
                    binding,
                    { media, url -> onPlayVideo(media.message, url) },
                    { media, url -> itemOf(media.message)?.let { onImage(it, url) } },
                    { media, button -> itemOf(media.message)?.let { onButton(it, button) } }
                )
            }
            // Text rows use the delivery-status layout, with the bubble in its frame.
            TEXT -> inflate(R.layout.delivery_status).let {
                TextHolder(
                    DeliveryStatusBinding(
                        it as ConstraintLayout, it.findViewById(R.id.label), it.findViewById(R.id.status), it.findViewById(R.id.frame)
                    )
                )
            }
            else -> PlainHolder(ActionButtonsContainerView(context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Row.Cell -> when (val content = row.content) {
                is ChatItemContent.Metadata -> (holder as MessageMetadataViewHolder).bindMessage(content)
                is ChatItemContent.Element.File -> (holder as GenericFileItemViewHolder).apply {
                    // A file with no name shows its file id instead.
                    binding.text.text = content.message.getFileName() ?: content.message.getFileId()
                    bindDownloadState(content)
                }
                is ChatItemContent.Element.Image -> (holder as ImageFileItemViewHolder).bindImage(content)
                is ChatItemContent.Element.Media -> (holder as MediaBubbleViewHolder).apply {
                    bindMedia(content)
                    // Only a VideoTemplate supplies buttons. Any other media binds an empty list
                    // and hides the actions view.
                    val buttons = (content.message as? Message.VideoTemplate)?.buttons.orEmpty()
                    binding.actions.bindButtons(buttons, shouldRemainRounded = false)
                    binding.actions.onActionButtonClick = MediaActionCallback(this, content)
                    binding.actions.setVisible(buttons.isNotEmpty())
                }
            }
            is Row.Text -> (holder as TextHolder).binding.apply {
                // The retry listener and the status are set on every bind, and NONE clears an
                // ERROR left on a recycled view.
                frame.message = row.text
                status.onRetryClickListener = { onRetry(row.item) }
                status.setProcessingStatus(if (row.failed) MessageStatusViewType.ERROR else MessageStatusViewType.NONE)
            }
            is Row.Buttons -> (holder.itemView as ActionButtonsContainerView).apply {
                // Action buttons are bound unrounded, the same as those under videos.
                bindButtons(row.buttons, shouldRemainRounded = false)
                // A quick answer's buttons (default buttons of a QuickButtonsTemplate) are its quick buttons.
                onActionButtonClick = { button ->
                    if (button is MessageButton.DefaultButton && row.item.message is Message.QuickButtonsTemplate) {
                        // Every other button, including a non-default button of a quick template,
                        // goes to onButton.
                        onQuickButton(row.item, ChatItemQuickButton(button.buttonId, button.caption))
                    } else onButton(row.item, button)
                }
            }
        }
    }

    /** A text bubble ([DeliveryStatusBinding.frame]) over its delivery status. */
    private class TextHolder(val binding: DeliveryStatusBinding) : RecyclerView.ViewHolder(binding.root)

    /** A row drawn by one plain view, across the list's width. */
    private class PlainHolder(view: View) : RecyclerView.ViewHolder(view.apply {
        /**
         * The view is created in code without a parent, so it is given list layout params: full
         * width, with its own height.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    /**
     * The codes only need to differ from one another. onCreateViewHolder sends any code it does
     * not list to the button row.
     */
    private companion object {
        const val METADATA = 0
        const val FILE = 1
        const val IMAGE = 2
        const val MEDIA = 3
        const val TEXT = 5
        const val BUTTONS = 6
    }
}
