/*
 * Holds a metadata version as a list of integers and decodes it from a count-prefixed stream.
 */
package metadata.version

import metadata.common.ContentHolder
import java.io.DataInputStream
import java.io.InputStream

class MetadataVersion(vararg numbers: Int) : ContentHolder(*numbers) {

    fun isCompatibleWithRuntime(): Boolean = isCompatible(RUNTIME_VERSION)

    companion object {

        @JvmField
        val RUNTIME_VERSION = MetadataVersion(1, 0, 7)

        @JvmField
        val EMPTY_VERSION = MetadataVersion()

        fun read(stream: InputStream): MetadataVersion {
            val input = DataInputStream(stream)
            val size = input.readInt()
            // Reads as many big-endian ints as the count says, so stream ints 3, 1, 0, 7 give
            // version 1.0.7, and a count of 0 or less gives an empty version.
            val numbers = (1..size).map { input.readInt() }.toIntArray()
            return MetadataVersion(*numbers)
        }
    }
}
