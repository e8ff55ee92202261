/*
 * Number, string and IBAN formatting helpers, each a small top-level function that keeps no state.
 * The currency helpers chain so that formatAmount and formatCurrency both end in formatNumber's
 * two-decimal text.
 */
@file:JvmName("FormatUtils")

package app.core

import org.iban4j.Iban
import org.iban4j.IbanUtil
import kotlin.math.ceil
import kotlin.math.floor

fun booleanToInt(bool: Boolean): Int = if (!bool) 0 else 1
/**
 * Gives a remainder with the sign of mod: for x = -7 and mod = 3 the truncated quotient -2 is
 * lowered to -3, so the result is -7 + 9 = 2; mod 0 returns x unchanged.
 */
fun floorMod(x: Int, mod: Int): Int {
    if (mod == 0) return x
    val truncatedMod = x / mod
    val adjusted = if ((x xor mod) < 0 && (truncatedMod * mod != x)) truncatedMod - 1 else truncatedMod
    return x - adjusted * mod
}
fun String.removePrefix(prefix: String, ignoreCase: Boolean = false): String =
    if (this.startsWith(prefix, ignoreCase)) this.substring(prefix.length)
    else this

/**
 * Uppercases the first character that is neither a digit nor whitespace, so "  2abc" becomes "
 * 2Abc"; punctuation counts as that character too.
 */
fun String.capitalizeFirstLetter(): String {
    val chars = StringBuilder(this)
    for (i in chars.indices) {
        if (!chars[i].isDigit() && !chars[i].isWhitespace()) {
            chars.setCharAt(i, chars[i].uppercaseChar())
            break
        }
    }
    return chars.toString()
}
fun String.removeAllOccurrences(value: String, ignoreCase: Boolean): String =
    replace(value, "", ignoreCase)

fun booleanToString(bool: Boolean): String = if (bool) "true" else "false"

fun negativePercent(percent: Int): String = "-$percent%"

fun Double?.ceilOrNull(): Double? = this?.let { ceil(it) }
fun Double?.floorOrNull(): Double? = this?.let { floor(it) }

/**
 * Input that fails validation is returned unchanged instead of throwing.
 */
fun String.formatIban(): String = if (isValidIban(this)) Iban.valueOf(this).toFormattedString() else this

// An IBAN is valid when iban4j's validation does not throw
private fun isValidIban(iban: String): Boolean =
    runCatching {
        IbanUtil.validate(iban)
        true
    }.getOrDefault(false)

fun formatAmount(amount: Double, @Suppress("SameParameterValue") currency: String): String =
    formatCurrency(amount, currency, "")
fun formatCurrency(amount: Double, currency: String, separator: String = " "): String =
    "${formatNumber(amount)}$separator$currency"
/**
 * String.format uses the default locale, so the decimal separator may be a comma.
 */
fun formatNumber(amount: Double) = "%.2f".format(amount)
/**
 * mod stays non-negative for a positive divisor, so -3 counts as odd.
 */
fun isEven(amount: Int): Boolean = amount.mod(2) == 0
