/*
 * Describes a delivery status event for one device registration and turns it into a JSON string.
 * Equality and hashing compare every constructor field, including id, which toJson leaves out.
 */
package engagement

import org.json.JSONException
import org.json.JSONObject

class DeliveryStatus(
    val id: String,
    private val status: StatusKind,
    private val type: Device.DeviceType,
    private val registrationId: String,
    private val occurredAt: Long,
    private val actionId: String?,
    private val details: String?
) {
  /**
   * Returns null instead of throwing when JSONObject rejects a value; a null actionId or details
   * makes put remove that key, so it is omitted rather than written as null.
   */
  fun toJson(): String? {
    var json: String? = null
    try {
      val jObjType = JSONObject().apply {
        put("status", status.name)
        put("registration_id", registrationId)
        put("occurred_at", occurredAt)
        // Status goes out as the enum name and type as its value field; for every constant shown,
        // both spell the same text.
        put("type", type.value)
        put("details", details)
        put("action_id", actionId)
      }
      json = jObjType.toString()
    } catch (e: JSONException) {
      // Serialization failure leaves the result null
    }
    return json
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeliveryStatus) return false
    if (id != other.id) return false
    if (status != other.status) return false
    if (type != other.type) return false
    if (registrationId != other.registrationId) return false
    if (occurredAt != other.occurredAt) return false
    if (actionId != other.actionId) return false
    if (details != other.details) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + registrationId.hashCode()
    result = 31 * result + occurredAt.hashCode()
    // Null optional fields hash as 0, in line with equals treating two nulls as equal.
    result = 31 * result + (actionId?.hashCode() ?: 0)
    result = 31 * result + (details?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "Status(id=$id, status=$status, type=$type, registrationId=$registrationId, occurredAt=$occurredAt, actionId=$actionId, details=$details)"

  enum class StatusKind(val value: String) {
    RECEIVED("RECEIVED"),
    REACTED_ON("REACTED_ON")
  }
}
