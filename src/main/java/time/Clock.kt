package time

/**
 * The current time in milliseconds; tests give their own to control time.
 */
fun interface Clock {
    fun now(): Long
}
