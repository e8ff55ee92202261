package app.error

import app.presentation.utils.StringResMapper
import com.prirovan.core.data.net.error.ValidationError

/**
 * Error of a request, as ApiErrorMapper maps it from a failure or from the back end's error code.
 * Sealed, so an exhaustive when over LppError stops compiling when a new subtype is added.
 */
sealed class LppError {

    /**
     * HTTP and transport failures; ApiErrorMapper.normalizeError collapses any error into these.
     */
    sealed class LppHttpErrorBase : LppError() {
        object NetworkError : LppHttpErrorBase()

        object UnexpectedError : LppHttpErrorBase()

        object EmptyCart : LppHttpErrorBase()

        object CartNotFound : LppHttpErrorBase()

        /**
         * Carries the server's message, which may be null.
         */
        data class LppHttpMessageError(val httpMessage: String? = null) : LppHttpErrorBase()
    }

    data class LppHttpValidationError(val validations: List<ValidationError>) : LppError()

    data class LppHttpCouponCodeError(val httpMessage: String?) : LppError()

    object Http {
        val Unexpected: LppError = LppHttpErrorBase.UnexpectedError
    }

    object Generic : LppError()
    object AuthorizationError : LppError()
    object BadPrivacyPolicyVersion : LppError()
    object BadTermsVersion : LppError()
    object CustomerAlreadyExists : LppError()
    object CustomerNotFound : LppError()
    object EmailAlreadyUsed : LppError()
    object PasswordWrong : LppError()
    object PasswordsMatch : LppError()
    object AddressAlreadyExists : LppError()
    object EmptyBankAccount : LppError()
    object ComingSoonAlreadyExists : LppError()
    object ItemNotFound : LppError()
    object ProductIdAlreadyExists : LppError()
    object ReorderNotPossible : LppError()
    object ProductNotFound : LppError()
    object CartItemStockUnavailable : LppError()
    object CouponCodeNotValid : LppError()
    object ProductItemsQtyUnavailable : LppError()
    object RmaItemWrongResolution : LppError()
    object RmaItemNotReturnable : LppError()
    object RmaItemWrongDefectDate : LppError()
    object RmaItemWrongReason : LppError()
    object RmaItemCount : LppError()
    object NoProducts : LppError()
    object ComplaintOverdue : LppError()
    object ReturnOverdue : LppError()
    object CreatePaidRma : LppError()
    object TokenNotFound : LppError()
    object CheckoutDataInvalid : LppError()
    object PickupPointDeactivated : LppError()
    object NoPaymentMethodsFound : LppError()
    object EmailFieldError : LppError()
    object LppEmailError : LppError()
    object LppFieldError : LppError()
    object LppFormError : LppError()
    object LppErrorCaseA : LppError()
    object LppErrorCaseB : LppError()
    object LppErrorCaseD : LppError()
}

/** The text resource of the error's message. */
fun LppError.toErrorMessageRes(): Int = StringResMapper.getErrorMessageRes(this)
