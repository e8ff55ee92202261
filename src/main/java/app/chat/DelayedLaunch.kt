package app.chat

import app.base.launchWithCallbacks
import kotlinx.coroutines.delay

class DelayedLaunch(private val viewModel: ChatViewModel) {
    suspend fun run() {
        // Waits five seconds before watching the connection, showing the restored notice once it opens.
        delay(5000)
        viewModel.launchWithCallbacks(errorHandler = { connectionErrorHandler(viewModel, it) }) {
            connectionStateHandler(viewModel, hasRestored = true)
        }
    }
}
