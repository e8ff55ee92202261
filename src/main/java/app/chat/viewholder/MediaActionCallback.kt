/*
 * A callable that pairs a media element with its holder, forwarding any tapped button to the
 * holder's action callback.
 */
package app.chat.viewholder

import app.chat4.ChatItemContent
import app.message.MessageButton

class MediaActionCallback(
    private val owner: MediaBubbleViewHolder,
    private val item: ChatItemContent.Element.Media
) : (MessageButton) -> Unit {
    override fun invoke(button: MessageButton) {
        owner.onActionButtonClick(item, button)
    }
}
