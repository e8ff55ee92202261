/*
 * Pairs two functions that map a context to a base context and to a delegate.
 */
package app.colors

import android.content.Context

internal class ContextFactories(
    val baseContextFactory: (Context) -> Context,
    val delegateFactory: (Context) -> Any,
)
