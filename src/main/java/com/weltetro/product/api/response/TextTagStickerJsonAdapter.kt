/*
 * Converts between JSON objects and TextTagSticker using Moshi's streaming reader and writer.
 * fromJson reads the object's names once, matches each one by index against options, and decodes
 * it with one of three delegate adapters built in the constructor; unknown names are skipped.
 * Required fields are checked at two points: an explicit JSON null fails during the loop, and an
 * absent key fails after endObject. toJson writes all ten fields in one fixed order.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextTagStickerJsonAdapter(moshi: Moshi) : JsonAdapter<TextTagSticker>() {
    /**
     * The index of each name here must match the when branches in fromJson: position 0 is
     * stickerId and 9 is borderColorDark, so adding or reordering a name means renumbering those
     * branches.
     */
    private val options = JsonReader . Options . of (
            "stickerId",
            "iconUrl",
            "iconUrlDark",
            "text",
            "backgroundColor",
            "backgroundColorDark",
            "textColor",
            "textColorDark",
            "borderColor",
            "borderColorDark"
    )
    /**
     * Each delegate adapter is looked up once per instance and reused by every field of its type;
     * the last argument is the field name Moshi uses only in error messages.
     */
    private val intAdapter = moshi . adapter < Int > (Int :: class . java,
            emptySet(), "stickerId")
    /**
     * Only iconUrl and iconUrlDark use this adapter, because they are the two fields that may be
     * null.
     */
    private val nullableStringAdapter = moshi . adapter < String ? > (String :: class . java ,
            emptySet (), "iconUrl")
    private val stringAdapter = moshi . adapter < String > (String :: class . java ,
            emptySet (), "text")
    /**
     * Every local starts as null so that "never seen" can be detected after the loop; if a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson (reader : JsonReader) : TextTagSticker {
        var stickerId : Int? = null
        var iconUrl : String? = null
        var iconUrlDark : String? = null
        var text : String? = null
        var backgroundColor : String? = null
        var backgroundColorDark : String? = null
        var textColor : String? = null
        var textColorDark : String? = null
        var borderColor : String? = null
        var borderColorDark : String? = null
        reader . beginObject ()
        while (reader . hasNext ()) {
            when (reader . selectName (options)) {
                // A JSON null for a required field fails here, naming the field and the reader's
                // path, rather than reaching the missing-property check.
                0 -> stickerId = intAdapter. fromJson ( reader ) ?: throw Util.unexpectedNull ("stickerId" ,
                        "stickerId" , reader )
                // There is no null check, so a JSON null and an absent key both leave iconUrl as
                // null.
                1 -> iconUrl = nullableStringAdapter. fromJson ( reader )
                2 -> iconUrlDark = nullableStringAdapter. fromJson ( reader )
                3 -> text = stringAdapter. fromJson ( reader ) ?: throw Util.unexpectedNull ("text" , "text"
                        , reader )
                4 -> backgroundColor = stringAdapter. fromJson ( reader ) ?: throw Util.unexpectedNull (
                        "backgroundColor" , "backgroundColor" , reader )
                5 -> backgroundColorDark = stringAdapter. fromJson ( reader ) ?: throw Util.
                unexpectedNull ("backgroundColorDark" , "backgroundColorDark" , reader )
                6 -> textColor = stringAdapter. fromJson ( reader ) ?: throw Util.
                unexpectedNull ("textColor" , "textColor" , reader )
                7 -> textColorDark = stringAdapter. fromJson ( reader ) ?: throw Util.
                unexpectedNull ("textColorDark" , "textColorDark" , reader )
                8 -> borderColor = stringAdapter. fromJson ( reader ) ?: throw Util.
                unexpectedNull ("borderColor" , "borderColor" , reader )
                9 -> borderColorDark = stringAdapter. fromJson ( reader ) ?: throw Util.
                unexpectedNull ("borderColorDark" , "borderColorDark" , reader )
                -1 -> { // Unknown name, skip it.
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value must be skipped before the loop can move on.
                    reader. skipName ()
                    reader. skipValue ()
                }
            }
        }
        // The object is closed before the required fields are validated.
        reader . endObject ()
        // Any non-nullable field still null here was absent from the object. Arguments are
        // evaluated left to right, so the first missing one is reported; for example, an object
        // holding only stickerId and text fails on backgroundColor.
        return TextTagSticker (stickerId = stickerId ?: throw Util.missingProperty ("stickerId" ,
                "stickerId" , reader ), iconUrl = iconUrl , iconUrlDark = iconUrlDark ,
                text = text ?: throw Util.missingProperty ("text" , "text" , reader ),
                backgroundColor = backgroundColor ?: throw Util.missingProperty (
                        "backgroundColor" , "backgroundColor" , reader ), backgroundColorDark =
                backgroundColorDark ?: throw Util.missingProperty ("backgroundColorDark" ,
                        "backgroundColorDark" , reader ), textColor = textColor ?: throw Util.
                missingProperty ("textColor" , "textColor" , reader ), textColorDark = textColorDark
                ?: throw Util.missingProperty ("textColorDark" , "textColorDark" , reader ),
                borderColor = borderColor ?: throw Util.missingProperty ("borderColor" ,
                        "borderColor" , reader ), borderColorDark = borderColorDark ?: throw
                Util.missingProperty ("borderColorDark" , "borderColorDark" , reader ) )
    }

    /**
     * The parameter is nullable, but a null value throws at once; wrapping the adapter with
     * nullSafe() writes JSON null instead.
     */
    override fun toJson (writer : JsonWriter , value_ : TextTagSticker? ) {
        if (value_ == null) {
            throw NullPointerException ("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in options order, so the output always contains all ten names, and the
        // icon fields go through nullableStringAdapter even when they are null.
        writer . beginObject ()
        writer . name ("stickerId")
        intAdapter. toJson ( writer , value_ . stickerId)
        writer . name ("iconUrl")
        nullableStringAdapter. toJson ( writer , value_ . iconUrl)
        writer . name ("iconUrlDark")
        nullableStringAdapter. toJson ( writer , value_ . iconUrlDark)
        writer . name ("text")
        stringAdapter. toJson ( writer , value_ . text)
        writer . name ("backgroundColor")
        stringAdapter. toJson ( writer , value_ . backgroundColor)
        writer . name ("backgroundColorDark")
        stringAdapter. toJson ( writer , value_ . backgroundColorDark)
        writer . name ("textColor")
        stringAdapter. toJson ( writer , value_ . textColor)
        writer . name ("textColorDark")
        stringAdapter. toJson ( writer , value_ . textColorDark)
        writer . name ("borderColor")
        stringAdapter. toJson ( writer , value_ . borderColor)
        writer . name ("borderColorDark")
        stringAdapter. toJson ( writer , value_ . borderColorDark)
        writer . endObject ()
    }

    /**
     * Returns a fixed label that names the target type.
     */
    override fun toString () = "GeneratedJsonAdapter(" + "TextTagSticker" + ")"
}
