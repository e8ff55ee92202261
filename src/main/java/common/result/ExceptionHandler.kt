package common.result

/** Takes a failure of a payment view model (reported through PaymentErrorReporter). */
fun interface ExceptionHandler {
    fun handle(throwable: Throwable)
}
