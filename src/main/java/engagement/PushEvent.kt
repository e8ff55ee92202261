/*
 * Flattens one push event and its inherited custom attribute maps into a single JSON object.
 */
package engagement

import org.json.JSONObject

class PushEvent(
    private val pushId: String,
    private val email: String?,
    private val number: String?,
    private val eventName: String,
    private val createdAt: Long,
    private val userData: String?
) : CustomAttributes() {
  /**
   * Replaces the parent's snake_case keys with camelCase additional* keys beside the event fields;
   * a null email, number or userData drops its key.
   */
  override fun toJson() = JSONObject().apply {
    put("additionalBoolFields", JSONObject(booleanFields.toMap()))
    put("additionalNumericFields", JSONObject(integerFields.toMap()))
    put("additionalStringFields", JSONObject(stringFields.toMap()))
    put("additionalDateFields", JSONObject(dateFields.toMap()))
    put("pushId", pushId)
    put("email", email)
    put("number", number)
    put("eventName", eventName)
    put("createdAt", createdAt)
    put("userData", userData)
  }
}
