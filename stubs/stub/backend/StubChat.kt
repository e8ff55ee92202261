/*
 * Stand-in for the in-app chat's server (part of the outside services StubBackend replaces): the
 * GraphQL endpoint `POST chat/graphql` answering the operations of app/graphql that the chat's
 * repository (app/remote/ConversationRepository) sends — SignUp and SignIn (app/remote/ChatSessionRepository:
 * a new anonymous user with its own conversation, and a session token naming both), SendText, sendFile, SendButton,
 * SendReferral, Messages, read, delivered, active, Inactive, metadata, UpdateMessagePreview — and the
 * file endpoint next to it (`POST chat/files` multipart upload, `GET chat/files/{id}/{name}`). Conversations
 * are kept per conversation id; each answer is computed from them. The NewMessage subscription is served
 * over the WebSocket stand-in (StubWebSocket): each message added to a conversation goes to its subscribers,
 * whether the user sent it or customer service answered ([reply]).
 */
package stub.backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class StubChat {

    /** One stored message: its payload as the GraphQL `payload` object, its author's user id (null: bot). */
    class ChatMessage(val id: String, val time: Long, val userId: String?, val payload: Map<String, Any?>) {
        @Volatile var status: String = "SENT"
    }

    class Conversation {
        val messages: MutableList<ChatMessage> = java.util.Collections.synchronizedList(mutableListOf())
        @Volatile var active: Boolean = false
        @Volatile var metadata: Map<*, *>? = null
        @Volatile var preview: String? = null
    }

    class UploadedFile(val name: String, val contentType: String, val bytes: ByteArray)

    /** A signed-up chat user: the password it signs in with and the conversation opened for it. */
    class ChatUser(val instanceId: String, val password: String, val conversationId: String)

    val conversations = ConcurrentHashMap<String, Conversation>()
    val users = ConcurrentHashMap<String, ChatUser>()
    /** Session tokens given at sign-in, to the user id each stands for (the bearer of later calls). */
    val tokens = ConcurrentHashMap<String, String>()
    val files = ConcurrentHashMap<String, UploadedFile>()
    private val ids = AtomicLong(1)
    private val clock = AtomicLong(System.currentTimeMillis())

    private fun conversation(id: String) = conversations.getOrPut(id) { Conversation() }

    /** The NewMessage subscribers of each conversation: each gets the subscription's `data` of a new message. */
    internal val subscribers = ConcurrentHashMap<String, MutableSet<(Map<String, Any?>) -> Unit>>()

    private fun add(conversationId: String, userId: String?, payload: Map<String, Any?>): ChatMessage =
        ChatMessage("m${ids.getAndIncrement()}", clock.incrementAndGet(), userId, payload)
            .also { conversation(conversationId).messages += it }
            .also { message -> subscribers[conversationId]?.forEach { it(mapOf("data" to mapOf("newMessage" to json(message)))) } }

    /**
     * A `start` of the WebSocket: the NewMessage subscription of the conversation its variables name
     * (null for another operation); the returned function ends it.
     */
    fun subscribe(payload: Map<*, *>, send: (Map<String, Any?>) -> Unit): (() -> Unit)? {
        if (payload["operationName"] != "NewMessage") return null
        val conversationId = (payload["variables"] as? Map<*, *>)?.get("conversationId")?.toString() ?: return null
        val set = subscribers.getOrPut(conversationId) { ConcurrentHashMap.newKeySet() }
        set += send
        return { set -= send }
    }

    /**
     * Customer service answers in a conversation: a text, a file kept by [upload], a text with quick
     * answer buttons (caption to button id), or another payload of the Message fragment (e.g. a
     * UrlButtonTemplate, CallButtonTemplate or Announcement); its subscribers get it at once.
     */
    fun reply(
        conversationId: String, text: String? = null, fileId: String? = null, baseUrl: String = "",
        buttons: Map<String, String>? = null, payload: Map<String, Any?>? = null,
    ): ChatMessage =
        add(conversationId, null, when {
            payload != null -> payload
            fileId != null -> filePayload(fileId, files.getValue(fileId), baseUrl)
            buttons != null -> mapOf("__typename" to "QuickButtonsTemplate", "message" to text.orEmpty(),
                "buttons" to buttons.map { (caption, id) -> mapOf("__typename" to "QuickButton", "caption" to caption, "buttonId" to id) })
            else -> mapOf("__typename" to "Text", "value" to text.orEmpty())
        })

    /** A file message's payload; its URL ends with the file's name. */
    private fun filePayload(fileId: String, file: UploadedFile, baseUrl: String) = mapOf(
        "__typename" to "File", "fileId" to fileId,
        "url" to "${baseUrl}chat/files/$fileId/${java.net.URLEncoder.encode(file.name, "UTF-8").replace("+", "%20")}",
        "fileType" to fileType(file.contentType), "dimensions" to null)

    private fun json(message: ChatMessage) = mapOf(
        "__typename" to "Message", "id" to message.id, "time" to message.time,
        "author" to mapOf(
            "__typename" to "Author", "appId" to "stub", "userId" to message.userId,
            "metadata" to mapOf(
                "__typename" to "AuthorMetadata", "instanceId" to "stub", "appId" to "stub",
                "userId" to message.userId, "firstName" to null, "lastName" to null, "profilePictureUrl" to null,
            ),
        ),
        "payload" to message.payload, "status" to message.status,
    )

    private fun fileType(contentType: String) = when (contentType) {
        "image/jpeg" -> "JPEG"; "image/png" -> "PNG"; "image/gif" -> "GIF"; "video/mp4" -> "MP4"
        "application/pdf" -> "PDF"; "audio/aac" -> "AAC"; "audio/mpeg" -> "MP3"; else -> "UNKNOWN__"
    }

    /** A new user with a fresh password and conversation. */
    private fun signUp(instanceId: String): Map<String, Any?> {
        val n = ids.getAndIncrement()
        val user = ChatUser(instanceId, java.util.UUID.randomUUID().toString(), "c$n").also { users["u$n"] = it }
        conversation(user.conversationId)
        return mapOf("signup" to mapOf("__typename" to "SignupPayload", "userId" to "u$n", "password" to user.password))
    }

    /** A token (unsigned JWT) naming the user and its conversation, or an error for unknown credentials. */
    private fun signIn(variables: Map<*, *>): Map<String, Any?> {
        val userId = variables["authorId"]?.toString()
        val user = users[userId]?.takeIf { it.password == variables["password"] && it.instanceId == variables["instanceId"] }
            ?: return mapOf("signin" to mapOf("__typename" to "SigninPayload", "result" to null, "errors" to listOf("UNAUTHORIZED")))
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        fun part(json: String) = encoder.encodeToString(json.toByteArray())
        val token = part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." +
            part("{\"sub\":\"$userId\",\"conversationId\":\"${user.conversationId}\",\"jti\":\"t${ids.getAndIncrement()}\"}") + "."
        tokens[token] = userId!!
        return mapOf("signin" to mapOf("__typename" to "SigninPayload",
            "result" to mapOf("__typename" to "SigninResult", "token" to token), "errors" to null))
    }

    /** The `data` of one GraphQL operation (by operationName and its variables), or null if unknown. */
    fun graphql(operation: String?, variables: Map<*, *>, baseUrl: String, userId: String): Map<String, Any?>? {
        if (operation == "SignUp") return signUp(variables["instanceId"]?.toString() ?: return null)
        if (operation == "SignIn") return signIn(variables)
        val conversationId = variables["conversationId"]?.toString() ?: return null
        val conversation = conversation(conversationId)
        val time = (variables["time"] as? Number)?.toLong()
        val status = mapOf("__typename" to "StatusPayload", "errors" to emptyList<Any>())
        return when (operation) {
            "SendText" -> mapOf("sendText" to json(add(conversationId, userId,
                mapOf("__typename" to "Text", "value" to variables["text"]?.toString().orEmpty()))))
            "sendFile" -> {
                val fileId = variables["fileId"]?.toString()
                val file = files[fileId] ?: return null
                mapOf("sendFile" to json(add(conversationId, userId, filePayload(fileId!!, file, baseUrl))))
            }
            "SendButton" -> mapOf("sendButton" to json(add(conversationId, userId,
                mapOf("__typename" to "Button", "buttonId" to variables["buttonId"]?.toString().orEmpty()))))
            // The conversation's opening referral: the bot answers with a text naming it.
            "SendReferral" -> mapOf("sendReferral" to json(add(conversationId, null,
                mapOf("__typename" to "Text", "value" to "referral ${variables["referralId"]}"))))
            "Messages" -> {
                val offset = (variables["offset"] as? Number)?.toLong() ?: 0L
                val perPage = (variables["entriesPerPage"] as? Number)?.toInt() ?: 30
                val older = synchronized(conversation.messages) { conversation.messages.toList() }
                    .filter { offset == 0L || it.time < offset }
                val page = older.takeLast(perPage)
                mapOf("messages" to mapOf(
                    "__typename" to "MessagesConnection",
                    "next" to page.firstOrNull()?.time?.takeIf { older.size > page.size },
                    "edges" to page.map { mapOf("__typename" to "MessageEdge", "node" to json(it)) },
                ))
            }
            // Read and delivered receipts for the bot's messages up to the given time.
            "read", "delivered" -> {
                synchronized(conversation.messages) {
                    conversation.messages.filter { it.userId == null && (time == null || it.time <= time) }
                        .forEach { if (operation == "read") it.status = "READ" else if (it.status != "READ") it.status = "DELIVERED" }
                }
                mapOf(operation to conversationId)
            }
            "active" -> { conversation.active = true; mapOf("active" to status) }
            "Inactive" -> { conversation.active = false; mapOf("inactive" to status) }
            "metadata" -> { conversation.metadata = variables; mapOf("metadata" to status) }
            "UpdateMessagePreview" -> {
                conversation.preview = variables["previewText"]?.toString()
                mapOf("updateMessagePreview" to conversation.preview)
            }
            else -> null
        }
    }

    /** Keeps an uploaded file; its id is what the sendFile mutation then names. */
    fun upload(name: String, contentType: String, bytes: ByteArray): String =
        "f${ids.getAndIncrement()}".also { files[it] = UploadedFile(name, contentType, bytes) }

    companion object {
        /** The parts of a multipart/form-data body: name to (file name, content type, bytes). */
        fun multipart(contentType: String, body: ByteArray): Map<String, Triple<String?, String?, ByteArray>> {
            val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyMap()
            val text = String(body, Charsets.ISO_8859_1)
            return text.split("--$boundary").mapNotNull { part ->
                val head = part.substringBefore("\r\n\r\n", "").takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                val type = Regex("Content-Type: *([^\r\n]*)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1)
                name to Triple(fileName, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
            }.toMap()
        }
    }
}
