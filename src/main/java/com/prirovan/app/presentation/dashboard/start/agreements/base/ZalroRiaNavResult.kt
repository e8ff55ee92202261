/*
 * Parcelable result carrying an acceptance status, with a shared false-status default used for
 * cancelled navigation results.
 */
package com.prirovan.app.presentation.dashboard.start.agreements.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZalroRiaNavResult(
    val status: Boolean
) : Parcelable {
    companion object {
        private val DEFAULT_RESULT = ZalroRiaNavResult(status = false)

        fun getDefault() = DEFAULT_RESULT
    }
}
