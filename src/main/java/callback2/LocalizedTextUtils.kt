package callback2

import android.content.res.Resources
import android.icu.text.PluralRules
import android.os.Build
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import translation.TranslationKeys
import java.io.StringReader
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Parses link annotations from string resources.
 *
 * @receiver The string containing XML annotation tags
 * @return A Spanned object with the annotations applied as spans
 */
fun String.parseLinkAnnotations(): Spanned {
    //Return formatted string with links embedded
    val builder = SpannableStringBuilder()
    val parseLinkAnnotations = XmlPullParserFactory.newInstance().newPullParser()
    // Wrapping in one root element lets text before, between and after annotations parse as a
    // single document. A bare & or < in the receiver makes the parser throw.
    parseLinkAnnotations.setInput(StringReader("<string>$this</string>"))
    var currentPos = 0

    var event = parseLinkAnnotations.eventType
    while (event != XmlPullParser.END_DOCUMENT) {
        when (event) {
            XmlPullParser.START_TAG -> if (parseLinkAnnotations.name == "annotation") {
                val annotationParam = parseLinkAnnotations.getAttributeValue(null, "link")
                // nextText() consumes the annotation's text and its end tag, so the TEXT branch
                // never appends that text a second time. A tag nested inside the annotation makes
                // it throw.
                val textValue = parseLinkAnnotations.nextText()
                builder.append(textValue)

                builder.setSpan(
                    Annotation("link", annotationParam),
                    currentPos, currentPos + textValue.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // currentPos must equal builder.length after every append. For "Read <annotation
                // link="t">terms</annotation>" the span runs from 5 to 10.
                currentPos += textValue.length
            }

            XmlPullParser.TEXT -> {
                builder.append(parseLinkAnnotations.getText())
                currentPos += parseLinkAnnotations.getText().length
            }
        }
        event = parseLinkAnnotations.next()
    }

    return SpannedString.valueOf(builder)
}

/**
 * Gets a plural string for the given quantity.
 * Uses PluralRules on API 24+ and falls back to resource lookup on older API levels.
 *
 * @param quantity The quantity to get the plural form for
 * @param resources Application resources
 * @return The appropriate plural string form
 */
fun getPluralString(quantity: Int, resources: Resources): String {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
            PluralRules.forLocale(Locale.getDefault()).select(quantity.toDouble())
        }
        else -> {
            resources.getQuantityString(TranslationKeys.pluralKey, quantity)
        }
    }
}

/**
 * Unescapes special characters in text strings.
 *
 * First decodes Unicode escape sequences, then replaces common escape sequences.
 *
 * @receiver Text containing escape sequences
 * @return String with escape sequences replaced with their literal characters
 */
fun String.unescapeText(): String {
    // Unicode escapes are decoded first, so a backslash they produce can pair with a following n,
    // t or quote and be replaced as well.
    return decodeUnicodeEscapes()  // First decode Unicode
        .replace("\\n", "\n")
        .replace("\\t", "\t")
        .replace("\\\"", "\"")
}

/**
 * Decodes Unicode escape sequences in the format \uXXXX.
 *
 * Finds all occurrences of \uXXXX in the input string and replaces them
 * with the corresponding Unicode character.
 *
 * @receiver String containing Unicode escape sequences
 * @return String with Unicode escape sequences replaced with their actual characters
 */
fun String.decodeUnicodeEscapes(): String {
    try {
        val pattern = "\\\\u([0-9A-Fa-f]{4})".toRegex()
        return pattern.replace(this) { matchResult ->
            val hexValue = matchResult.groupValues[1]
            val charCode = hexValue.toInt(16)
            Character.toChars(charCode).concatToString()
        }
    } catch (e: Exception) {
        // In case of any error, return the original string
        return this
    }
}
