/*
 * Binds the metadata row of a message: the author's name and avatar, plus an optional timestamp.
 * Horizontal margins come from the dimensions provider, and vertical padding shrinks when the row
 * has nothing to show. The avatar is loaded asynchronously with Coil into a circle crop. The
 * timestamp shows time only when it falls on the current day, and date and time otherwise.
 */
package app.chat.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.chat4.ChatItemContent
import app.flow.DateUtils
import app.res.ChatSdk
import extensions.dpToPx
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import R.AvatarBinding
import java.util.Calendar

class MessageMetadataViewHolder(internal val binding: AvatarBinding)
    : RecyclerView.ViewHolder(binding.root) {

    private val dimensionsProvider by lazy { ChatSdk.dependencies.dimensionsProvider }
    private val colorsProvider by lazy { ChatSdk.dependencies.colorsProvider }

    fun bindMessage(item: ChatItemContent.Metadata) {
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = dimensionsProvider.horizontalMargin
            marginEnd = dimensionsProvider.horizontalMargin
        }

        // Compact padding (8dp top, 0 bottom) applies only when there is no timestamp and the
        // author is unknown. For example, a known author without a timestamp still gets 10dp top
        // and 6dp bottom.
        val (top, bottom) = if (!item.showTimestamp && item.author !is ChatItemContent.Metadata.Author.Known) {
            binding.root.dpToPx(8).toInt() to 0
        } else {
            binding.root.dpToPx(10).toInt() to binding.root.dpToPx(6).toInt()
        }
        binding.root.setPadding(
            0,
            top,
            0,
            bottom
        )

        val (name, avatarUrl, isKnown) = when (val author = item.author) {
            // An unknown author yields no name and no avatar, and isKnown set to false hides the
            // container.
            ChatItemContent.Metadata.Author.Unknown -> Triple<String?, String?, Boolean>(null, null, false)
            is ChatItemContent.Metadata.Author.Known -> Triple(author.name, author.avatarUrl, true)
        }

        binding.container.isVisible = isKnown
        binding.initials.text = name
        binding.initials.setTextColor(colorsProvider.buttonColors.nameText)
        // The avatar is hidden for a null, empty or whitespace-only URL.
        binding.avatar.isVisible = avatarUrl.isNullOrBlank().not()

        val context = binding.avatar.context
        val imageLoader = Coil.imageLoader(context)
        // Coil fetches the avatar asynchronously, crossfades it in and crops it to a circle,
        // drawing straight into the avatar view.
        val request = ImageRequest.Builder(context)
            .data(avatarUrl)
            .target(binding.avatar)
            .crossfade(true)
            .transformations(CircleCropTransformation())
            .build()

        imageLoader.enqueue(request)

        // Only visibility depends on showTimestamp; the text below is still formatted and set on
        // every bind.
        binding.name.isVisible = item.showTimestamp
        // The formatter depends on whether the timestamp falls on the current day
        val timestamp = item.timestamp
        val now = System.currentTimeMillis()
        // The calendar turns the millisecond timestamp into the Date that the formatter expects.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // The comparison uses the device clock at bind time. A timestamp from earlier today uses
        // timeFormat, and one from yesterday uses dateTimeFormat.
        val formatter = if (DateUtils.isSameDay(timestamp, now)) DateUtils.timeFormat else DateUtils.dateTimeFormat
        binding.name.text = formatter.format(calendar.time)
        binding.name.setTextColor(colorsProvider.buttonColors.timeText)
    }
}
