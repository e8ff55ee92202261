/*
 * decode reads a ByteReadChannel in a given charset for the described type. encode takes a value
 * with its content type and charset. Both take a Continuation, the form Kotlin suspend functions
 * have when seen from Java.
 */
package charset;

import io.ktor.http.ContentType;
import io.ktor.util.reflect.TypeInfo;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

public interface CharsetCodec {
    Object decode(Charset charset, TypeInfo typeDescriptor, ByteReadChannel channel, Continuation continuation);

    Object encode(ContentType contentFormat, Charset charset, TypeInfo typeDescriptor, Object obj, Continuation continuation);
}
