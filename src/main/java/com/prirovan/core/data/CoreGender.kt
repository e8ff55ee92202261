package com.prirovan.core.data

/**
 * Enumerates the three gender values a record can hold.
 */
enum class CoreGender {
    MALE,
    FEMALE,
    UNKNOWN
}
