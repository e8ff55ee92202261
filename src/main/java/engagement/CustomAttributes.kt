/*
 * Holds four maps of custom fields, grouped as boolean, integer, string and date, and serializes
 * them into one JSON object with a nested object per group.
 */
package engagement

import org.json.JSONObject

open class CustomAttributes {
  var booleanFields: Map<String, Any> = mutableMapOf()
  var integerFields: Map<String, Any> = mutableMapOf()
  var stringFields: Map<String, Any> = mutableMapOf()
  var dateFields: Map<String, Any> = mutableMapOf()

  open fun toJson(): JSONObject = JSONObject().apply {
    put("boolean_fields", JSONObject(booleanFields.toMap()))
    put("integer_fields", JSONObject(integerFields.toMap()))
    put("string_fields", JSONObject(stringFields.toMap()))
    put("date_fields", JSONObject(dateFields.toMap()))
  }
}
