/*
 * Reads a version prefix from a stream and then closes the stream. It parses the protobuf body
 * that follows only when that version is compatible with the runtime, and otherwise returns null
 * paired with the version.
 */
package metadata.version

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import metadata.proto.MetadataProto
import java.io.InputStream

fun InputStream.readMetadata(): Pair<MetadataProto?, MetadataVersion> =
    this.use {
        val version = MetadataVersion.read(this)
        val metadata =
            if (version.isCompatibleWithRuntime()) {
                val extensionRegistry = ExtensionRegistryLite.newInstance()
                // Extensions must be registered before parsing, or their fields are kept unparsed.
                MetadataExtensions.registerAllExtensions(extensionRegistry)
                MetadataProto.parseFrom(this, extensionRegistry)
            } else {
                null
            }
        metadata to version
    }
