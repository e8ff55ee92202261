/*
 * Maps LppError values to string resource ids for error titles, messages and labels.
 * LppHttpErrorBase subtypes get resources chosen by kind. A coupon code error gets custom message
 * and label resources. Every other error falls back to a default id. The top-level functions at
 * the end forward to the object, so callers can use them without the object prefix.
 */
package app.presentation.utils

import androidx.annotation.StringRes
import app.error.LppError
import app.resources2.ResourceIds

@Suppress("TooManyFunctions")
object StringResMapper {
    /**
     * Any error that is not an LppHttpErrorBase gets error_title_default.
     */
    fun getErrorTitleRes(error: LppError) = when (error) {
        is LppError.LppHttpErrorBase -> error.getCodeRes()
        else -> ResourceIds.error_title_default
    }

    /**
     * The coupon code check runs before the general mapping, so that error always gets
     * error_message_custom.
     */
    fun getErrorMessageRes(error: LppError) = when (error) {
        is LppError.LppHttpCouponCodeError -> ResourceIds.error_message_custom
        else -> getErrorRes(error)
    }

    /**
     * The default is returned both for non-HTTP errors and for CartNotFound and
     * LppHttpMessageError. For example, NetworkError gives error_message_generic, while
     * CartNotFound with default X gives X.
     */
    fun getErrorRes(error: LppError, default: Int = ResourceIds.error_message_default) = when (error) {
        is LppError.LppHttpErrorBase -> error.getCodeResOr(default)
        else -> default
    }

    @StringRes
    private fun LppError.LppHttpErrorBase.getCodeRes(): Int {
        // This when has no else branch, so it compiles only while these cases cover every subtype,
        // and any new subtype must be mapped here.
        return when (this) {
            is LppError.LppHttpErrorBase.UnexpectedError,
            is LppError.LppHttpErrorBase.NetworkError,
            -> ResourceIds.error_title_general
            is LppError.LppHttpErrorBase.EmptyCart -> ResourceIds.error_title_specific
            is LppError.LppHttpErrorBase.LppHttpMessageError,
            is LppError.LppHttpErrorBase.CartNotFound,
            -> ResourceIds.error_title_default
        }
    }

    @StringRes
    private fun LppError.LppHttpErrorBase.getCodeResOr(
        default: Int,
    ): Int {
        // This when also has no else branch, so a new subtype must be mapped here as well.
        return when (this) {
            is LppError.LppHttpErrorBase.UnexpectedError,
            is LppError.LppHttpErrorBase.NetworkError,
            -> ResourceIds.error_message_generic
            is LppError.LppHttpErrorBase.EmptyCart -> ResourceIds.error_message_specific
            is LppError.LppHttpErrorBase.CartNotFound,
            is LppError.LppHttpErrorBase.LppHttpMessageError,
            -> default
        }
    }

    /**
     * This gives the same result as getErrorRes, except that a coupon code error gets its own
     * label.
     */
    fun getLabelRes(key: LppError): Int {
        return when (key) {
            is LppError.LppHttpCouponCodeError -> ResourceIds.error_label_custom
            else -> getErrorRes(key)
        }
    }

    /**
     * For every input, this returns the same id as getErrorMessageRes.
     */
    fun getMessageRes(error: LppError): Int {
        return if (error is LppError.LppHttpCouponCodeError) ResourceIds.error_message_custom else getErrorRes(error)
    }

}

/**
 * This is the extension form. It passes its default through unchanged.
 */
fun LppError.getErrorRes(default: Int = ResourceIds.error_message_default): Int = StringResMapper.getErrorRes(this, default)

fun getErrorRes(error: LppError): Int = StringResMapper.getErrorRes(error)

fun getErrorMessageRes(error: LppError): Int = StringResMapper.getErrorMessageRes(error)
