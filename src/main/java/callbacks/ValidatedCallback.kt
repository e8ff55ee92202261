package callbacks

/**
 * Receives the values of a contact form that passed validation: the subject id as a number, the
 * order id as typed (empty when none was given).
 */
fun interface ValidatedCallback {
    fun accept(name: String, surname: String, email: String, subjectId: Long, content: String, orderId: String)
}
