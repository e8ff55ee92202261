package app.forms2

abstract class FormFieldState(
    private val text: String = "",
    private val wasFocused: Boolean = false,
    private val version: Int,
) {

    abstract fun withSelection(index: Int): FormFieldState
    abstract fun getText(): String
    /**
     * Emptiness comes from getText(), not from the text constructor argument.
     */
    fun isEmpty() = getText().isEmpty()
    abstract fun hasError(): Boolean

}
