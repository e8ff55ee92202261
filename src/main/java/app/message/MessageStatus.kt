/*
 * A message's delivery states, including uploading and error states.
 */
package app.message

enum class MessageStatus {
    UPLOADING, SENT, DELIVERED, READ, ERROR
}
