package app.concurrent

/**
 * A lock that can be taken and released.
 */
internal interface ButtonColors {
    fun lock()

    fun unlock()
}
