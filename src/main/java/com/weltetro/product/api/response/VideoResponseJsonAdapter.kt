/*
 * Reads and writes VideoResponse JSON objects with Moshi's streaming API. Names are matched by
 * index against options, each field is decoded by a shared delegate adapter, and unknown names are
 * skipped. All three fields are required: a JSON null fails inside the loop, and an absent key
 * fails when the object is built.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoResponseJsonAdapter(moshi : Moshi ) : JsonAdapter < VideoResponse > () {
    /**
     * Indices 0, 1 and 2 map to filePath, position and size in the when below, so the two must be
     * kept in step.
     */
    private val options = JsonReader . Options . of ( "filePath" , "position" , "size")
    /**
     * This adapter is shared by filePath and size, and its field-name argument only labels errors.
     */
    private val stringAdapter = moshi . adapter < String > ( String :: class . java , emptySet () , "filePath")
    private val intAdapter = moshi . adapter < Int > ( Int :: class . java , emptySet () , "position")
    override fun fromJson ( reader : JsonReader) : VideoResponse {
        var filePath: String? = null
        var position: Int? = null
        var size: String? = null
        reader . beginObject ()
        while ( reader . hasNext ()) {
            when ( reader . selectName ( options )) {
                // A JSON null throws immediately, with the field name and the reader's path.
                0 -> filePath = stringAdapter . fromJson ( reader )
                    ?: throw Util.
                    unexpectedNull ("filePath", "filePath", reader)
                1 -> position = intAdapter . fromJson ( reader )
                    ?: throw Util.
                    unexpectedNull ("position", "position", reader)
                2 -> size = stringAdapter . fromJson ( reader )
                    ?: throw Util.
                    unexpectedNull ("size", "size", reader)
                -1 -> { // Unknown name, skip it.
                    // The unmatched name is still pending, so both the name and its value are
                    // skipped.
                    reader . skipName ()
                    reader . skipValue ()
                }
            }
        }
        reader . endObject ()
        // Checks run in argument order, so an object holding only size fails on filePath first.
        return VideoResponse(filePath = filePath ?: throw Util.missingProperty ("filePath" ,
            "filePath", reader), position = position ?: throw Util.missingProperty ("position" ,
            "position", reader), size = size ?: throw Util.missingProperty ("size", "size" ,
            reader))
    }

    /**
     * Null input throws here; wrapping the adapter with nullSafe() emits JSON null instead.
     */
    override fun toJson ( writer : JsonWriter , value_ : VideoResponse?) {
        if ( value_ == null) {
            throw NullPointerException ("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in a fixed order, whatever their order was in the parsed input.
        writer . beginObject ()
        writer . name ("filePath")
        stringAdapter . toJson ( writer , value_ . filePath)
        writer . name ("position")
        intAdapter . toJson ( writer , value_ . position)
        writer . name ("size")
        stringAdapter . toJson ( writer , value_ . size)
        writer . endObject ()
    }
    override fun toString (): String {
        return "GeneratedJsonAdapter(VideoResponse)"
    }
}
