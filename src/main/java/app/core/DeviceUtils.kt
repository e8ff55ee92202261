/*
 * Checks the manufacturer string for the name shown, ignoring case.
 */
package app.core

import android.os.Build

fun isXiaomiDevice() = Build.MANUFACTURER.contains("Xiaomi", ignoreCase = true)
