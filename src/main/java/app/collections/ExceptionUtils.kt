package app.collections

/**
 * Whether this throwable is, or extends, IntelliJ's ProcessCanceledException.
 */
internal fun Throwable.isProcessCancelled(): Boolean {
    var currClass: Class<*>? = this.javaClass
    while (currClass != null) {
        // Matched by name, so that class need not be loadable; walking superclasses also matches
        // subclasses.
        val className = currClass.canonicalName
        if (className == "com.intellij.openapi.progress.ProcessCanceledException") return true
        currClass = currClass.superclass
    }
    return false
}

/**
 * Rethrows [e] unchanged.
 */
internal fun sneakyThrow(e: Throwable): RuntimeException {
    throw e
}
