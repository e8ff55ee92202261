/*
 * Parcelable pair of nullable name and bank account form values.
 */
package com.prirovan.app.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankAccountFormBundle(
    val name: String?,
    val bankAccount: String?,
) : Parcelable
