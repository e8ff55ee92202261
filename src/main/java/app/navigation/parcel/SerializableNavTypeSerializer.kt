/*
 * Round-trips a Serializable nav argument through Java serialization bytes and UrlCodec's url-safe
 * Base64 text.
 */
package app.navigation.parcel

import app.encoding.UrlCodec
import app.navigation.NavTypeSerializer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Writes a Serializable value into a route as the url-safe Base64 of its Java serialization.
 */
class SerializableNavTypeSerializer : NavTypeSerializer {

    override fun serialize(value: Any): String {
        // A value that is not Serializable fails in the cast below with ClassCastException.
        val bytes = ByteArrayOutputStream().use { out ->
            ObjectOutputStream(out).use { it.writeObject(value as Serializable) }
            // Read after the inner use has closed, and so flushed, the ObjectOutputStream; reading
            // earlier could miss buffered bytes.
            out.toByteArray()
        }
        return UrlCodec.encodeUrlBase64(bytes)
    }

    override fun deserialize(routeStr: String): Serializable {
        // Decodes the route text back to bytes and reads the one object serialize wrote.
        return ObjectInputStream(ByteArrayInputStream(UrlCodec.decodeUrlBase64(routeStr))).use {
            it.readObject() as Serializable
        }
    }
}
