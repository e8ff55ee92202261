/*
 * Presents a flow of message pages as a flow of chat item lists. Each collection subscribes to
 * upstream, and each page, null included, is mapped through the view model's chatItemsMapper
 * before it reaches the downstream collector.
 */
package app.chat

import app.message.MessagesPage
import app.chat4.ChatItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(
    private val upstream: Flow<MessagesPage>,
    private val viewModel: ChatViewModel
) : Flow<List<ChatItem>> {

    override suspend fun collect(collector: FlowCollector<List<ChatItem>>) {
        upstream.collect(MappedFlowCollector(collector, viewModel))
    }

    internal class MappedFlowCollector(
        private val collector: FlowCollector<List<ChatItem>>,
        private val viewModel: ChatViewModel
    ) : FlowCollector<MessagesPage?> {

        override suspend fun emit(value: MessagesPage?) {
            collector.emit(
                viewModel.chatItemsMapper.map(value)
            )
        }
    }
}
