/*
 * Optional category and subject index, parcelable so it can travel in saved state.
 */
package com.prirovan.app.presentation.dashboard.account.helpdesk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HelpDeskArgs(
    val categoryId: Int? = null,
    val index: Int? = null
): Parcelable
