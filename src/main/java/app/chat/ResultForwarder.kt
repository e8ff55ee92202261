/*
 * Sends the clicked link's URL as a WebBrowser navigation event, dropping any exception that
 * runCatching catches.
 */
package app.chat

import app.link.LinkClickEvent
import app.res.SdkSession

class ResultForwarder(private val message: LinkClickEvent, private val viewModel: ChatViewModel) {
    suspend fun forward() {
        runCatching {
            SdkSession.metadataOrNull
            val url = message.url
            viewModel._navigationEvents.trySend(ChatViewModel.NavigationEvent.WebBrowser(url))
        }
    }
}
