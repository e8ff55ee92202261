/*
 * Does String.format-style substitution that inserts Spanned arguments for %s without losing their
 * spans. format2 wraps the text unchanged when no args are given. Otherwise formatWithSpans
 * rewrites a SpannableStringBuilder one specifier at a time and resumes after each replacement.
 * Any exception is reported and the unformatted template is returned.
 */
package app.ui.util

import app.image.ErrorReporter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import java.util.Locale
import java.util.regex.Pattern

/**
 * Group 1 is an explicit position such as 2$, a < that reuses the sequential position, or empty.
 * Group 2 holds flags and width. Group 3 is the conversion, where t or T takes one more letter.
 */
@Suppress("ktlint:standard:property-naming")
private val FORMAT_PATTERN =
    Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])")

private fun formatWithSpans(
    locale: Locale,
    format: CharSequence,
    vararg args: Any?,
): SpannedString {
    try {
        val result = SpannableStringBuilder(format)
        var i = 0
        var arg = -1
        while (i < result.length) {
            // A new matcher is made on each pass because replacements change the builder's text.
            val matcher = FORMAT_PATTERN.matcher(result)
            if (!matcher.find(i)) {
                break
            }
            val startIndex = matcher.start()
            val endIndex = matcher.end()
            val argumentIndex = matcher.group(1)
            val flags = matcher.group(2)
            val conversion = matcher.group(3)
            var argumentPosition = arg
            when {
                conversion == "%" -> {
                    result.replace(startIndex, endIndex, "%")
                    // Resuming one past the literal stops the emitted % from starting a new match.
                    i = startIndex + 1
                    continue
                }

                conversion == "n" -> {
                    result.replace(startIndex, endIndex, "\n")
                    i = startIndex + 1
                    continue
                }

                argumentIndex == "" -> {
                    arg++
                    argumentPosition = arg
                }

                argumentIndex == "<" -> {
                    // Nothing to change; continue using previous value
                }

                else -> {
                    // Explicit positions do not advance the sequential index
                    argumentPosition = argumentIndex.let { it.substring(0, it.length - 1).toInt() - 1 }
                }
            }
            // For "%s %<s %2$s" the positions are 0, 0 and 1.
            val argument = args[argumentPosition]
            var outputText =
                if (conversion == "s" && argument is Spanned) {
                    argument
                } else {
                    String.format(locale, "%$flags$conversion", argument)
                }
            result.replace(startIndex, endIndex, outputText)
            // Skipping past the inserted text keeps any % inside an argument from being read as a
            // specifier.
            i = startIndex + outputText.length
        }
        return SpannedString(result)
    } catch (exc: Exception) {
        ErrorReporter.report(exc)
        return SpannedString(format)
    }
}

fun CharSequence.format2(
    vararg args: Any?,
): SpannedString =
    if (args.isEmpty()) {
        SpannedString(this)
    } else {
        formatWithSpans(Locale.getDefault(), this, *args)
    }
