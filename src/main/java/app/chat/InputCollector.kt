/*
 * Writes typed text into the stored message preview on a coroutine launched from the view model.
 * The preview is keyed by the current metadata id.
 */
package app.chat

import ai.priledex.obfs.exceptions.MissingMetadataException
import app.coroutines.launch

class InputCollector(
    private val viewModel: ChatViewModel
) {
    suspend fun collect(text: String) {
        viewModel.launch {
            val useCase = viewModel.updateMessagePreviewUseCase
            // If no metadata id is stored, this throws instead of writing a preview.
            val metadataId = useCase.metadataStore.getMetadataId() ?: throw MissingMetadataException()
            useCase.messagePreviewRepository.updatePreview(metadataId, text)
        }
    }
}
