/*
 * Suspending lookups of a value by string key: a primary fetch, an alternative fetch, and one that
 * also takes a fallback string.
 */
package app.remote.search;

import kotlin.coroutines.Continuation;

public interface StringLookupService {
    public Object fetchValue(String key, Continuation continuation);

    public Object fetchAlternative(String key, Continuation continuation);

    public Object fetchWithFallback(String key, String fallback, Continuation continuation);
}
