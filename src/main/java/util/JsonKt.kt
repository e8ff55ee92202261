package util

import org.json.JSONObject

/**
 * Parses a string into a JSONObject if it's a valid JSON.
 *
 * @receiver The string to parse.
 * @return The parsed JSONObject if the string is a valid JSON and not null, otherwise null.
 */
fun String?.parseJsonOrNull(): JSONObject? = try {
    if (this != null) JSONObject(this) else null
} catch (e: Exception) {
    null
}

/**
 * Converts a JSONObject to a Map.
 *
 * @receiver The JSONObject to convert.
 * @return The Map representation of the JSONObject, or null if an exception occurs.
 */
fun JSONObject.toMap(): Map<String, Any?>? =
    try {
        buildMap<String, Any?> {
            keys().forEach { key ->
                var value = get(key)
                if (value is JSONObject) value = value.toMap()
                put(key, value)
            }
        }
    } catch (e: Exception) {
        null
    }

/**
 * Retrieves the value of a boolean property from a JSONObject.
 *
 * @param key The key of the property to retrieve.
 * @return The boolean value if the property exists and is not null, otherwise null.
 */
fun JSONObject.getBooleanOrNull(key: String): Boolean? =
    if (has(key) && !isNull(key)) getBoolean(key) else null

/**
 * Retrieves a JSONObject property from a JSONObject.
 *
 * @param key The key of the property to retrieve.
 * @return The JSONObject if the property exists and is not null, otherwise null.
 */
fun JSONObject.getJsonObjectOrNull(key: String): JSONObject? =
    if (has(key) && !isNull(key)) getJSONObject(key) else null

/**
 * Retrieves a Map property from a JSONObject.
 *
 * @param key The key of the property to retrieve.
 * @return The Map if the property exists and is not null, otherwise null.
 */
fun JSONObject.getMapOrNull(key: String): Map<String, Any?>? =
    if (has(key) && !isNull(key)) getJSONObject(key).toMap() else null

/**
 * Retrieves a string property from a JSONObject.
 *
 * @param key The key of the property to retrieve.
 * @return The string value if the property exists and is not null, otherwise null.
 */
fun JSONObject.getStringOrNull(key: String): String? =
    if (has(key) && !isNull(key)) getString(key) else null

fun parseStringMap(json: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    val jsonObject = JSONObject(json)
    val iterator = jsonObject.keys()

    while (iterator.hasNext()) {
        val key = iterator.next()
        if (!jsonObject.isNull(key)) {
            val value = jsonObject.getString(key)
            map[key] = value
        }
    }

    return map
}

fun mapToJson(map: Map<String, Any?>): String {
    val jsonObject = JSONObject()

    map.keys.forEach { key ->
        jsonObject.put(key, map[key])
    }

    return jsonObject.toString()
}
