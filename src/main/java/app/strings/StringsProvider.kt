package app.strings

/** Texts the chat SDK shows or writes outside its screens. */
interface StringsProvider {
    /** The app's name (a downloaded file without a name is named after it). */
    fun appName(): String
}
