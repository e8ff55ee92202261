package request

import app.graphql.ActiveMutation
import app.graphql.DeliveredMutation
import app.graphql.InactiveMutation
import app.graphql.MessagesQuery
import app.graphql.MetadataMutation
import app.graphql.NewMessageSubscription
import app.graphql.ReadMutation
import app.graphql.SendButtonMutation
import app.graphql.SendFileMutation
import app.graphql.SendReferralMutation
import app.graphql.SendTextMutation
import app.graphql.SignInMutation
import app.graphql.SignUpMutation
import app.graphql.type.AuthType
import app.graphql.UpdateMessagePreviewMutation
import app.graphql.type.CustomParamInput
import app.message.Metadata
import com.apollographql.apollo.api.Input

/**
 * Builds the chat's GraphQL operations for one conversation from the repository's arguments.
 */
class ApolloRequestFactory {

    /** A new anonymous chat user of the instance; the server answers with its user id and password. */
    fun signUp(instanceId: String) = SignUpMutation(instanceId)

    /** Signs the user in with the password given at sign-up; the server answers with the session token. */
    fun signIn(instanceId: String, userId: String, password: String) =
        SignInMutation(instanceId, userId, AuthType.PASSWORD, password = Input.optional(password))

    fun sendText(conversationId: String, text: String) = SendTextMutation(conversationId, text)

    fun sendFile(conversationId: String, fileId: String) = SendFileMutation(conversationId, fileId)

    fun sendButton(conversationId: String, buttonId: String) = SendButtonMutation(conversationId, buttonId)

    fun sendReferral(conversationId: String, referralId: String) = SendReferralMutation(conversationId, referralId)

    fun updatePreview(conversationId: String, previewText: String) =
        UpdateMessagePreviewMutation(conversationId, previewText)

    fun messagesQuery(conversationId: String, offset: Long) = MessagesQuery(conversationId, offset)

    fun newMessageSubscription(conversationId: String) = NewMessageSubscription(conversationId)

    fun readMutation(conversationId: String, time: Long) = ReadMutation(time, conversationId)

    fun deliveredMutation(conversationId: String, time: Long) = DeliveredMutation(time, conversationId)

    fun setFlagOn(conversationId: String) = ActiveMutation(conversationId, Input.absent())

    fun setFlagOff(conversationId: String) = InactiveMutation(conversationId)

    /** Each field of the metadata is sent only when set; extra parameters go as key/value pairs. */
    fun metadataMutation(conversationId: String, metadata: Metadata) = MetadataMutation(
        conversationId = conversationId,
        firstName = Input.optional(metadata.firstName),
        lastName = Input.optional(metadata.lastName),
        name = Input.optional(metadata.name),
        imageFileId = Input.absent(),
        locale = Input.optional(metadata.locale),
        timeZone = Input.optional(metadata.timeZone),
        phoneNumber = Input.optional(metadata.phoneNumber),
        email = Input.optional(metadata.email),
        customParams = Input.optional(
            metadata.extraParams?.mapNotNull { (key, value) ->
                key?.let { CustomParamInput(it, value?.toString().orEmpty()) }
            }
        ),
    )
}
