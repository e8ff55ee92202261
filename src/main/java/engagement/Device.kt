/*
 * Describes a push-registered device, including the replaced registration id when one exists, and
 * serializes it to a JSON string. Equals and hashCode cover all six constructor fields.
 */
package engagement

import android.os.Build
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * mobileAgent defaults to the default locale's language, ANDROID as the system name, SDK_INT as
 * the system version and Build.MODEL, read once per construction. oldRegistrationId is the only
 * mutable field and is part of hashCode.
 */
class Device(
    private val registrationId: String,
    var oldRegistrationId: String? = null,
    private val appId: String?,
    private val type: DeviceType = Device.DeviceType.ANDROID,
    private val userId: String?,
    private val mobileAgent: Map<String, String> = mapOf(
        "language" to Locale.getDefault().language,
        "system_name" to DeviceType.ANDROID.value,
        "system_version" to Build.VERSION.SDK_INT.toString(),
        "phone_model" to Build.MODEL
    )
) {
  /**
   * Returns null if JSONObject throws JSONException; a null appId, userId or oldRegistrationId
   * causes its key to be dropped rather than written as null.
   */
  fun toJson(): String? {
    var jsonString: String? = null
    try {
      val json = JSONObject()
      json.put("registration_id", this.registrationId)
      json.put("old_registration_id", this.oldRegistrationId)
      json.put("app_id", this.appId)
      json.put("type", this.type.value)
      json.put("user_id", this.userId)
      // The agent map is wrapped as the single element of an array, e.g.
      // [{"language":"en","system_name":"ANDROID",...}].
      json.put("mobile_agent", JSONArray().apply { put(JSONObject(mobileAgent)) })
      jsonString = json.toString()
    } catch (e: JSONException) {
      // Serialization failure leaves the result null
    }
    return jsonString
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Device) return false
    if (registrationId != other.registrationId) return false
    if (oldRegistrationId != other.oldRegistrationId) return false
    if (appId != other.appId) return false
    if (type != other.type) return false
    if (userId != other.userId) return false
    if (mobileAgent != other.mobileAgent) return false
    return true
  }

  override fun hashCode(): Int {
    var result = registrationId.hashCode()
    result = 31 * result + (oldRegistrationId?.hashCode() ?: 0)
    result = 31 * result + (appId?.hashCode() ?: 0)
    result = 31 * result + type.hashCode()
    result = 31 * result + (userId?.hashCode() ?: 0)
    result = 31 * result + mobileAgent.hashCode()
    return result
  }

  override fun toString(): String =
    "Device(registrationId=$registrationId, oldRegistrationId=$oldRegistrationId, appId=$appId, type=$type, userId=$userId, mobileAgent=$mobileAgent)"

  enum class DeviceType(val value: String) {
    ANDROID("ANDROID"),
    IOS("IOS")
  }
}
