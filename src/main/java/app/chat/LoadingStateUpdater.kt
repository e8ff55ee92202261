/*
 * Writes the given flag into the view model's isLoadingFlow.
 */
package app.chat

internal suspend fun loadingStateUpdater(viewModel: ChatViewModel, isLoading: Boolean) {
    viewModel.isLoadingFlow.value = isLoading
}
