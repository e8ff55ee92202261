package app.core

import kotlin.math.ceil
import kotlin.math.floor

/**
 * A price bound rounded down to a whole number; null when there is no value.
 */
fun floorOrNull(value: Float?): Double? = value?.let { floor(it.toDouble()) }

/**
 * A price bound rounded up to a whole number; null when there is no value.
 */
fun ceilOrNull(value: Float?): Double? = value?.let { ceil(it.toDouble()) }
