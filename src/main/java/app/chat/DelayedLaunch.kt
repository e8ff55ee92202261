/*
 * Waits five seconds and then launches connection-state handling on the view model, which
 * dismisses once the connection opens. Errors from that launch go to the connection error handler.
 */
package app.chat

import app.coroutines.launch
import kotlinx.coroutines.delay

class DelayedLaunch(private val viewModel: ChatViewModel) {
    suspend fun run() {
        delay(5000)
        viewModel.launch(onError = ConnectionErrorHandler(viewModel)) {
            ConnectionStateHandler(viewModel, dismissOnConnectionOpened = true).run()
        }
    }
}
