/*
 * Describes one notification button: label text, icon string and an optional Action to run. It is
 * read from JSON, where a nested "action" object is delegated to Action.fromJson. It is parceled
 * with the nested Action embedded inline behind a presence flag. localizedText swaps a fixed set
 * of English labels for app string resources.
 */
package push.action

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.quamerio.ButtonStringIds
import org.json.JSONObject
import util.getJsonObjectOrNull
import util.getStringOrNull

internal class ActionButton(
        val text: String?,
        val icon: String?,
        val action: Action?
) : Parcelable {

    fun localizedText(context: Context): String? {
        // The whole label is lowercased and must match exactly, so "Buy Now" gives BTN_BUY_NOW but
        // "Buy now!" matches nothing. A null text becomes "" and falls to null.
        val stringId = when (text?.lowercase() ?: "") {
            "add to cart" -> ButtonStringIds.BTN_ADD_TO_CART
            "buy now" -> ButtonStringIds.BTN_BUY_NOW
            "share" -> ButtonStringIds.BTN_SHARE
            "no thanks" -> ButtonStringIds.BTN_NO_THANKS
            "decline" -> ButtonStringIds.BTN_DECLINE
            "accept" -> ButtonStringIds.BTN_ACCEPT
            "open" -> ButtonStringIds.BTN_OPEN
            "see more" -> ButtonStringIds.BTN_SEE_MORE
            "close" -> ButtonStringIds.BTN_CLOSE
            "later" -> ButtonStringIds.BTN_LATER
            "no" -> ButtonStringIds.BTN_NO
            "yes" -> ButtonStringIds.BTN_YES
            "login" -> ButtonStringIds.BTN_LOGIN
            else -> null
        }
        // A matched label returns the resource string from context.getString. Any unmatched label
        // returns the original text unchanged, and a null text stays null.
        return stringId?.let { context.getString(it) } ?: text
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButton) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionButton(text=$text, icon=$icon, action=$action)"
    }

    /**
     * After text and icon comes an int flag, then the Action's own fields written straight into
     * the same parcel. createFromParcel mirrors this and hands the parcel to Action.CREATOR, so
     * field order must match Action.writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(icon)
        if (action != null) {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    internal companion object ActionButtonCompanion {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionButton> {
            override fun createFromParcel(parcel: Parcel): ActionButton {
                return ActionButton(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ActionButton?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A missing "action" key yields a button with a null action. A present object goes through
         * Action.fromJson, so its absent type still falls back to NONE.
         */
        fun fromJson(jsonObject: JSONObject): ActionButton {
            return ActionButton(
                    jsonObject.getStringOrNull("text"),
                    jsonObject.getStringOrNull("icon"),
                    jsonObject.getJsonObjectOrNull("action")?.let { Action.fromJson(it) }
            )
        }
    }
}
