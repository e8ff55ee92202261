package numeric

import kotlin.math.roundToInt

/** A decimal amount already scaled to minor units, rounded to the nearest whole unit (12.499999 → 12). */
fun doubleToInt(value: Double): Int = value.roundToInt()
