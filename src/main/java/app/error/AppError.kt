/*
 * Defines the error outcomes the app can carry as a sealed hierarchy, so a when over AppError can
 * be exhaustive without an else branch. Most cases are payload-free singleton objects. A few data
 * classes carry a server message or validation errors. HTTP-style errors are grouped under
 * HttpErrorBase so they can be matched together or individually.
 */
package app.error

import com.prirovan.core.data.net.error.ValidationError

sealed class AppError {

    object NoInternetConnection : AppError()

    object Timeout : AppError()

    object ServerUnavailable : AppError()

    object SessionExpired : AppError()

    object AccessDenied : AppError()

    object ResourceNotFound : AppError()

    object Conflict : AppError()

    /**
     * The message is private, so outside code cannot read it, yet it still takes part in equals,
     * hashCode and toString.
     */
    data class LppHttpCouponCodeCanNotBeAppliedError(private val httpMessage: String?) : AppError()

    object CouponCodeInvalid : AppError()

    object CouponCodeExpired : AppError()

    object CouponCodeAlreadyUsed : AppError()

    object CartEmpty : AppError()

    object ProductUnavailable : AppError()

    object ProductOutOfStock : AppError()

    object QuantityLimitExceeded : AppError()

    object PaymentFailed : AppError()

    object PaymentCancelled : AppError()

    object DeliveryUnavailable : AppError()

    object AddressInvalid : AppError()

    object EmailAlreadyTaken : AppError()

    object InvalidCredentials : AppError()

    object AccountBlocked : AppError()

    object AccountNotActivated : AppError()

    object PasswordTooWeak : AppError()

    object TooManyRequests : AppError()

    object Maintenance : AppError()

    object UnsupportedAppVersion : AppError()

    object ParseFailure : AppError()

    object EmptyResponse : AppError()

    object StoreNotFound : AppError()

    object OrderNotFound : AppError()

    /**
     * Stored as a Set, so repeated validations collapse according to ValidationError's own
     * equality.
     */
    data class LppHttpValidationError(
        val validations: Set<ValidationError>
    ) : AppError()

    sealed class HttpErrorBase : AppError() {
        object HttpBadRequest : HttpErrorBase()

        object HttpUnauthorized : HttpErrorBase()

        /**
         * The message defaults to null, so this can be built with no arguments, and two instances
         * are equal when their messages match.
         */
        data class LppHttpError(
            val httpMessage: String? = null
        ) : HttpErrorBase()

        object HttpNotFound : HttpErrorBase()

        object HttpInternalServerError : HttpErrorBase()
    }

    object RequestCancelled : AppError()

    object RequestRejected : AppError()
}
