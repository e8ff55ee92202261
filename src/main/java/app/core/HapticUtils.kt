package app.core

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View

fun View.performHapticFeedback(key: String?) {
    val performFeedback = { performFeedback() }
    key?.let {
        if (context.isHapticFeedbackEnabled(key)) performFeedback()
    } ?: run {
        performFeedback()
    }
}

private fun View.performFeedback() = run {
    isHapticFeedbackEnabled = true
    val feedbackConstant = when (isXiaomiDevice()) {
        true -> HapticFeedbackConstants.LONG_PRESS
        false -> HapticFeedbackConstants.VIRTUAL_KEY
    }
    performHapticFeedback(feedbackConstant, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
}
