package app.presentation.utils

import androidx.annotation.StringRes
import app.error.AppError
import app.resources2.ResourceIds

@Suppress("TooManyFunctions")
object StringResMapper {
    /**
     * Only HTTP errors get a code-specific title; every other error gets the default title.
     */
    fun AppError.getErrorTitleRes() = when (this) {
        is AppError.HttpErrorBase -> getCodeRes()
        else -> ResourceIds.error_title_default
    }

    /**
     * Custom-message errors take priority; everything else falls back to the code-based message.
     */
    fun AppError.getErrorMessageRes() = when (this) {
        is AppError.CustomMessageError -> ResourceIds.error_message_custom
        else -> getErrorRes()
    }

    /**
     * OtherFailure and HttpMessageError also return default, as do all non-HTTP errors.
     */
    fun AppError.getErrorRes(default: Int = ResourceIds.error_message_default) = when (this) {
        is AppError.HttpErrorBase -> getCodeResOr(default)
        else -> default
    }

    @StringRes
    private fun AppError.HttpErrorBase.getCodeRes(): Int {
        // No else branch, so adding an HttpErrorBase subtype fails compilation here until it is
        // mapped.
        return when (this) {
            is AppError.HttpErrorBase.GeneralFailure,
            is AppError.HttpErrorBase.ServerFailure,
            -> ResourceIds.error_title_general
            is AppError.HttpErrorBase.SpecificFailure -> ResourceIds.error_title_specific
            is AppError.HttpErrorBase.HttpMessageError,
            is AppError.HttpErrorBase.OtherFailure,
            -> ResourceIds.error_title_default
        }
    }

    @StringRes
    private fun AppError.HttpErrorBase.getCodeResOr(
        default: Int,
    ): Int {
        return when (this) {
            is AppError.HttpErrorBase.GeneralFailure,
            is AppError.HttpErrorBase.ServerFailure,
            -> ResourceIds.error_message_generic
            is AppError.HttpErrorBase.SpecificFailure -> ResourceIds.error_message_specific
            is AppError.HttpErrorBase.OtherFailure,
            is AppError.HttpErrorBase.HttpMessageError,
            -> default
        }
    }

    fun AppError.getLabelRes(): Int {
        return when (this) {
            is AppError.CustomLabelError -> ResourceIds.error_label_custom
            else -> getErrorRes()
        }
    }

    /**
     * Gives the same result as getErrorMessageRes.
     */
    fun AppError.getMessageRes(): Int {
        return if (this is AppError.CustomMessageError) ResourceIds.error_message_custom else getErrorRes()
    }
}
