package app.message

/**
 * Author of a chat message: the bot, a customer-service user, or this device's own request.
 */
sealed class Sender {
    object Unspecified : Sender()
    object Bot : Sender()
    object RequestResult : Sender()
    data class Customer(
        val userId: String,
        val firstname: String?,
        val lastname: String?,
        val profilePictureUrl: String?,
    ) : Sender()
}
