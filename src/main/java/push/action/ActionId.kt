/*
 * Lists the known button action ids, each paired with the string carried in push JSON.
 * Action.fromJson maps incoming strings to an id through getActionIdFromValue, and Action.toJson
 * writes value back out, so changing a value string breaks matching for payloads that use the old
 * string.
 */
package push.action

enum class ActionId(val value: String) {
    ACCEPT("QUAMERIO_PUSH_ACTION_ACCEPT"),
    ADD_TO_CART("QUAMERIO_PUSH_ACTION_ADD_TO_CART"),
    BUY_NOW("QUAMERIO_PUSH_ACTION_BUY_NOW"),
    CLOSE("QUAMERIO_PUSH_ACTION_CLOSE"),
    DECLINE("QUAMERIO_PUSH_ACTION_DECLINE"),
    LATER("QUAMERIO_PUSH_ACTION_LATER"),
    LOGIN("QUAMERIO_PUSH_ACTION_LOGIN"),
    NO("QUAMERIO_PUSH_ACTION_NO"),
    NO_THANKS("QUAMERIO_PUSH_ACTION_NO_THANKS"),
    OPEN("QUAMERIO_PUSH_ACTION_OPEN"),
    SEE_MORE("QUAMERIO_PUSH_ACTION_SEE_MORE"),
    SHARE("QUAMERIO_PUSH_ACTION_SHARE"),
    YES("QUAMERIO_PUSH_ACTION_YES");

    companion object ActionIdCompanion {
        // Case-insensitive lookup by value; null when nothing matches.
        fun String?.getActionIdFromValue(): ActionId? {
            return values().find { it.value.equals(this, true) }
        }
    }
}
