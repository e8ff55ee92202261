package util

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

/**
 * Creates and returns an empty [ByteArrayInputStream].
 *
 * @return An empty [ByteArrayInputStream] instance.
 */
fun emptyInputStream() = ByteArrayInputStream(byteArrayOf())

/**
 * Deserializes a byte array into an object.
 *
 * This function takes a byte array and attempts to deserialize it using an [ObjectInputStream].
 *
 * @receiver The byte array to deserialize.
 * @return The deserialized object, or null if an I/O error occurs during deserialization.
 * @throws ClassNotFoundException if the class of the serialized object cannot be found.
 * @see ObjectInputStream
 * @see ByteArrayInputStream
 */
@Suppress("SameParameterValue")
@Throws(ClassNotFoundException::class)
fun ByteArray.deserialize(): Any? = try {
    val bis = ByteArrayInputStream(this)
    bis.use {
        val ois = ObjectInputStream(bis)
        ois.use { it.readObject() }
    }
} catch (e: IOException) {
    null
}
