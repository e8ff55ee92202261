/*
 * Moshi JSON adapter for AppsFlyerEvent that reads and writes an object with name and params keys.
 * While parsing, it records in a bit mask which fields with defaults were seen. If params was
 * read, it calls the normal constructor. Otherwise it calls the Kotlin default-arguments
 * constructor through cached reflection, so params gets its default.
 */
package com.prirovan.core.analytics

import com.prirovan.core.analytics.CoreEvent.AppsFlyerEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoreEvent_AppsFlyerEventJsonAdapter(moshi: Moshi) : JsonAdapter<AppsFlyerEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "name")

    private val paramsAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), kotlin.collections.emptySet(), "params")

    @Volatile
    private var constructorCache: Constructor<AppsFlyerEvent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CoreEvent.AppsFlyerEvent)"

    override fun fromJson(reader: JsonReader): AppsFlyerEvent {
        var name: String? = null
        var params: Map<String, Any>? = null
        // Starts with all bits set; clearing bit 1 (value 2) records that params was read, e.g. -1
        // and -3 gives -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options. A repeated key overwrites the earlier value,
            // and -1 marks an unknown key, which is skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws at once, while a missing name is
                // caught only after the object ends.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name":"a"} the mask stays -1, so this branch is skipped and the default
        // constructor gets null params plus the mask, which fills in emptyMap().
        if (mask0 == -3) {
            return AppsFlyerEvent(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                params = params as Map<String, Any>
            )
        } else {
            // The reflective lookup is reused through the volatile field; the trailing mask and
            // marker arguments select the default-arguments constructor.
            val localConstructor: Constructor<AppsFlyerEvent> = this.constructorCache ?: AppsFlyerEvent::class.java.getDeclaredConstructor(
                                String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                    this.constructorCache = it
                }
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                        params,
            mask0,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppsFlyerEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }

}
