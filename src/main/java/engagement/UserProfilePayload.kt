/*
 * Builds a JSON payload pairing the user profile with custom attributes, both taken from the
 * SdkConfig singleton.
 */
package engagement

import config.SdkConfig
import org.json.JSONException
import org.json.JSONObject

class UserProfilePayload() {
  /**
   * The attribute maps are captured once at construction, whereas userProfile is re-read from
   * SdkConfig on every access.
   */
  private val customAttributes: CustomAttributes = CustomAttributes().apply {
    stringFields = SdkConfig.getInstance().getStringFields()
    integerFields = SdkConfig.getInstance().getIntegerFields()
    booleanFields = SdkConfig.getInstance().getBooleanFields()
    dateFields = SdkConfig.getInstance().getDateFields()
  }

  private val userProfile: Map<String, Any>
    get() = SdkConfig.getInstance().getUserProfile()

  /**
   * Returns null if building either nested object throws JSONException.
   */
  fun toJson(): String? {
    var json: String? = null
    try {
      json = (JSONObject().apply {
        put("user_profile", JSONObject(userProfile))
        put("custom", customAttributes.toJson())
      }).toString()
    } catch (e: JSONException) {
      // Serialization failure leaves the result null
    }
    return json
  }
}
