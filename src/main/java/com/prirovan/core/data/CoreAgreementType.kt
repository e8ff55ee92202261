package com.prirovan.core.data

/**
 * Agreement kinds, with UNKNOWN as a catch-all value.
 */
enum class CoreAgreementType {
    TERMS,
    PRIVACY_POLICY,
    COUPONS_TERMS,
    SCRATCH_CARDS_TERMS,
    COOKIES_PRIVACY_POLICY,
    UNKNOWN
}
