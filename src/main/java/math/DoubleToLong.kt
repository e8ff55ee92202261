package math

import kotlin.math.roundToLong

/** The nearest whole number (an amount scaled to minor units: 1229.9999999 → 1230). */
fun Double.doubleToLong(): Long = roundToLong()
