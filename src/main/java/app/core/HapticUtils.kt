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

/**
 * The haptic-feedback switch (AppPreferences' "hapticFeedbackFlag", on until turned off) as stored in
 * the preferences file named prefsName.
 */
private fun Context.isHapticFeedbackEnabled(prefsName: String): Boolean =
    getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean("hapticFeedbackFlag", true)

private fun View.performFeedback() = run {
    isHapticFeedbackEnabled = true
    val feedbackConstant = when (isXiaomiDevice()) {
        true -> HapticFeedbackConstants.LONG_PRESS
        false -> HapticFeedbackConstants.VIRTUAL_KEY
    }
    performHapticFeedback(feedbackConstant, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
}
