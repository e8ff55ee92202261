/*
 * Holds one composable content lambda, built once at class load from ContentRenderer.instance and
 * read through a static field or the instance getter.
 */
package app.billing.address;

import lambdas.ComposableContent;

import composition.ComposableLambdas;

public final class ComposableHolder {
    public static ComposableContent contentLambda;

    public final ComposableContent getContentLambda() {
        return contentLambda;
    }

    public static final ComposableHolder instance = new ComposableHolder();

    static {
        contentLambda = ComposableLambdas.composableLambdaInstance(1809330038, false, ContentRenderer.instance);
    }
}
