/*
 * Decodes bytes from an Input into a String, and encodes a character range into an Output or a new
 * Packet using JDK charset coders. CharsetHelper does the per-chunk work. Encoding runs in two
 * loops. The first writes the range, asking ChunkBuffers for another write buffer whenever the
 * current one stops taking input. The second flushes whatever the encoder still holds. Both loops
 * release the destination in a finally block. encodeToPacket discards the partly built packet if
 * encoding throws.
 */
package app.codec

import app.io.BytePacketBuilder
import app.io.Input
import app.io.Output
import app.io.Packet
import app.util.bits.ChunkBuffers
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

/**
 * The builder's starting capacity is the smaller of max and remainingSize. For a non-Packet input
 * this is at least 16, or less only when max is smaller.
 */
fun CharsetDecoder.decodeString(input: Input, max: Int = Int.MAX_VALUE): String =
    buildString(minOf(max.toLong(), input.remainingSize).toInt()) {
        CharsetHelper.decodeInto(this@decodeString, input, this, max)
    }

fun CharsetEncoder.encodeToPacket(
    input: CharSequence,
    startIndex: Int = 0,
    endIndex: Int = input.length
): Packet {
    val builder = BytePacketBuilder()
    try {
        encodeToBuffer(builder, input, startIndex, endIndex)
        return builder.build()
    } catch (e: Throwable) {
        builder.discard()
        throw e
    }
}

fun CharsetEncoder.encodeToBuffer(
    destination: Output,
    input: CharSequence,
    startIndex: Int,
    endIndex: Int
): Int {
    // An empty or reversed range returns 0 straight away, so drainEncoder is not called and
    // nothing is flushed.
    if (startIndex >= endIndex) return 0

    var sourceIndex = startIndex
    var encodedBytes = 0
    var current = ChunkBuffers.prepareWrite(destination, 1, null)
    try {
        loop@while (true) {
            val before = current.writePosition - current.readPosition
            val newIndex = CharsetHelper.encodeRange(this, input, sourceIndex, endIndex, current)
            // newIndex is the count of characters consumed in this pass and is added to
            // sourceIndex. A negative count throws IllegalStateException.
            check(newIndex >= 0)
            sourceIndex += newIndex
            encodedBytes += (current.writePosition - current.readPosition) - before

            // Nothing fitted into the current buffer: ask for a larger one
            val requiredBytes = when {
                sourceIndex >= endIndex -> 0
                // If no characters were consumed, 8 bytes are requested; after partial progress, 1
                // byte is requested. Example: for a 10-character range where 6 fit, the next
                // buffer needs 1 byte and encoding resumes at startIndex + 6.
                newIndex == 0 -> 8
                else -> 1
            }
            when {
                requiredBytes > 0 -> current = ChunkBuffers.prepareWrite(destination, requiredBytes, current)
                else -> break@loop
            }
        }
    } finally {
        destination.release()
    }
    // The returned count includes the bytes written while flushing the encoder.
    return encodedBytes + drainEncoder(this, destination)
}

// Flushes what the encoder still holds until it reports completion
private fun drainEncoder(encoder: CharsetEncoder, destination: Output): Int {
    var encodedBytes = 0
    var required = 1
    var current = ChunkBuffers.prepareWrite(destination, 1, null)
    try {
        while (true) {
            val before = current.writePosition - current.readPosition
            // The loop ends only when encodeCharacter returns true. Until then, each pass prepares
            // another 1-byte write buffer and tries again.
            required = if (CharsetHelper.encodeCharacter(encoder, current)) 0 else required
            encodedBytes += (current.writePosition - current.readPosition) - before
            if (required <= 0) break
            required += 1
            current = ChunkBuffers.prepareWrite(destination, 1, current)
        }
    } finally {
        destination.release()
    }
    return encodedBytes
}

/**
 * A Packet reports its exact remaining size; any other Input reports at least 16, which serves
 * only as a size hint.
 */
val Input.remainingSize: Long
    get() = if (this is Packet) this.remaining else maxOf(remaining, 16)
