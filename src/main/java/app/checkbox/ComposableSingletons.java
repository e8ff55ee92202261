/*
 * Holds one static composable lambda wrapping PreviewContent.INSTANCE, created once when the class
 * loads and shared by every caller of getLambda1.
 */
package app.checkbox;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1664786949, false, PreviewContent.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
