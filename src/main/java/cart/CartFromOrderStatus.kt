package cart

/** Outcome of rebuilding a cart from a past order, as read from the response status string. */
enum class CartFromOrderStatus {
    SUCCESS,
    PARTIAL,
    UNKNOWN,
}
