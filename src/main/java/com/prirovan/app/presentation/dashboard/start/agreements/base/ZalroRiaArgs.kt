package com.prirovan.app.presentation.dashboard.start.agreements.base

import android.os.Parcelable
import com.prirovan.core.data.CoreAgreementType
import kotlinx.parcelize.Parcelize

/**
 * Args listing the agreement types to accept
 */
@Parcelize
data class ZalroRiaArgs(
    val agreementTypes: List<CoreAgreementType>
) : Parcelable
