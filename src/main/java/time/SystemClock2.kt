package time

/**
 * The system's wall clock.
 */
class SystemClock2 : Clock {
    override fun now(): Long = System.currentTimeMillis()
}
