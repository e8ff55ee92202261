package actions

/**
 * An action a payment screen runs on request (the layout helper's keyboard dismissal).
 */
fun interface UiAction {
    fun perform()
}
