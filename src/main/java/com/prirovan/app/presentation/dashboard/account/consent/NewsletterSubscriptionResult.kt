/*
 * Parcelable newsletter subscription outcome: a success flag plus an optional error message id.
 */
package com.prirovan.app.presentation.dashboard.account.consent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsletterSubscriptionResult(
    val result: Boolean,
    val errorMessageId: Int? = null
) : Parcelable
