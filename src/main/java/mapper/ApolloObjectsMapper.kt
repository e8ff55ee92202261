/*
 * Converts the chat's GraphQL responses for sign-up, sign-in, sending, message pages and new
 * messages into the app.message model. Each response goes through dataOrThrow, which throws
 * ApolloException with the joined error messages when data is null. The send results also go
 * through requireNotNull, so a sent message whose payload has no mapped form throws. Every message
 * kind passes through toMessage(fragment), which tries the payload's typed views in a fixed order
 * and builds the matching Message subclass. One ButtonCaptionLocalDataSource is shared by those
 * branches: quick-button and video-template default buttons store captions in it, and a Button
 * payload reads its caption back by buttonId.
 */
package mapper

import app.graphql.MessagesQuery
import app.graphql.NewMessageSubscription
import app.graphql.SendButtonMutation
import app.graphql.SendFileMutation
import app.graphql.SendTextMutation
import app.graphql.SignInMutation
import app.graphql.SignUpMutation
import app.message.Credentials
import app.graphql.type.FileType2
import app.graphql.type.Visibility
import app.message.FileDownloadStatus
import app.message.FileType
import app.message.ImageSize
import app.message.Message
import app.message.MessageButton
import app.message.MessageSource
import app.message.MessageStatus
import app.message.MessagesPage
import app.message.Sender
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import app.codec2.Message as MessageFragment
import app.graphql.type.MessageStatus as GraphQlMessageStatus
import datasource.ButtonCaptionLocalDataSource

/**
 * Turns the chat's GraphQL responses into the SDK's message model. A response with errors and no
 * data throws ApolloException; a payload type the model has no form for maps to null.
 */
class ApolloObjectsMapper {

    /**
     * Written while templates are mapped and read when a Button payload is mapped; a Button whose
     * buttonId has no stored caption gets an empty caption.
     */
    private val buttonCaptionLocalDataSource = ButtonCaptionLocalDataSource()

    fun toCredentials(response: Response<SignUpMutation.SignUpData>): Credentials {
        // A response that has data but a null signup also throws ApolloException, so the caller
        // handles one exception type for both failures.
        val signup = response.dataOrThrow().signup ?: throw ApolloException("signup not present in SignUp data")
        return Credentials(signup.userId, signup.password)
    }

    /**
     * When the result has no token, the exception message carries the signin errors, so the
     * server's reason is not lost.
     */
    fun toToken(response: Response<SignInMutation.Data>): String =
        response.dataOrThrow().signin.result?.token
            ?: throw ApolloException("token not present in SignIn data: ${response.dataOrThrow().signin.errors}")

    /**
     * requireNotNull throws IllegalArgumentException when toMessage returns null, that is, when
     * the payload matches none of the mapped forms.
     */
    fun toSendTextResult(response: Response<SendTextMutation.Data>): Message =
        requireNotNull(toMessage(response.dataOrThrow().sendText.fragments.message))

    fun toSendFileResult(response: Response<SendFileMutation.Data>): Message =
        requireNotNull(toMessage(response.dataOrThrow().sendFile.fragments.message))

    fun toDetails(response: Response<SendButtonMutation.Data>): Message =
        requireNotNull(toMessage(response.dataOrThrow().sendButton.fragments.message))

    /**
     * Unlike the other mappers, this one never throws: a response without data or without a
     * message fragment yields null, and so does an unmapped payload.
     */
    fun toMessage(response: Response<NewMessageSubscription.Data>): Message? =
        response.data?.newMessage?.fragments?.message?.let(::toMessage)

    /** The page's messages oldest first; more pages follow while the server gives a next offset. */
    fun toMessagesPage(response: Response<MessagesQuery.Data>): MessagesPage {
        // dataOrThrow makes a response that has only errors throw, instead of producing an empty
        // page.
        val messages = response.dataOrThrow().messages
        // hasMorePages is true whenever next is non-null; a null next marks the last page.
        return MessagesPage(
            messages = messages.edges.map { toMessage(it.node.fragments.message) },
            hasMorePages = messages.next != null,
        )
    }

    fun toMessage(fragment: MessageFragment): Message? {
        val id = fragment.id
        val author = toSender(fragment.author)
        // A numeric scalar is converted directly; any other value is parsed from its string form,
        // so "1234" becomes 1234 and "abc" becomes 0.
        val time = (fragment.time as? Number)?.toLong() ?: fragment.time.toString().toLongOrNull() ?: 0L
        val status = toStatus(fragment.status)
        val payload = fragment.payload
        // The elvis chain tries the payload views in this order and the first non-null view wins;
        // a payload that matches none of them makes the method return null.
        return payload.asText?.let { Message.Text(id, null, author, time, status, false, it.value) }
            ?: payload.asFile?.let {
                // fileName is the URL's text after its last '/', so ".../docs/a.pdf" gives
                // "a.pdf"; a URL without '/' is used whole. The file starts as TO_DOWNLOAD with no
                // content URI.
                Message.File(
                    id, null, author, time, status, false,
                    fileName = it.url.substringAfterLast('/'),
                    fileId = it.fileId,
                    fileUrl = it.url,
                    dimensions = it.dimensions?.let { size -> ImageSize(size.width, size.height) },
                    fileType = toFileType(it.fileType),
                    contentUri = null,
                    fileDownloadStatus = FileDownloadStatus.TO_DOWNLOAD,
                )
            }
            ?: payload.asButton?.let {
                // The Button payload carries only a buttonId, so its caption comes from the store
                // that the template branches fill.
                Message.Button(id, null, author, time, status, false, buttonCaptionLocalDataSource.getCaption(it.buttonId).orEmpty(), it.buttonId)
            }
            ?: payload.asUrlButtonTemplate?.let {
                // URL buttons built here are tagged MessageSource.UrlButtonTemplate; those inside
                // a video template are tagged MessageSource.VideoTemplate.
                Message.UrlButtonTemplate(
                    id, null, author, time, status, false, it.message,
                    MessageButton.UrlButton(MessageSource.UrlButtonTemplate, it.caption, it.url),
                )
            }
            ?: payload.asCallButtonTemplate?.let {
                Message.CallButtonTemplate(
                    id, null, author, time, status, false, it.message,
                    MessageButton.CallButton(it.caption, it.phoneNumber),
                )
            }
            ?: payload.asQuickButtonsTemplate?.let {
                // Null entries are dropped. Storing each caption is a side effect of mapping, so
                // mapping a page makes those captions available to later Button messages.
                Message.QuickButtonsTemplate(
                    id, null, author, time, status, false, it.message,
                    it.buttons.filterNotNull().map { button ->
                        buttonCaptionLocalDataSource.store(button.buttonId, button.caption)
                        MessageButton.DefaultButton(button.caption, button.buttonId)
                    },
                )
            }
            ?: payload.asAnnouncement?.let {
                // Any visibility other than PERSISTENT, including one the client does not know,
                // becomes TEMPORARY.
                Message.Announcement(
                    id, null, author, time, status, false, it.text,
                    if (it.visibility == Visibility.PERSISTENT) Message.Announcement.Visibility.PERSISTENT
                    else Message.Announcement.Visibility.TEMPORARY,
                )
            }
            ?: payload.asVideoTemplate?.let {
                // Each button takes the first form present among default, URL and call; a null
                // button, or one in another form, is dropped. Only default buttons store their
                // captions.
                Message.VideoTemplate(
                    id, null, author, time, status, false, it.url,
                    it.buttons.mapNotNull { button ->
                        button?.asActionButtonDefault3?.let { b ->
                            buttonCaptionLocalDataSource.store(b.buttonId, b.caption)
                            MessageButton.DefaultButton(b.caption, b.buttonId)
                        }
                            ?: button?.asActionButtonUrl3?.let { b -> MessageButton.UrlButton(MessageSource.VideoTemplate, b.caption, b.url) }
                            ?: button?.asActionButtonCall3?.let { b -> MessageButton.CallButton(b.caption, b.phoneNumber) }
                    },
                )
            }
            ?: payload.asTypingOn?.let { Message.TypingOn(id, author, time, status) }
    }

    /**
     * An author without a userId is the bot; a customer's first name, last name and picture come
     * from the author's metadata.
     */
    private fun toSender(author: MessageFragment.Author): Sender =
        author.userId?.let {
            Sender.Customer(it, author.metadata.firstName, author.metadata.lastName, author.metadata.profilePictureUrl)
        } ?: Sender.Bot

    /**
     * DELIVERED and READ map by name and FAILED maps to ERROR; every other server status,
     * including unknown ones, shows as SENT.
     */
    private fun toStatus(status: GraphQlMessageStatus): MessageStatus = when (status) {
        GraphQlMessageStatus.DELIVERED -> MessageStatus.DELIVERED
        GraphQlMessageStatus.READ -> MessageStatus.READ
        GraphQlMessageStatus.FAILED -> MessageStatus.ERROR
        else -> MessageStatus.SENT
    }

    /**
     * The when has no else branch, so each FileType2 constant needs a branch here; UNKNOWN__
     * covers values the client does not know.
     */
    private fun toFileType(type: FileType2): FileType = when (type) {
        FileType2.JPEG -> FileType.IMAGE_JPEG
        FileType2.PNG -> FileType.IMAGE_PNG
        FileType2.GIF -> FileType.IMAGE_GIF
        FileType2.MP4 -> FileType.VIDEO_MP4
        FileType2.PDF -> FileType.APPLICATION_PDF
        FileType2.AAC -> FileType.AUDIO_AAC
        FileType2.MP3 -> FileType.AUDIO_MPEG
        FileType2.UNKNOWN__ -> FileType.APPLICATION_UNKNOWN
    }

    /**
     * Errors are joined with ", ", the joinToString default. Without data and without errors, the
     * message is "empty chat response".
     */
    private fun <T> Response<T>.dataOrThrow(): T =
        data ?: throw ApolloException(errors?.joinToString { it.message } ?: "empty chat response")
}
