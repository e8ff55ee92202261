/*
 * Models each kind of chat message as a subclass of one sealed class, so a when over Message can
 * cover every case without an else branch. Each subclass repeats the same six shared properties in
 * its constructor and adds only its own payload, such as text, buttons, a media url or file
 * details. All subclasses are data classes with val properties, so equals, hashCode, toString and
 * copy come from the constructor properties, and a changed field means a new copy rather than a
 * mutation.
 */
package app.message

sealed class Message {
    /**
     * Nullable, while messageId is not; the TypingOn secondary constructor passes null here.
     */
    abstract val draftId: String?
    abstract val messageId: String
    abstract val author: Sender
    abstract val timestampMillis: Long
    abstract val messageStatus: MessageStatus
    abstract val showDetails: Boolean

    data class Text(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val text: String,
    ) : Message()

    /**
     * Adds a visibility on top of the text, so two announcements with the same text but different
     * visibility are not equal.
     */
    data class Announcement(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val text: String,
        val visibility: Visibility,
    ) : Message() {

        /**
         * Nested inside Announcement, so outside code names it Message.Announcement.Visibility.
         */
        enum class Visibility {
            PERSISTENT, TEMPORARY
        }
    }

    data class Button(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val caption: String,
        val buttonId: String,
    ) : Message()

    /**
     * Holds exactly one button, typed as the CallButton subtype of MessageButton, unlike the
     * list-based templates below.
     */
    data class CallButtonTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val message: String,
        val callActionButton: MessageButton.CallButton,
    ) : Message()

    /**
     * elements is List<*>, so the compiler checks no element type and readers must test or cast
     * each item.
     */
    data class CarouselTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val elements: List<*>,
        val ratio: CarouselRatio,
    ) : Message()

    /**
     * fileName, fileId and contentUri are private but still constructor properties, so they still
     * take part in equals, hashCode, toString and copy.
     */
    data class File(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        private val fileName: String?,
        private val fileId: String,
        val fileUrl: String?,
        val dimensions: ImageSize?,
        val fileType: FileType,
        private val contentUri: ContentUri?,
        val fileDownloadStatus: FileDownloadStatus,
    ) : Message() {
        // Getter functions expose the private properties as read-only calls instead of property
        // access.
        fun getContentUri() = contentUri
        fun getFileId() = fileId
        fun getFileName() = fileName
    }

    data class ImageTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val url: String,
        val dimensions: ImageSize?,
        val buttons: List<MessageButton>,
    ) : Message()

    /**
     * Same fields as QuickButtonsTemplate, but generated equals checks the class, so instances of
     * the two are never equal.
     */
    data class PersistentButtonsTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val message: String,
        val buttons: List<MessageButton>,
    ) : Message()

    data class QuickButtonsTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val message: String,
        val buttons: List<MessageButton>,
    ) : Message()

    /**
     * Holds exactly one button, typed as the UrlButton subtype of MessageButton.
     */
    data class UrlButtonTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val message: String,
        val urlActionButton: MessageButton.UrlButton,
    ) : Message()

    /**
     * Carries only the six shared properties and no payload of its own.
     */
    data class TypingOn(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
    ) : Message() {
        // A typing indicator never has a draft and never shows details
        constructor(
            messageId: String,
            author: Sender,
            timestampMillis: Long,
            messageStatus: MessageStatus,
        ) : this(messageId, null, author, timestampMillis, messageStatus, false)
    }

    /**
     * Shares url and buttons with ImageTemplate but has no dimensions.
     */
    data class VideoTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val url: String,
        val buttons: List<MessageButton>,
    ) : Message()

    /**
     * Declared empty, it gives extension functions a Message.Companion receiver to attach to.
     */
    companion object
}
