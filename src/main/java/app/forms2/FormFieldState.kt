package app.forms2

abstract class FormFieldState(
    text: String = "",
    private val wasFocused: Boolean = false,
    private val version: Int,
) {

    abstract fun withSelection(index: Int): FormFieldState
    abstract val text: String
    /**
     * Emptiness comes from the text property, not from the text constructor argument.
     */
    fun isEmpty() = text.isEmpty()
    abstract fun hasError(): Boolean

}
