/*
 * Turns failures from network calls into the app's LppError values and reports them. getError is
 * the entry point: an LppException passes on the error it already carries, and connection failures
 * become NetworkError. A Retrofit HttpException has its error body read and logged through the
 * subclass's logHttpFailure, parsed with Moshi into CoreApiErrorBody, and mapped by its code in
 * mapApiError. Validation codes are expanded by mapValidationErrors into per-field ValidationError
 * values. normalizeError folds any LppError onto the smaller LppHttpErrorBase set. The companion's
 * logError rethrows cancellation, prints when asked and records everything else to Crashlytics.
 */
package app.error

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirovan.core.data.net.error.CoreApiErrorBody
import com.prirovan.core.data.net.error.LppException
import com.prirovan.core.data.net.error.ValidationError
import com.prirovan.core.data.net.error.ValidationError.*
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Base for error mapping that needs a subclass to provide logHttpFailure. logErrors is passed to
 * logError as its print flag, so it decides only whether stack traces are printed; Crashlytics
 * recording happens either way. moshi is used only to parse HTTP error bodies.
 */
abstract class ApiErrorMapper(
    private val logErrors: Boolean,
    private val moshi: Moshi,
) {
    /**
     * Any exception from the adapter is reported and becomes null, so a malformed or non-JSON body
     * never escapes here and getHttpError falls back to a message error without text.
     */
    private fun parseErrorBody(body: String): CoreApiErrorBody? {
        return try {
            moshi.adapter(CoreApiErrorBody::class.java).fromJson(body)
        } catch (e: Exception) {
            logError(logErrors, e)
            null
        }
    }

    /**
     * The order of checks decides the result. An LppException wins even if it is also a network
     * type; next come the three connection exceptions, then HttpException, then one level of
     * cause. With shouldLog true, logging runs first and rethrows a CancellationException, so
     * cancellation propagates instead of being mapped. With shouldLog false the same exception
     * reaches the final else and maps to UnexpectedError.
     */
    fun getError(throwable: Throwable, shouldLog: Boolean = true): LppError = when {
        shouldLog -> {
            logError(logErrors, throwable)
            when (throwable) {
                is LppException -> throwable.lppError
                else -> when {
                    isNetworkError(throwable) -> LppError.LppHttpErrorBase.NetworkError
                    throwable is HttpException -> getHttpError(throwable)
                    else -> {
                        // Only the direct cause is inspected, not the whole chain. For example, an
                        // IOException wrapping a SocketTimeoutException gives NetworkError, but
                        // the same timeout wrapped twice, or a wrapped HttpException, gives
                        // UnexpectedError.
                        val cause = throwable.cause
                        if (cause != null && isNetworkError(cause)) {
                            LppError.LppHttpErrorBase.NetworkError
                        } else {
                            LppError.LppHttpErrorBase.UnexpectedError
                        }
                    }
                }
            }
        }

        else -> when (throwable) {
            is LppException -> throwable.lppError
            else -> when {
                // This branch repeats the logged branch check for check, so a mapping change has
                // to be made in both to keep the result the same whatever shouldLog is.
                isNetworkError(throwable) -> LppError.LppHttpErrorBase.NetworkError
                throwable is HttpException -> getHttpError(throwable)
                else -> {
                    val cause = throwable.cause
                    if (cause != null && isNetworkError(cause)) {
                        LppError.LppHttpErrorBase.NetworkError
                    } else {
                        LppError.LppHttpErrorBase.UnexpectedError
                    }
                }
            }
        }
    }

    /**
     * Always yields an HTTP-flavoured LppError. A message error without text is used when there is
     * no body, or when the body cannot be parsed into CoreApiErrorBody.
     */
    private fun getHttpError(exception: HttpException): LppError {
        // OkHttp's ResponseBody.string() consumes the body stream, so it is read once here and the
        // string is reused both for logging and for parsing.
        val body = exception.response()?.errorBody()?.string()
        if (body != null) {
            val code = exception.code()
            // url is nullable, and Kotlin's toString on a null reference gives the text "null", so
            // logHttpFailure receives that string rather than a null url.
            val url = exception.response()?.raw()?.request?.url
            logHttpFailure(code = code, url = url.toString(), body = body)

            // A body that parses is always mapped, since mapApiError has an else branch. The Elvis
            // fallback only covers a parse that returns null, which includes the case where
            // parseErrorBody caught an exception.
            return parseErrorBody(body)?.let { mapApiError(it) }
                ?: LppError.LppHttpErrorBase.LppHttpMessageError()
        }

        // When the response has no error body, logHttpFailure is not called at all, so such
        // failures reach only the logError call made earlier in getError.
        return LppError.LppHttpErrorBase.LppHttpMessageError()
    }

    /**
     * Maps the server's code string to a domain error. Codes not listed fall to a message error
     * that keeps the server's message. COUPON_CODE_CAN_NOT_BE_APPLIED also keeps the message.
     * Three codes become a one-item validation list: PASSWORDS_MISMATCH maps to
     * INVALID_PASSWORD_THE_SAME, while INVALID_POSTCODE and SHIPPING_INVALID_POSTCODE both map to
     * INVALID_POSTCODE. For example, VALIDATION_ERROR with data ["EMAIL_IS_BLANK_ERROR", "X"]
     * gives LppHttpValidationError([INVALID_EMAIL, UNKNOWN_VALIDATION_ERROR]). Both NO_PRODUCTS
     * codes collapse to NoProducts.
     */
    private fun mapApiError(body: CoreApiErrorBody): LppError = when (body.code) {
        "AUTHORIZATION_ERROR" -> LppError.AuthorizationError
        "BAD_PRIVACY_POLICY_VERSION" -> LppError.BadPrivacyPolicyVersion
        "BAD_TERMS_VERSION" -> LppError.BadTermsVersion
        "CUSTOMER_ALREADY_EXISTS" -> LppError.CustomerAlreadyExists
        "CUSTOMER_NOT_FOUND" -> LppError.CustomerNotFound
        "EMAIL_ALREADY_USED" -> LppError.EmailAlreadyUsed
        "PASSWORD_WRONG" -> LppError.PasswordWrong
        "PASSWORDS_MATCH" -> LppError.PasswordsMatch
        "PASSWORDS_MISMATCH" -> mapValidationErrors(listOf("PASSWORDS_MISMATCH"))
        "VALIDATION_ERROR" -> mapValidationErrors(body.data)
        "ADDRESS_ALREADY_EXISTS" -> LppError.AddressAlreadyExists
        "EMPTY_BANK_ACCOUNT" -> LppError.EmptyBankAccount
        "COMING_SOON_ALREADY_EXISTS" -> LppError.ComingSoonAlreadyExists
        "ITEM_NOT_FOUND" -> LppError.ItemNotFound
        "PRODUCT_ID_ALREADY_EXISTS" -> LppError.ProductIdAlreadyExists
        "REORDER_NOT_POSSIBLE" -> LppError.ReorderNotPossible
        "PRODUCT_NOT_FOUND" -> LppError.ProductNotFound
        "INVALID_POSTCODE" -> mapValidationErrors(listOf("INVALID_POSTCODE"))
        "CART_NOT_FOUND" -> LppError.LppHttpErrorBase.CartNotFound
        "EMPTY_CART" -> LppError.LppHttpErrorBase.EmptyCart
        "CART_ITEM_STOCK_UNAVAILABLE" -> LppError.CartItemStockUnavailable
        "COUPON_CODE_NOT_VALID" -> LppError.CouponCodeNotValid
        "PRODUCT_ITEMS_QTY_UNAVAILABLE" -> LppError.ProductItemsQtyUnavailable
        "COUPON_CODE_CAN_NOT_BE_APPLIED" -> LppError.LppHttpCouponCodeError(body.message)
        "RMA_ITEM_WRONG_RESOLUTION" -> LppError.RmaItemWrongResolution
        "RMA_ITEM_NOT_RETURNABLE" -> LppError.RmaItemNotReturnable
        "RMA_ITEM_WRONG_DEFECT_DATE" -> LppError.RmaItemWrongDefectDate
        "RMA_ITEM_WRONG_REASON" -> LppError.RmaItemWrongReason
        "RMA_ITEM_COUNT" -> LppError.RmaItemCount
        "NO_PRODUCTS_TO_RETURN" -> LppError.NoProducts
        "NO_PRODUCTS_TO_COMPLAINT" -> LppError.NoProducts
        "COMPLAINT_OVERDUE" -> LppError.ComplaintOverdue
        "RETURN_OVERDUE" -> LppError.ReturnOverdue
        "CREATE_PAID_RMA" -> LppError.CreatePaidRma
        "TOKEN_NOT_FOUND" -> LppError.TokenNotFound
        "SHIPPING_INVALID_POSTCODE" -> mapValidationErrors(listOf("INVALID_POSTCODE"))

        else -> LppError.LppHttpErrorBase.LppHttpMessageError(body.message)
    }

    /**
     * Keeps the input's order, length and duplicates. Two server codes for the same field, for
     * example POSTCODE_IS_BLANK_ERROR and POSTCODE_REGEX_FAILED_ERROR, give INVALID_POSTCODE
     * twice. An empty list gives a validation error with no field entries.
     */
    private fun mapValidationErrors(list: List<String>): LppError.LppHttpValidationError =
        LppError.LppHttpValidationError(list.map { mapValidationError(it) })

    /** Maps a backend validation code to the field error shown to the user. */
    private fun mapValidationError(s: String): ValidationError = when (s) {
        "BILLINGCITY_IS_BLANK_ERROR" -> INVALID_BILLING_CITY
        "BILLINGCITY_REGEX_FAILED_ERROR" -> INVALID_BILLING_CITY
        "BILLINGCITY_MISSING_FIELD_ERROR" -> INVALID_BILLING_CITY
        "COURIER_POSTCODE_TOO_LONG_ERROR" -> INVALID_POSTCODE
        "SHIPPINGPOSTCODE_TOO_SHORT_ERROR" -> INVALID_POSTCODE
        "POSTCODE_IS_BLANK_ERROR" -> INVALID_POSTCODE
        "COURIER_POSTCODE_REGEX_FAILED_ERROR" -> INVALID_POSTCODE
        "SHIPPINGPOSTCODE_MISSING_FIELD_ERROR" -> INVALID_POSTCODE
        "COURIER_POSTCODE_NO_SUCH_CHOICE_ERROR" -> INVALID_POSTCODE
        "POSTCODE_REGEX_FAILED_ERROR" -> INVALID_POSTCODE
        "COURIER_POSTCODE_IS_BLANK_ERROR" -> INVALID_POSTCODE
        "SHIPPINGPOSTCODE_TOO_LONG_ERROR" -> INVALID_POSTCODE
        "SHIPPINGPOSTCODE_REGEX_FAILED_ERROR" -> INVALID_POSTCODE
        "COURIER_POSTCODE_TOO_SHORT_ERROR" -> INVALID_POSTCODE
        "INVALID_POSTCODE" -> INVALID_POSTCODE
        "POSTCODE_MISSING_FIELD_ERROR" -> INVALID_POSTCODE
        "SHIPPINGPOSTCODE_IS_BLANK_ERROR" -> INVALID_POSTCODE
        "COURIER_COUNTRY_NO_SUCH_CHOICE_ERROR" -> INVALID_COUNTRY
        "BILLINGVATIN_TOO_SHORT_ERROR" -> INVALID_VATIN_SHORT
        "VATIN_TOO_SHORT_ERROR" -> INVALID_VATIN_SHORT
        "QTY_TOO_LOW_ERROR" -> INVALID_QUANTITY
        "SHIPPINGLASTNAME_MISSING_FIELD_ERROR" -> INVALID_LAST_NAME
        "PHONEPREFIX_IS_BLANK_ERROR" -> INVALID_PHONE_PREFIX
        "COURIER_PHONENUMBER_NO_SUCH_CHOICE_ERROR" -> INVALID_PHONE_NUMBER
        "SHIPPINGPHONENUMBER_REGEX_FAILED_ERROR" -> INVALID_PHONE_NUMBER
        "BILLINGVATIN_IS_BLANK_ERROR" -> INVALID_VATIN
        "VATIN_IS_BLANK_ERROR" -> INVALID_VATIN
        "FIRSTNAME_REGEX_FAILED_ERROR" -> INVALID_FIRST_NAME
        "STREET_MISSING_FIELD_ERROR" -> INVALID_STREET
        "ISPRIVATE_MISSING_FIELD_ERROR" -> INVALID_PRIVATE
        "BIRTHDATE_IS_BLANK_ERROR" -> INVALID_BIRTH_DATE
        "BILLINGPOSTCODE_TOO_LONG_ERROR" -> INVALID_BILLING_POSTCODE
        "PHONEPREFIX_MISSING_FIELD_ERROR" -> INVALID_PHONE_PREFIX
        "SHIPPINGREGION_IS_BLANK_ERROR" -> INVALID_REGION
        "PHONENUMBER_TOO_LONG_ERROR" -> INVALID_PHONE_NUMBER_LONG
        "SHIPPINGPHONENUMBER_MISSING_FIELD_ERROR" -> INVALID_PHONE_NUMBER
        "GENDER_NO_SUCH_CHOICE_ERROR" -> INVALID_GENDER
        "COURIER_LASTNAME_NO_SUCH_CHOICE_ERROR" -> INVALID_LAST_NAME
        "BILLINGREGON_REGEX_FAILED_ERROR" -> INVALID_REGON
        "CODE_TOO_LONG_ERROR" -> INVALID_COUPON_CODE
        "COURIER_CITY_IS_BLANK_ERROR" -> INVALID_CITY
        "NEWPASSWORD_REGEX_FAILED_ERROR" -> INVALID_NEW_PASSWORD
        "ISPRIVATE_INVALID_TYPE_ERROR" -> INVALID_PRIVATE
        "PASSWORDS_MISMATCH" -> INVALID_PASSWORD_THE_SAME
        "CITY_REGEX_FAILED_ERROR" -> INVALID_CITY
        "CURRENTPASSWORD_TOO_SHORT_ERROR" -> INVALID_CURRENT_PASSWORD_SHORT
        "SHIPPINGADDITIONALINFORMATION_IS_BLANK_ERROR" -> INVALID_ADDITIONAL_INFORMATION
        "COURIER_STREET_TOO_LONG_ERROR" -> INVALID_STREET
        "COURIER_PHONENUMBER_REGEX_FAILED_ERROR" -> INVALID_PHONE_NUMBER
        "COURIER_ADDITIONALINFORMATION_TOO_LONG_ERROR" -> INVALID_ADDITIONAL_INFORMATION_LONG
        "BILLINGREGON_TOO_LONG_ERROR" -> INVALID_REGON_LONG
        "COURIER_EMAIL_TOO_SHORT_ERROR" -> INVALID_EMAIL
        "BILLINGREGIONID_MISSING_FIELD_ERROR" -> INVALID_BILLING_REGION
        "BILLINGPOSTCODE_TOO_SHORT_ERROR" -> INVALID_BILLING_POSTCODE
        "PASSWORD_MISSING_FIELD_ERROR" -> INVALID_PASSWORD
        "COURIER_EMAIL_NO_SUCH_CHOICE_ERROR" -> INVALID_EMAIL
        "BILLINGPOSTCODE_MISSING_FIELD_ERROR" -> INVALID_BILLING_POSTCODE
        "COURIER_LASTNAME_TOO_SHORT_ERROR" -> INVALID_LAST_NAME
        "SHIPPINGPHONEPREFIX_MISSING_FIELD_ERROR" -> INVALID_PHONE_PREFIX
        "COURIER_EMAIL_IS_BLANK_ERROR" -> INVALID_EMAIL
        "BILLINGCOMPANY_REGEX_FAILED_ERROR" -> INVALID_COMPANY
        "USERNAME_IS_BLANK_ERROR" -> INVALID_USERNAME
        "COMPANY_MISSING_FIELD_ERROR" -> INVALID_COMPANY
        "COURIER_COUNTRY_TOO_SHORT_ERROR" -> INVALID_COUNTRY
        "SHIPPINGPHONENUMBER_IS_BLANK_ERROR" -> INVALID_PHONE_NUMBER
        "SHIPPINGLASTNAME_IS_BLANK_ERROR" -> INVALID_LAST_NAME
        "BILLINGPOSTCODE_REGEX_FAILED_ERROR" -> INVALID_BILLING_POSTCODE
        "BILLINGREGION_MISSING_FIELD_ERROR" -> INVALID_BILLING_REGION
        "COURIER_STREET_TOO_SHORT_ERROR" -> INVALID_STREET
        "EMAIL_MISSING_FIELD_ERROR" -> INVALID_EMAIL
        "COURIER_FIRSTNAME_NO_SUCH_CHOICE_ERROR" -> INVALID_FIRST_NAME
        "PHONENUMBER_REGEX_FAILED_ERROR" -> INVALID_PHONE_NUMBER
        "BANKACCOUNT_TOO_LONG_ERROR" -> INVALID_BANK_LONG
        "SHIPPINGREGIONID_MISSING_FIELD_ERROR" -> MISSING_REGION
        "COURIER_ADDITIONALINFORMATION_REGEX_FAILED_ERROR" -> INVALID_ADDITIONAL_INFORMATION
        "COURIER_CITY_REGEX_FAILED_ERROR" -> INVALID_CITY
        "BILLINGFIRSTNAME_REGEX_FAILED_ERROR" -> INVALID_BILLING_FIRST_NAME
        "SHIPPINGREGION_MISSING_FIELD_ERROR" -> MISSING_REGION
        "BILLINGPOSTCODE_IS_BLANK_ERROR" -> INVALID_BILLING_POSTCODE
        "ADDITIONALINFORMATION_TOO_LONG_ERROR" -> INVALID_ADDITIONAL_INFORMATION_LONG
        "BILLINGVATIN_REGEX_FAILED_ERROR" -> INVALID_VATIN
        "PHONENUMBER_IS_BLANK_ERROR" -> INVALID_PHONE_NUMBER
        "NEWPASSWORD_IS_BLANK_ERROR" -> INVALID_NEW_PASSWORD
        "STREETNUMBER_REGEX_FAILED_ERROR" -> INVALID_STREET_NUMBER
        "LASTNAME_MISSING_FIELD_ERROR" -> INVALID_LAST_NAME
        "CURRENTPASSWORD_IS_BLANK_ERROR" -> INVALID_CURRENT_PASSWORD
        "BILLINGVATDPH_REGEX_FAILED_ERROR" -> INVALID_VATDPH
        "COURIER_PHONENUMBER_TOO_SHORT_ERROR" -> INVALID_PHONE_NUMBER_SHORT
        "COURIER_COUNTRY_REGEX_FAILED_ERROR" -> INVALID_COUNTRY
        "BILLINGSTREET_IS_BLANK_ERROR" -> INVALID_BILLING_STREET
        "STREET_IS_BLANK_ERROR" -> INVALID_STREET
        "EMAIL_REGEX_FAILED_ERROR" -> INVALID_EMAIL
        "CODE_IS_BLANK_ERROR" -> INVALID_COUPON_CODE
        "BILLINGSTREETNUMBER_MISSING_FIELD_ERROR" -> INVALID_BILLING_STREET_NUMBER
        "BILLINGSTREETNUMBER_IS_BLANK_ERROR" -> INVALID_BILLING_STREET_NUMBER
        "COURIER_COUNTRY_TOO_LONG_ERROR" -> INVALID_COUNTRY
        "COURIER_PHONEPREFIX_IS_BLANK_ERROR" -> INVALID_PHONE_PREFIX
        "SHIPPINGADDITIONALINFORMATION_REGEX_FAILED_ERROR" -> INVALID_ADDITIONAL_INFORMATION
        "SHIPPINGPHONEPREFIX_REGEX_FAILED_ERROR" -> INVALID_PHONE_PREFIX
        "COMPANY_REGEX_FAILED_ERROR" -> INVALID_COMPANY
        "COURIER_STREETNUMBER_REGEX_FAILED_ERROR" -> INVALID_STREET_NUMBER
        "SHIPPINGSTREET_REGEX_FAILED_ERROR" -> INVALID_STREET
        "VATIN_REGEX_FAILED_ERROR" -> INVALID_VATIN
        "COURIER_STREET_IS_BLANK_ERROR" -> INVALID_STREET
        "PHONENUMBER_TOO_SHORT_ERROR" -> INVALID_PHONE_NUMBER_SHORT
        "COURIER_ADDITIONALINFORMATION_IS_BLANK_ERROR" -> INVALID_ADDITIONAL_INFORMATION
        "CITY_IS_BLANK_ERROR" -> INVALID_CITY
        "COURIER_STREET_REGEX_FAILED_ERROR" -> INVALID_STREET
        "SHIPPINGCITY_MISSING_FIELD_ERROR" -> INVALID_CITY
        "COURIER_ADDITIONALINFORMATION_TOO_SHORT_ERROR" -> INVALID_ADDITIONAL_INFORMATION
        "BILLINGFIRSTNAME_IS_BLANK_ERROR" -> INVALID_BILLING_FIRST_NAME
        "COURIER_LASTNAME_TOO_LONG_ERROR" -> INVALID_LAST_NAME
        "COURIER_PHONENUMBER_TOO_LONG_ERROR" -> INVALID_PHONE_NUMBER_LONG
        "SHIPPINGSTREETNUMBER_MISSING_FIELD_ERROR" -> INVALID_STREET_NUMBER
        "COURIER_STREETNUMBER_IS_BLANK_ERROR" -> INVALID_STREET_NUMBER
        "BILLINGREGON_TOO_SHORT_ERROR" -> INVALID_REGON_SHORT
        "BILLINGLASTNAME_REGEX_FAILED_ERROR" -> INVALID_BILLING_LAST_NAME
        "CITY_MISSING_FIELD_ERROR" -> INVALID_CITY
        "SHIPPINGFIRSTNAME_REGEX_FAILED_ERROR" -> INVALID_FIRST_NAME
        "NEWPASSWORD_TOO_SHORT_ERROR" -> INVALID_NEW_PASSWORD_SHORT
        "PASSWORD_IS_BLANK_ERROR" -> INVALID_PASSWORD
        "SHIPPINGSTREET_IS_BLANK_ERROR" -> INVALID_STREET
        "SHIPPINGFIRSTNAME_IS_BLANK_ERROR" -> INVALID_FIRST_NAME
        "COURIER_FIRSTNAME_TOO_LONG_ERROR" -> INVALID_FIRST_NAME
        "SHIPPINGSTREETNUMBER_REGEX_FAILED_ERROR" -> INVALID_STREET_NUMBER
        "SHIPPINGPHONENUMBER_TOO_SHORT_ERROR" -> INVALID_PHONE_NUMBER_SHORT
        "STREETNUMBER_IS_BLANK_ERROR" -> INVALID_STREET_NUMBER
        "FIRSTNAME_IS_BLANK_ERROR" -> INVALID_FIRST_NAME
        "BILLINGCOMPANY_IS_BLANK_ERROR" -> INVALID_COMPANY
        "COURIER_PHONEPREFIX_REGEX_FAILED_ERROR" -> INVALID_PHONE_PREFIX
        "COURIER_LASTNAME_REGEX_FAILED_ERROR" -> INVALID_LAST_NAME
        "BANKACCOUNT_TOO_SHORT_ERROR" -> INVALID_BANK_SHORT
        "LASTNAME_IS_BLANK_ERROR" -> INVALID_LAST_NAME
        "BILLINGVATIN_TOO_LONG_ERROR" -> INVALID_VATIN_LONG
        "VATIN_TOO_LONG_ERROR" -> INVALID_VATIN_LONG
        "USERNAME_REGEX_FAILED_ERROR" -> INVALID_USERNAME
        "STREET_REGEX_FAILED_ERROR" -> INVALID_STREET
        "PASSWORD_TOO_SHORT_ERROR" -> INVALID_PASSWORD_SHORT
        "SHIPPINGCITY_IS_BLANK_ERROR" -> INVALID_CITY
        "COMPANY_IS_BLANK_ERROR" -> INVALID_COMPANY
        "STREETNUMBER_MISSING_FIELD_ERROR" -> INVALID_STREET_NUMBER
        "SHIPPINGSTREETNUMBER_IS_BLANK_ERROR" -> INVALID_STREET_NUMBER
        "COURIER_COURIERDATE_INVALID_RMA_COURIER_DATE" -> INVALID_RMA_COURIER_DATE
        "BANKACCOUNT_IS_BLANK_ERROR" -> INVALID_BANK_ACCOUNT
        "BIRTHDATE_MISSING_FIELD_ERROR" -> INVALID_BIRTH_DATE
        "FIRSTNAME_MISSING_FIELD_ERROR" -> INVALID_FIRST_NAME
        "LASTNAME_REGEX_FAILED_ERROR" -> INVALID_LAST_NAME
        "BILLINGSTREETNUMBER_REGEX_FAILED_ERROR" -> INVALID_BILLING_STREET_NUMBER
        "CURRENTPASSWORD_MISSING_FIELD_ERROR" -> INVALID_CURRENT_PASSWORD
        "SHIPPINGCITY_REGEX_FAILED_ERROR" -> INVALID_CITY
        "COURIER_CITY_TOO_LONG_ERROR" -> INVALID_CITY
        "BILLINGSTREET_MISSING_FIELD_ERROR" -> INVALID_BILLING_STREET
        "ADDITIONALINFORMATION_IS_BLANK_ERROR" -> INVALID_ADDITIONAL_INFORMATION
        "NEWPASSWORD_MISSING_FIELD_ERROR" -> INVALID_NEW_PASSWORD
        "COURIER_EMAIL_REGEX_FAILED_ERROR" -> INVALID_EMAIL
        "SHIPPINGADDITIONALINFORMATION_TOO_LONG_ERROR" -> INVALID_ADDITIONAL_INFORMATION_LONG
        "COURIER_ADDITIONALINFORMATION_NO_SUCH_CHOICE_ERROR" -> INVALID_ADDITIONAL_INFORMATION
        "COURIER_CITY_NO_SUCH_CHOICE_ERROR" -> INVALID_CITY
        "BILLINGLASTNAME_MISSING_FIELD_ERROR" -> INVALID_BILLING_LAST_NAME
        "USERNAME_MISSING_FIELD_ERROR" -> INVALID_USERNAME
        "SHIPPINGLASTNAME_REGEX_FAILED_ERROR" -> INVALID_LAST_NAME
        "COURIER_FIRSTNAME_REGEX_FAILED_ERROR" -> INVALID_FIRST_NAME
        "BILLINGLASTNAME_IS_BLANK_ERROR" -> INVALID_BILLING_LAST_NAME
        "CURRENTPASSWORD_REGEX_FAILED_ERROR" -> INVALID_CURRENT_PASSWORD
        "COURIER_COUNTRY_IS_BLANK_ERROR" -> INVALID_COUNTRY
        "SHIPPINGPHONEPREFIX_IS_BLANK_ERROR" -> INVALID_PHONE_PREFIX
        "PHONEPREFIX_REGEX_FAILED_ERROR" -> INVALID_PHONE_PREFIX
        "BILLINGREGON_INVALID_TYPE_ERROR" -> INVALID_REGON
        "BILLINGSTREET_REGEX_FAILED_ERROR" -> INVALID_BILLING_STREET
        "BIRTHDATE_INVALID_FORMAT_ERROR" -> INVALID_BIRTH_DATE
        "COURIER_EMAIL_TOO_LONG_ERROR" -> INVALID_EMAIL
        "COURIER_FIRSTNAME_TOO_SHORT_ERROR" -> INVALID_FIRST_NAME
        "SHIPPINGSTREET_MISSING_FIELD_ERROR" -> INVALID_STREET
        "GENDER_MISSING_FIELD_ERROR" -> INVALID_GENDER
        "EMAIL_STRICT_CHECK_FAILED_ERROR" -> INVALID_EMAIL
        "CODE_TOO_SHORT_ERROR" -> INVALID_COUPON_CODE
        "VATIN_MISSING_FIELD_ERROR" -> INVALID_VATIN
        "COURIER_LASTNAME_IS_BLANK_ERROR" -> INVALID_LAST_NAME
        "COURIER_STREET_NO_SUCH_CHOICE_ERROR" -> INVALID_STREET
        "COURIER_PHONENUMBER_IS_BLANK_ERROR" -> INVALID_PHONE_NUMBER
        "SHIPPINGPHONENUMBER_TOO_LONG_ERROR" -> INVALID_PHONE_NUMBER_LONG
        "PHONENUMBER_MISSING_FIELD_ERROR" -> INVALID_PHONE_NUMBER
        "BILLINGFIRSTNAME_MISSING_FIELD_ERROR" -> INVALID_BILLING_FIRST_NAME
        "CODE_MISSING_FIELD_ERROR" -> INVALID_COUPON_CODE
        "EMAIL_IS_BLANK_ERROR" -> INVALID_EMAIL
        "COURIER_CITY_TOO_SHORT_ERROR" -> INVALID_CITY
        "SHIPPINGFIRSTNAME_MISSING_FIELD_ERROR" -> INVALID_FIRST_NAME
        "PASSWORD_REGEX_FAILED_ERROR" -> INVALID_PASSWORD
        "COURIER_FIRSTNAME_IS_BLANK_ERROR" -> INVALID_FIRST_NAME
        "ADDITIONALINFORMATION_REGEX_FAILED_ERROR" -> INVALID_ADDITIONAL_INFORMATION
        "BANKACCOUNT_REGEX_FAILED_ERROR" -> INVALID_BANK_ACCOUNT
        else -> UNKNOWN_VALIDATION_ERROR
    }

    /**
     * Uses type checks, so subclasses of these three exceptions also count. Any other IOException
     * is not treated as a network error here and ends up as UnexpectedError unless its direct
     * cause matches.
     */
    private fun isNetworkError(throwable: Throwable): Boolean {
        return throwable is UnknownHostException ||
            throwable is SocketTimeoutException ||
            throwable is ConnectException
    }

    /**
     * Called from getHttpError only when an error body exists, and before the body is parsed, so
     * it runs even for bodies that later fail to parse. In practice body is never null and url may
     * be the text "null".
     */
    abstract fun logHttpFailure(code: Int, url: String?, body: String?)

    /**
     * Narrows any LppError to the LppHttpErrorBase subset. A message error is rebuilt carrying
     * only its httpMessage. The three singleton cases map to themselves. Everything else maps to
     * UnexpectedError, including validation errors, coupon errors and every domain error such as
     * AuthorizationError.
     */
    fun normalizeError(error: LppError): LppError.LppHttpErrorBase = when (error) {
        is LppError.LppHttpErrorBase.LppHttpMessageError -> LppError.LppHttpErrorBase.LppHttpMessageError(
                httpMessage = error.httpMessage)

        // These branches compare by equality rather than with is, matching the single instances
        // referenced in getError and mapApiError.
        LppError.LppHttpErrorBase.NetworkError -> LppError.LppHttpErrorBase.NetworkError
        LppError.LppHttpErrorBase.EmptyCart -> LppError.LppHttpErrorBase.EmptyCart
        LppError.LppHttpErrorBase.CartNotFound -> LppError.LppHttpErrorBase.CartNotFound
        else -> LppError.LppHttpErrorBase.UnexpectedError
    }

    /**
     * Shared so that logging can be used without a mapper instance. logIfFailure and the extension
     * logError both pass false, so they never print and only record.
     */
    companion object {
        /**
         * Returns the same Result it was given, so it can be chained. Only a failure is reported,
         * and a failed Result holding a CancellationException makes this call throw from inside
         * onFailure.
         */
        fun logIfFailure(result: Result<*>): Result<*> {
            result.onFailure { logError(false, it) }
            return result
        }

        /** Rethrows coroutine cancellation; any other error is reported to Crashlytics. */
        fun logError(shouldLog: Boolean, throwable: Throwable) {
            // Rethrowing first keeps coroutine cancellation working and keeps cancellations out of
            // Crashlytics. Every catch in this class that routes through here therefore lets
            // cancellation pass.
            if (throwable is CancellationException) {
                throw throwable
            }
            // The flag gates only printing; recording below runs whatever its value.
            if (shouldLog) {
                throwable.printStackTrace()
            }
            // runCatching swallows any failure from getting the Crashlytics instance or recording,
            // so apart from cancellation, logging never throws into the caller's error handling.
            runCatching {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }
}

/** Function form of [ApiErrorMapper.getError]. */
fun getError(mapper: ApiErrorMapper, throwable: Throwable): LppError = mapper.getError(throwable)

/** Maps a failure to its LppError, as getError does. */
fun ApiErrorMapper.mapError(throwable: Throwable): LppError = getError(throwable)

/** Reports a failure without printing it; cancellation is rethrown. */
fun ApiErrorMapper.logError(throwable: Throwable) = ApiErrorMapper.logError(false, throwable)
