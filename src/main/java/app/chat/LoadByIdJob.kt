/*
 * Asks the view model's chat processor to load the item with the given id.
 */
package app.chat

class LoadByIdJob(
    private val viewModel: ChatViewModel,
    private val id: String
) {
    suspend fun run() {
        viewModel.chatProcessor.loadById(id)
    }
}
