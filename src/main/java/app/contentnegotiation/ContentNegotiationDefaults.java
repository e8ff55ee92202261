/*
 * Holds two constants, built once at class load and shared by all callers: a logger named for the
 * Ktor client ContentNegotiation plugin, and the set of Kotlin classes that getSupportedTypes
 * returns.
 */
package app.contentnegotiation;

import kotlin.jvm.internal.Reflection;

import org.slf4j.Logger;

import io.ktor.http.content.OutgoingContent;

import io.ktor.client.request.forms.MultiPartFormDataContent;

import io.ktor.util.logging.KtorSimpleLoggerJvmKt;

import io.ktor.utils.io.ByteReadChannel;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.reflect.KClass;

public abstract class ContentNegotiationDefaults {
    private static final Logger logger = KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.contentnegotiation.ContentNegotiation");
    /**
     * The entries are exact KClass objects, so a subclass of OutgoingContent matches only if it is
     * listed itself, as MultiPartFormDataContent is.
     */
    private static final Set<KClass<?>> supportedTypes = SetsKt.setOf(new KClass<?>[]{Reflection.getOrCreateKotlinClass(byte[].class), Reflection.getOrCreateKotlinClass(String.class), Reflection.getOrCreateKotlinClass(OutgoingContent.class), Reflection.getOrCreateKotlinClass(ByteReadChannel.class), Reflection.getOrCreateKotlinClass(MultiPartFormDataContent.class)});

    public static final Logger getLogger() {
        return logger;
    }

    public static final Set<KClass<?>> getSupportedTypes() {
        return supportedTypes;
    }
}
