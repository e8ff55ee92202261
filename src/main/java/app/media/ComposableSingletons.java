/*
 * Keeps one composable lambda, built once when the class loads around ContentLambda.INSTANCE, and
 * hands it out through getContent.
 */
package app.media;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function2 f1content = ComposableLambdaKt.composableLambdaInstance(590718576, false, ContentLambda.INSTANCE);

    public final Function2 getContent() {
        return f1content;
    }
}
