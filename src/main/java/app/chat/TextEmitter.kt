/*
 * Forwards text to the view model's toast events through a non-suspending tryEmit.
 */
package app.chat

class TextEmitter(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.viewModel.toastEvents.tryEmit(text)
    }
}
