/*
 * Declares one action, execute, which takes a coroutine Continuation and returns an untyped
 * result.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public interface SuspendableAction {
    public abstract Object execute(
            Continuation $completion);
}
