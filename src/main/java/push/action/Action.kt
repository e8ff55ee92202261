/*
 * Models one push-notification action as an optional id, an optional URL and a type, and converts
 * it to and from JSON and an Android Parcel. The parcel form stores enum names, while the JSON
 * form stores the id's and type's value strings. Incoming JSON is lenient: an unknown type string
 * is handed ActionType.NONE as the fallback, and an unknown id string becomes null.
 */
package push.action

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import push.action.ActionId.ActionIdCompanion.getActionIdFromValue
import util.getEnumValueOr
import util.getStringOrNull

class Action(
        val actionId: ActionId?,
        val url: String?,
        val type: ActionType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false
        if (actionId != other.actionId) return false
        if (url != other.url) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = actionId?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Action(actionId=$actionId, url=$url, type=$type)"
    }

    /**
     * Layout is an int flag (1 or 0), then the id's enum name only when the flag is 1, then url,
     * then the type name. createFromParcel reads in exactly this order, so both must change
     * together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (actionId != null) {
            out.writeInt(1)
            out.writeString(actionId.name)
        } else {
            out.writeInt(0)
        }
        out.writeString(url)
        out.writeString(type.name)
    }

    internal companion object ActionCompanion {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Action> {
            override fun createFromParcel(parcel: Parcel): Action {
                // The flag is read first, and a 0 means no id string follows. valueOf throws if a
                // stored name no longer exists in the enum.
                return Action(
                        if (parcel.readInt() == 0) null else ActionId.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        ActionType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJson(jsonString: String?): Action? {
            // A null string gives null. Malformed JSON makes the JSONObject constructor throw
            // JSONException rather than return null.
            return jsonString?.let { fromJson(JSONObject(it)) }
        }

        fun fromJson(jsonObject: JSONObject): Action {
            val url = jsonObject.getStringOrNull("url")
            val type = jsonObject.getStringOrNull("type")
            val id = jsonObject.getStringOrNull("id")
            // The id is matched case-insensitively against ActionId.value, so
            // "quamerio_push_action_open" gives OPEN, while an unmatched or absent id gives null.
            return Action(id.getActionIdFromValue(),
                    url,
                    getEnumValueOr(ActionType::class.java, type, ActionType.NONE) as ActionType)
        }

        // Returns null when the action cannot be serialized.
        fun toJson(action: Action): String? {
            return runCatching {
                JSONObject().also {
                    it.put("url", action.url)
                    // The id is written as its value string, not its enum name, so fromJson can
                    // resolve it again through getActionIdFromValue.
                    it.put("type", action.type.value)
                    it.put("id", action.actionId?.value)
                }.toString()
            }.getOrNull()
        }
    }
}
