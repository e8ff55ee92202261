package app.logging

/**
 * Interface for logging, providing a method to log messages.
 */
interface Logger {
    fun log(message: String)

    /**
     * Factory for creating Logger instances that print to standard output.
     */
    companion object LoggerFactory {
        private fun printLog(message: String) {
            println("HttpClient: $message")
        }

        // Each call returns a new Logger; every message is printed to standard output prefixed
        // with "HttpClient: ".
        fun createLogger(): Logger {
            return object : Logger {
                override fun log(message: String) {
                    printLog(message)
                }
            }
        }
    }
}
