package mapper

import datasource.ButtonCaptionLocalDataSource
import fragment.MessageFragment
import app.graphql.MessagesQuery
import app.graphql.NewMessageSubscription
import app.graphql.SendButtonMutation
import app.graphql.SendFileMutation
import app.graphql.SendTextMutation
import app.graphql.SignInMutation
import app.graphql.SignUpMutation
import app.graphql.WidgetConfigQuery
import graphql.type.AnnouncementVisibilityEnum
import graphql.type.FileTypeEnum
import graphql.type.MessageStatusEnum
import graphql.type.RatioEnum
import model.CarouselElement
import app.message.Credentials
import model.FileDownloadStatus
import model.FileType
import app.message.ImageSize
import model.Message
import app.message.MessageButton
import app.message.MessageSource
import app.message.MessageStatus
import app.message.PaginatedMessages
import app.message.QuickButton
import model.Ratio
import app.message.Sender
import app.message.WidgetConfig
import app.message.WidgetState
import repository.SessionDataRepository

class MessageMapper(
    private val sessionDataRepository: SessionDataRepository,
    private val buttonCaptionLocalDataSource: ButtonCaptionLocalDataSource
) : DataMapper {

    /**
     * Reduces the server statuses to two domain values. Only READ stays READ, and SENT, DELIVERED
     * and FAILED all become DELIVERED. The when has no else branch, so adding a value to
     * MessageStatusEnum stops this from compiling until the new value is mapped here.
     */
    private fun toStatus(message: MessageFragment): MessageStatus =
        when (message.status) {
            MessageStatusEnum.READ -> MessageStatus.READ
            MessageStatusEnum.SENT,
            MessageStatusEnum.DELIVERED,
            MessageStatusEnum.FAILED -> MessageStatus.DELIVERED
        }

    /**
     * Calls error(), which throws IllegalStateException, when signup or its userId is null, so a
     * caller never gets Credentials without a user id.
     */
    override fun toSignUp(data: SignUpMutation.Data): Credentials {
        val userId = data.signup?.userId ?: error("userId not present in SignUpMutation.Data")
        // The password is taken exactly as the server sent it, with no null or emptiness check of
        // its own.
        val password = data.signup.password

        return Credentials(userId, password)
    }

    override fun toButtonMessage(data: SendButtonMutation.Data): Message.Button =
        toDomainMessage(data.sendButton.message.message) as Message.Button

    override fun toMessage(
        data: NewMessageSubscription.Data
    ): Message? = toDomainMessage(data.newMessage.message.message)

    /**
     * Null edges are dropped, and then edges whose payload maps to null are dropped too. As a
     * result, the page can hold fewer messages than the server returned edges. The next offset is
     * parsed through its string form, so a value of 40 gives 40L, null stays null, and text that
     * is not a whole number throws NumberFormatException.
     */
    override fun toConversation(data: MessagesQuery.Data): PaginatedMessages {
        return PaginatedMessages(
            messages = data.messages.edges.filterNotNull().mapNotNull { edge ->
                toDomainMessage(edge.node.message.message)
            },
            nextOffset = data.messages.nextOffset?.toString()?.toLong()
        )
    }

    /**
     * Throws IllegalStateException when the query returned no widget configuration.
     */
    override fun toWidgetConfig(data: WidgetConfigQuery.Data): WidgetConfig {
        val widgetConfigData = data.widgetConfig
            ?: error("widget config not present in WidgetConfigQuery.Data")
        return WidgetConfig(
            enabled = widgetConfigData.enabled,
            state = when (widgetConfigData.state) {
                WidgetConfigQuery.State.ACTIVE -> WidgetState.ACTIVE
                WidgetConfigQuery.State.OUT_OF_ORDER -> WidgetState.OUT_OF_ORDER
                // The UNKNOWN__ catch-all for server values outside the schema is treated as
                // ACTIVE, so an unrecognised state leaves the widget usable.
                WidgetConfigQuery.State.UNKNOWN__ -> WidgetState.ACTIVE
            }
        )
    }

    override fun toFileMessage(data: SendFileMutation.Data): Message.File =
        toDomainMessage(data.sendFile.message.message) as Message.File

    override fun toTextMessage(data: SendTextMutation.Data): Message.Text =
        toDomainMessage(data.sendText.message.message) as Message.Text

    /**
     * Throws IllegalStateException when either the result or its token is null, instead of
     * returning an empty token.
     */
    override fun toToken(data: SignInMutation.Data): String =
        data.signin.result?.token
            ?: error("token not present in SignInMutation.Data")

    /**
     * Decides the side of the conversation by comparing ids. An author whose userId equals the
     * session's userId becomes Sender.Bot. Any other author becomes a Customer built from the
     * author metadata.
     */
    private fun toSender(message: MessageFragment): Sender {
        val author = message.author

        return if (author.userId == sessionDataRepository.userId) {
            Sender.Bot
        } else {
            val metadata = author.metadata
            // A missing metadata userId becomes an empty string. The name and picture fields are
            // passed on unchanged and may stay null.
            Sender.Customer(
                userId = metadata.userId.orEmpty(),
                firstname = metadata.firstName,
                lastname = metadata.lastName,
                profilePictureUrl = metadata.profilePictureUrl,
            )
        }
    }

    /**
     * Works as a chain of elvis operators in which each branch builds a non-null message. The
     * first payload variant that is present decides the type, so the order of the branches matters
     * if more than one variant is set. Every branch parses time through its string form, so
     * 1700000000000 becomes the Long 1700000000000 and a non-numeric time throws
     * NumberFormatException. When no variant matches, the result is null.
     */
    private fun toDomainMessage(message: MessageFragment): Message? {

        val payload = message.payload

        val domainMessage: Message? = payload.asText?.let {
            Message.Text(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                text = it.value,
            )
        } ?: payload.asButton?.let {
            // The caption is not in the payload. It comes from the caption store by buttonId and
            // falls back to an empty string when no template has stored that id.
            Message.Button(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                caption = buttonCaptionLocalDataSource.getCaption(it.buttonId).orEmpty(),
                buttonId = it.buttonId,
            )
        } ?: payload.asQuickButtonsTemplate?.let {
            // Keeps every quick button as an id and caption pair. All of these pairs are written
            // to the caption store after the chain.
            Message.QuickButtonsMessage(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                text = it.message,
                buttons = it.buttons.map { button ->
                    QuickButton(
                        id = button.buttonId,
                        caption = button.caption
                    )
                }
            )
        } ?: payload.asImageTemplate?.let {
            // imageSize is null when the payload has no dimensions.
            Message.ImageMessage(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                url = it.url,
                imageSize = it.dimensions?.let { size ->
                    ImageSize(size.width, size.height)
                },
                buttons = it.buttons.mapNotNull { buttonElement ->
                    when {
                        // Each button element is tested in the order call, default, url. The first
                        // of these that is present is used, and an element with none of them is
                        // dropped by mapNotNull.
                        buttonElement.asActionButtonCall != null -> {
                            buttonElement.asActionButtonCall.let { button ->
                                MessageButton.CallButton(
                                    caption = button.caption,
                                    phoneNumber = button.phoneNumber,
                                )
                            }
                        }
                        buttonElement.asActionButtonDefault != null -> {
                            buttonElement.asActionButtonDefault.let { button ->
                                MessageButton.DefaultButton(
                                    caption = button.caption,
                                    buttonId = button.buttonId,
                                )
                            }
                        }
                        buttonElement.asActionButtonUrl != null -> {
                            // The message source records which template type the URL button came
                            // from. The image, video, persistent-buttons, URL-button and carousel
                            // branches each set their own source value.
                            buttonElement.asActionButtonUrl.let { button ->
                                MessageButton.UrlButton(
                                    messageSource = MessageSource.ImageTemplate,
                                    caption = button.caption,
                                    url = button.url,
                                )
                            }
                        }
                        else -> null
                    }
                }
            )
        } ?: payload.asVideoTemplate?.let {
            // Built the same way as the image message but with no image size. Its URL buttons are
            // tagged as coming from a video template.
            Message.VideoMessage(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                url = it.url,
                buttons = it.buttons.mapNotNull { buttonElement ->
                    when {
                        buttonElement.asActionButtonCall != null -> {
                            buttonElement.asActionButtonCall.let { button ->
                                MessageButton.CallButton(
                                    caption = button.caption,
                                    phoneNumber = button.phoneNumber,
                                )
                            }
                        }
                        buttonElement.asActionButtonDefault != null -> {
                            buttonElement.asActionButtonDefault.let { button ->
                                MessageButton.DefaultButton(
                                    caption = button.caption,
                                    buttonId = button.buttonId,
                                )
                            }
                        }
                        buttonElement.asActionButtonUrl != null -> {
                            buttonElement.asActionButtonUrl.let { button ->
                                MessageButton.UrlButton(
                                    messageSource = MessageSource.VideoTemplate,
                                    caption = button.caption,
                                    url = button.url,
                                )
                            }
                        }
                        else -> null
                    }
                }
            )
        } ?: payload.asPersistentButtonsTemplate?.let {
            // Carries text together with the same three kinds of action button. Only the default
            // buttons among them are later saved to the caption store.
            Message.PersistentButtonsMessage(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                text = it.message,
                buttons = it.buttons.mapNotNull { buttonElement ->
                    when {
                        buttonElement.asActionButtonCall != null -> {
                            buttonElement.asActionButtonCall.let { button ->
                                MessageButton.CallButton(
                                    caption = button.caption,
                                    phoneNumber = button.phoneNumber,
                                )
                            }
                        }
                        buttonElement.asActionButtonDefault != null -> {
                            buttonElement.asActionButtonDefault.let { button ->
                                MessageButton.DefaultButton(
                                    caption = button.caption,
                                    buttonId = button.buttonId,
                                )
                            }
                        }
                        buttonElement.asActionButtonUrl != null -> {
                            buttonElement.asActionButtonUrl.let { button ->
                                MessageButton.UrlButton(
                                    messageSource = MessageSource.PersistentButtonsTemplate,
                                    caption = button.caption,
                                    url = button.url,
                                )
                            }
                        }
                        else -> null
                    }
                }
            )
        } ?: payload.asUrlButtonTemplate?.let {
            // Holds exactly one URL button built from the template's own caption and url. Because
            // that button is not a DefaultButton, nothing from it reaches the caption store.
            Message.UrlButtonMessage(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                text = it.message,
                urlButton = MessageButton.UrlButton(
                    messageSource = MessageSource.UrlButtonTemplate,
                    caption = it.caption,
                    url = it.url,
                )
            )
        } ?: payload.asCarouselTemplate?.let {
            // One sender shared by the message and all of its elements
            val sender = toSender(message)
            // Reuses the sender computed above for the message itself and for every carousel
            // element.
            Message.CarouselMessage(
                id = message.id,
                sender = sender,
                date = message.time.toString().toLong(),
                status = toStatus(message),
                ratio = when (it.ratio) {
                    RatioEnum.HORIZONTAL -> Ratio.HORIZONTAL
                    RatioEnum.SQUARE -> Ratio.SQUARE
                    RatioEnum.VERTICAL -> Ratio.VERTICAL
                    // Unlike the widget state and the announcement visibility, an unknown ratio
                    // keeps its own UNKNOWN value instead of falling back to a concrete one.
                    RatioEnum.UNKNOWN__ -> Ratio.UNKNOWN
                },
                elements = it.elements.map { element ->
                    CarouselElement(
                        title = element.title,
                        subtitle = element.subtitle,
                        imageUrl = element.imageUrl,
                        buttons = element.buttons.mapNotNull { buttonElement ->
                            when {
                                // Each element's buttons are resolved in the same call, default,
                                // url order as the other templates. Elements with no recognised
                                // action are skipped.
                                buttonElement.asActionButtonCall != null -> {
                                    buttonElement.asActionButtonCall.let { button ->
                                        MessageButton.CallButton(
                                            caption = button.caption,
                                            phoneNumber = button.phoneNumber,
                                        )
                                    }
                                }
                                buttonElement.asActionButtonDefault != null -> {
                                    buttonElement.asActionButtonDefault.let { button ->
                                        MessageButton.DefaultButton(
                                            caption = button.caption,
                                            buttonId = button.buttonId,
                                        )
                                    }
                                }
                                buttonElement.asActionButtonUrl != null -> {
                                    buttonElement.asActionButtonUrl.let { button ->
                                        MessageButton.UrlButton(
                                            messageSource = MessageSource.CarouselTemplate,
                                            caption = button.caption,
                                            url = button.url,
                                        )
                                    }
                                }
                                else -> null
                            }
                        },
                        sender = sender,
                    )
                }
            )
        } ?: payload.asCallButtonTemplate?.let {
            // Wraps the template's caption and phone number in a single CallButton. Nothing from
            // it is saved to the caption store.
            Message.CallButtonMessage(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                text = it.message,
                callButton = MessageButton.CallButton(
                    caption = it.caption,
                    phoneNumber = it.phoneNumber,
                )
            )
        } ?: payload.asFile?.let {
            // Every file coming from the server starts with no local uri and the TO_DOWNLOAD
            // status. The preview holds the server url.
            Message.File(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                uri = null,
                fileId = it.fileId,
                preview = it.url,
                imageSize = it.dimensions?.let { size ->
                    ImageSize(size.width, size.height)
                },
                type = when (it.fileType) {
                    // Only these seven server types keep a specific FileType. Any other value,
                    // including unknown ones, goes through the else branch to FileType.UNKNOWN.
                    FileTypeEnum.JPEG -> FileType.JPEG
                    FileTypeEnum.PNG -> FileType.PNG
                    FileTypeEnum.GIF -> FileType.GIF
                    FileTypeEnum.MP4 -> FileType.MP4
                    FileTypeEnum.PDF -> FileType.PDF
                    FileTypeEnum.MP3 -> FileType.MP3
                    FileTypeEnum.AAC -> FileType.AAC
                    else -> FileType.UNKNOWN
                },
                downloadStatus = FileDownloadStatus.TO_DOWNLOAD
            )
        } ?: payload.asTypingOn?.let {
            // Has only the fields that all messages share. It is returned and listed like any
            // other message, so any filtering of typing indicators has to happen in the caller.
            Message.TypingOnMessage(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
            )
        } ?: payload.asAnnouncement?.let {
            // Maps an announcement's text and how long it stays visible.
            Message.AnnouncementMessage(
                id = message.id,
                sender = toSender(message),
                date = message.time.toString().toLong(),
                status = toStatus(message),
                text = it.text,
                visibility = when (it.visibility) {
                    AnnouncementVisibilityEnum.TEMPORARY -> Message.AnnouncementMessage.Visibility.TEMPORARY
                    AnnouncementVisibilityEnum.PERSISTENT -> Message.AnnouncementMessage.Visibility.PERSISTENT
                    // An unrecognised visibility is treated as PERSISTENT, so the announcement
                    // stays shown rather than disappearing.
                    AnnouncementVisibilityEnum.UNKNOWN__ -> Message.AnnouncementMessage.Visibility.PERSISTENT
                }
            )
        }

        // Stores button captions so that button messages can show them later
        when (domainMessage) {
            is Message.QuickButtonsMessage ->
                domainMessage.buttons.forEach {
                    // Quick buttons store every id and caption pair. Later storing under an id
                    // that was already used passes the newer caption to the store.
                    buttonCaptionLocalDataSource.store(it.id, it.caption)
                }
            is Message.VideoMessage ->
                domainMessage.buttons.filterIsInstance<MessageButton.DefaultButton>().forEach {
                    // Only DefaultButton carries a buttonId, so call and URL buttons are never
                    // stored and their captions cannot be recovered for a Button message.
                    buttonCaptionLocalDataSource.store(it.buttonId, it.caption)
                }
            is Message.ImageMessage ->
                domainMessage.buttons.filterIsInstance<MessageButton.DefaultButton>().forEach {
                    // Uses the same rule as for video: only the default buttons of an image
                    // message are saved by id.
                    buttonCaptionLocalDataSource.store(it.buttonId, it.caption)
                }
            is Message.PersistentButtonsMessage ->
                domainMessage.buttons.filterIsInstance<MessageButton.DefaultButton>().forEach {
                    // Uses the same rule for persistent buttons: only the default ones are saved.
                    buttonCaptionLocalDataSource.store(it.buttonId, it.caption)
                }
            is Message.CarouselMessage ->
                domainMessage.elements.map { it.buttons }.flatten().also { buttons ->
                    buttons.filterIsInstance<MessageButton.DefaultButton>().forEach {
                        // The buttons of all carousel elements are flattened first. For example,
                        // elements holding [Default a, Url] and [Default b] store the captions of
                        // a and b only.
                        buttonCaptionLocalDataSource.store(it.buttonId, it.caption)
                    }
                }
            else -> Unit
        }

        // A null result reaches toMessage and toConversation as no message, but it makes the casts
        // in the three send-mutation methods throw.
        return domainMessage
    }
}
