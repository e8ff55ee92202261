/*
 * Acts as a callback on the chat fragment. When a shared flag is set, it scrolls the list to the
 * last item and logs any failure. Otherwise it checks the last item to mark and announce a first
 * load. Either way it clears the flag, so each set causes at most one scroll.
 */
package app.chat

import app.chat4.ChatItem
import app.chat4.ChatItemAuthor
import app.res.SdkLogger
import kotlin.jvm.internal.Ref

class ScrollToBottomAction(
    private val shouldScrollBottomHolder: Ref.BooleanRef,
    private val fragment: ChatFragment,
) : () -> Unit {
    override fun invoke() {
        if (shouldScrollBottomHolder.element) {
            runCatching {
                val fragment = fragment
                // An empty list has lastIndex -1, so the scroll is skipped instead of targeting
                // position -1.
                val lastIndex = fragment.chatAdapter.currentList.lastIndex.takeIf { it > -1 } ?: return@runCatching
                val binding = fragment._binding!!
                binding.chatRecyclerView.scrollToPosition(lastIndex)
            }.onFailure {
                SdkLogger.debug(it)
            }
        } else {
            fragment.chatAdapter.currentList.lastOrNull()?.let { item ->
                val viewModel = fragment.viewModel
                val sender = (item as? ChatItem.MessageItem)?.author
                if (sender is ChatItemAuthor.ChatItemAuthorUnspecified) {
                    viewModel.isFirstLoad = true
                }
                if (viewModel.isFirstLoad) {
                    viewModel._isFirstLoadFlow.tryEmit(Unit)
                }
            }
        }
        shouldScrollBottomHolder.element = false
    }
}
