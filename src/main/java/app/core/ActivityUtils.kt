/*
 * Finds the activity behind a context by recursively unwrapping ContextWrapper base contexts,
 * otherwise null.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
