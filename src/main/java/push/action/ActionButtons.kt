/*
 * Groups notification buttons under an optional category id. From JSON, it requires an "items"
 * array and turns each object entry into an ActionButton. For parceling, it writes the category
 * id, then the button count, then each button's own parcel data in sequence. The button count lets
 * the reader rebuild the list without any separator between buttons.
 */
package push.action

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import util.getStringOrNull

internal class ActionButtons(
        val categoryId: String?,
        val actionButtons: List<ActionButton>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButtons) return false
        if (categoryId != other.categoryId) return false
        if (actionButtons != other.actionButtons) return false
        return true
    }

    override fun hashCode(): Int {
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + actionButtons.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionButtons(categoryId=$categoryId, actionButtons=$actionButtons)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryId)
        // The count must precede the buttons. createFromParcel builds List(count) and calls
        // ActionButton.CREATOR once per slot, reading from the shared parcel position. For
        // example, a count of 2 consumes exactly two button records.
        out.writeInt(actionButtons.size)
        actionButtons.forEach { it.writeToParcel(out, flags) }
    }

    internal companion object ActionButtonsCompanion {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionButtons> {
            override fun createFromParcel(parcel: Parcel): ActionButtons {
                return ActionButtons(
                        parcel.readString(),
                        List(parcel.readInt()) {
                            ActionButton.CREATOR.createFromParcel(parcel)
                        }
                )
            }

            override fun newArray(size: Int): Array<ActionButtons?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null string yields null. Otherwise the result is whatever the JSONObject overload
         * returns, which is also null when "items" is absent.
         */
        fun fromJson(jsonString: String?): ActionButtons? {
            return jsonString?.let {
                fromJson(JSONObject(it))
            }
        }

        fun fromJson(jsonObject: JSONObject): ActionButtons? {
            // A missing "items" key yields null rather than an empty group. A present but
            // non-array "items" makes getJSONArray throw JSONException.
            if (!jsonObject.has("items")) {
                return null
            }
            val categoryId = jsonObject.getStringOrNull("category_id")
            val itemArray = jsonObject.getJSONArray("items")
            val items = ArrayList<ActionButton>()
            // Entries that are not JSON objects are skipped.
            for (i in 0 until itemArray.length()) {
                // For example, items [{"text":"Yes"}, "x", {"text":"No"}] produces two buttons in
                // their original order.
                val jsonItem = itemArray.get(i)
                if (jsonItem is JSONObject) {
                    ActionButton.fromJson(jsonItem)
                            .let { items.add(it) }
                }
            }
            return ActionButtons(categoryId, items.filterNotNull())
        }
    }
}
