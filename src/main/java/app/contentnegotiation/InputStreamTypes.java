/*
 * Builds once, at class load, a one-element set holding the Kotlin class of InputStream, which
 * getTypes returns.
 */
package app.contentnegotiation;

import kotlin.jvm.internal.Reflection;

import java.io.InputStream;
import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.reflect.KClass;

public abstract class InputStreamTypes {
    private static final Set<KClass<?>> types = SetsKt.setOf(new KClass<?>[]{Reflection.getOrCreateKotlinClass(InputStream.class)});

    public static final Set<KClass<?>> getTypes() {
        return types;
    }
}
