/*
 * Holder for the list's loading row. It tints the progress indicator once, at construction, with
 * the SDK's loading indicator color.
 */
package app.chat.viewholder

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import app.res.ChatSdk
import R.ProgressBinding

internal class LoadingIndicatorViewHolder(binding: ProgressBinding)
    : RecyclerView.ViewHolder(binding.root) {

    private val colors by lazy { ChatSdk.dependencies.colorsProvider }

    init {
        binding.progress.indeterminateTintList = ColorStateList.valueOf(colors.loadingIndicatorColor)
    }
}
