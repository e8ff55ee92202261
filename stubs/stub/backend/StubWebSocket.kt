/*
 * Stand-in for the chat server's WebSocket endpoint (the JDK HttpServer that StubBackend runs has no
 * WebSocket): a minimal RFC 6455 server on its own loopback port that speaks the graphql-ws protocol
 * Apollo's WebSocketSubscriptionTransport talks — connection_init / connection_ack, start / data,
 * stop / complete, connection_terminate. StubBackend sends the upgrade request made at `chat/graphql`
 * here (307). Text frames only; each `start` goes to [onStart], which answers through the given sender
 * and returns what ends the subscription.
 */
package stub.backend

import com.squareup.moshi.Moshi
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

internal class StubWebSocket(
    private val onStart: (payload: Map<*, *>, send: (Map<String, Any?>) -> Unit) -> (() -> Unit)?,
) {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val sockets = ConcurrentHashMap.newKeySet<Socket>()

    /** The address the upgrade request is sent on to. */
    val url: String get() = "http://127.0.0.1:${server.localPort}/chat/graphql"

    fun start() = apply {
        thread(isDaemon = true, name = "stub-websocket") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                sockets += socket
                thread(isDaemon = true) { runCatching { serve(socket) }; sockets -= socket; runCatching { socket.close() } }
            }
        }
    }

    fun stop() {
        runCatching { server.close() }
        sockets.forEach { runCatching { it.close() } }
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val output = socket.getOutputStream()
        val headers = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }
            .drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        // The handshake here only looks for a Sec-WebSocket-Key header and always answers with the
        // graphql-ws subprotocol. RFC 6455 instead has the server check the request's method,
        // Upgrade, Connection and version headers, and refuse a request that fails those checks.
        val key = headers["sec-websocket-key"] ?: return
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
        )
        output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\nSec-WebSocket-Protocol: graphql-ws\r\n\r\n").toByteArray())
        output.flush()
        val subscriptions = ConcurrentHashMap<String, () -> Unit>()
        fun send(message: Map<String, Any?>) = synchronized(output) { writeFrame(output, 0x1, json.toJson(message).toByteArray()) }
        try {
            while (true) {
                val (opcode, payload) = readFrame(input) ?: break
                when (opcode) {
                    0x8 -> { synchronized(output) { writeFrame(output, 0x8, payload) }; break }
                    0x9 -> synchronized(output) { writeFrame(output, 0xA, payload) }
                    0x1 -> {
                        val message = json.fromJson(String(payload)) as? Map<*, *> ?: continue
                        val id = message["id"]?.toString()
                        when (message["type"]) {
                            "connection_init" -> send(mapOf("type" to "connection_ack"))
                            "start" -> if (id != null) {
                                val cancel = onStart(message["payload"] as? Map<*, *> ?: emptyMap<Any, Any>()) { data ->
                                    runCatching { send(mapOf("type" to "data", "id" to id, "payload" to data)) }
                                }
                                if (cancel == null) send(mapOf("type" to "error", "id" to id, "payload" to mapOf("message" to "unknown subscription")))
                                else subscriptions[id] = cancel
                            }
                            "stop" -> if (id != null) {
                                subscriptions.remove(id)?.invoke()
                                send(mapOf("type" to "complete", "id" to id))
                            }
                            "connection_terminate" -> break
                        }
                    }
                }
            }
        } finally {
            subscriptions.values.forEach { it() }
        }
    }

    /** One frame's opcode and unmasked payload (fragments joined), or null at the end of the stream. */
    private fun readFrame(input: DataInputStream): Pair<Int, ByteArray>? {
        var opcode = -1
        var payload = ByteArray(0)
        while (true) {
            val first = input.read().takeIf { it >= 0 } ?: return null
            val second = input.readUnsignedByte()
            val length = when (val short = second and 0x7F) {
                126 -> input.readUnsignedShort().toLong()
                127 -> input.readLong()
                else -> short.toLong()
            }
            // Unmasked client frames are accepted here, whereas RFC 6455 requires a server to
            // close the connection when a client sends one.
            val mask = if (second and 0x80 != 0) ByteArray(4).also(input::readFully) else null
            val part = ByteArray(length.toInt()).also(input::readFully)
            if (mask != null) for (i in part.indices) part[i] = (part[i].toInt() xor mask[i % 4].toInt()).toByte()
            // A control frame that arrives between fragments is joined into the message and takes
            // over its opcode here. RFC 6455 allows control frames to interleave and handles them
            // apart from the message.
            if (first and 0x0F != 0) opcode = first and 0x0F
            payload += part
            if (first and 0x80 != 0) return opcode to payload
        }
    }

    private fun writeFrame(output: OutputStream, opcode: Int, payload: ByteArray) {
        output.write(0x80 or opcode)
        when {
            payload.size < 126 -> output.write(payload.size)
            payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xFF) }
            else -> { output.write(127); for (shift in 56 downTo 0 step 8) output.write(((payload.size.toLong() shr shift) and 0xFF).toInt()) }
        }
        output.write(payload)
        output.flush()
    }
}
