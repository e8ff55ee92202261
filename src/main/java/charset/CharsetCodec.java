package charset;

import content.ContentFormat;
import types.TypeDescriptor;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

public interface CharsetCodec {
    /**
     * Both are suspend functions; decode consumes the ByteReadChannel using the given charset.
     */
    Object decode(Charset charset, TypeDescriptor typeDescriptor, ByteReadChannel channel, Continuation continuation);

    Object encode(ContentFormat contentFormat, Charset charset, TypeDescriptor typeDescriptor, Object obj, Continuation continuation);
}
